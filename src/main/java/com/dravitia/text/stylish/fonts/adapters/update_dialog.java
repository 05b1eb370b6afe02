/*
 * Builds and shows an alert with two buttons: the positive one starts a view intent for the app's
 * store page, built from the running package name, and the negative one only dismisses.
 */
package com.dravitia.text.stylish.fonts.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Says that a new version is out. Update opens the store page of the package; Later closes.
 */
public class update_dialog {

    public void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of the app is out.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The package name is read when the button is tapped, so the address
                        // always matches the id of the installed app.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
