/*
 * Stand-in for the Facebook SDK (a sign-in and ads service that is not rebuilt here): only the
 * member that the app calls, getApplicationContext(), the running application's context.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
