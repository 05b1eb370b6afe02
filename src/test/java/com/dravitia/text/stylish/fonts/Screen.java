package com.dravitia.text.stylish.fonts;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: Main2Activity launched as the launcher does, and the taps of a user.
 */
public abstract class Screen {
    protected ActivityController<Main2Activity> controller;
    protected Main2Activity activity;

    @Before
    public void launch() {
        // Statics outlive an activity, and Robolectric keeps them from one test to the next.
        Main2Activity.count = 4;
        Main2Activity._can_show_rating = false;
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        settle();
    }

    /** LocalBroadcastManager outlives the test: a resumed activity would still hear "main2". */
    @After
    public void pause() {
        if (activity._resume) {
            controller.pause();
        }
    }

    /** Lets the background threads finish and the main looper run what they post: one second. */
    protected void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Taps the label of a tab and lets the new tab settle. */
    protected void tab(int position) {
        RecyclerView tabs = activity.findViewById(R.id.recyclerView);
        tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name).performClick();
        settle();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A view of the tab that is shown. */
    protected <T extends View> T view(int id) {
        return shown().getView().findViewById(id);
    }

    /** The row at a position of the shown tab's list, laid out. */
    protected View row(int position) {
        RecyclerView list = view(R.id.recyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
