/*
 * Drives Main2Activity under Robolectric through the shared Screen setup. It checks the tab strip,
 * fragment switching, interstitial counting, the overflow menu, the rating dialog after back and
 * after copying, and the update alert raised by a local broadcast. Dialogs, toasts, started
 * intents and the clipboard are read from Robolectric shadows, and the rated preferences are
 * cleared wherever a rating dialog must appear a second time.
 */
package com.dravitia.text.stylish.fonts;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitia.text.stylish.fonts.adapters.TabAdapter;
import com.dravitia.text.stylish.fonts.fragments.emojiText;
import com.dravitia.text.stylish.fonts.fragments.help_fra;
import com.dravitia.text.stylish.fonts.fragments.more_frag;
import com.dravitia.text.stylish.fonts.fragments.preloadedArt;
import com.dravitia.text.stylish.fonts.fragments.pro_name_frag;
import com.dravitia.text.stylish.fonts.fragments.repeatMe_frag;
import com.dravitia.text.stylish.fonts.fragments.stylish_text_frag;
import com.dravitia.text.stylish.fonts.fragments.text_art_frag;
import com.dravitia.text.stylish.fonts.fragments.texttoimage_frag;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 2, 3, 14 and 15 of Main2Activity: the start, the tabs, the menu, the rating and the
 * update notice.
 */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest extends Screen {
    /**
     * Expected data of the store intent in the rating and update tests.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.text.lab.stylish.fancytext.generator";

    @Test
    public void startShowsTabsStylishTextBannerAndInterstitial() {
        RecyclerView tabs = activity.findViewById(R.id.recyclerView);
        String[] names = activity.getResources().getStringArray(R.array.tabs);
        // The tab names come from R.array.tabs, and each holder is looked up by position, so all
        // nine tabs must be laid out for these lookups to return a holder.
        assertEquals(9, tabs.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(names[i], ((TextView) tabs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText());
        }
        assertSame(stylish_text_frag.class, shown().getClass());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child must be an AdView with a laid-out height, and the
        // static interstitial must already be loaded at start.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(0).getHeight() > 0);
        assertTrue(Main2Activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void tabsOpenTheirFragmentsCountTowardTheAdAndBackGoesHome() {
        // The list hears "adapter" while its tab is shown, and not once the tab is left.
        final int[] rebinds = {0};
        ((stylish_text_frag) shown())._adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebinds[0]++;
            }
        });
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("adapter"));
        Class<?>[] fragments = {stylish_text_frag.class, text_art_frag.class, emojiText.class,
                pro_name_frag.class, texttoimage_frag.class, repeatMe_frag.class, preloadedArt.class,
                help_fra.class, more_frag.class};
        // Tabs are tapped from last to first, so the loop ends on tab 0 and the second broadcast
        // arrives after the first fragment has been left.
        for (int i = 8; i >= 0; i--) {
            tab(i);
            assertSame(fragments[i], shown().getClass());
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("adapter"));
        assertEquals(1, rebinds[0]);
        // Taps 1 and 6 passed ad_counter (4): the interstitial was shown and reloaded, and the
        // count began again at 0, so after nine taps it stands at 3.
        assertEquals(3, Main2Activity.count);
        assertTrue(Main2Activity.mInterstitialAd.isLoaded());

        tab(5);
        RecyclerView tabs = activity.findViewById(R.id.recyclerView);
        // A second tap within 700 ms of the last is dropped.
        tabs.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.name).performClick();
        // repeatMe_frag belongs to tab 5, which shows that the tap on tab 7 had no effect.
        assertSame(repeatMe_frag.class, shown().getClass());

        // Back from a non-home tab returns to tab 0, resets the adapter's selected position and
        // keeps the activity open; settle lets the fragment transaction run first.
        activity.onBackPressed();
        settle();
        assertSame(stylish_text_frag.class, shown().getClass());
        assertEquals(0, ((TabAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter())._selectedPosition);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOpensPolicyAndExits() {
        // The more button opens a popup whose listener is called directly, first with the policy
        // item and then with the exit item; only exit finishes the activity.
        activity.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.policy));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example/home", policy.getDataString());
        assertFalse(activity.isFinishing());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeAsksForRatingThenExits() {
        // On the home tab, back shows the rating dialog with a five-cell grid instead of exiting.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.grid);
        assertEquals(5, grid.getAdapter().getCount());
        // In this dialog, tapping position 2 closes it and starts the store intent.
        grid.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once a rating is given, a second back press finishes the activity instead of asking
        // again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRatingOrCloseThanksWithoutTheStore() {
        activity.onBackPressed();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).performItemClick(null, 1, 1);
        // Position 1 only shows a thanks toast and starts nothing.
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the rated preferences lets back show the dialog again; here it is dismissed
        // through its close view, after which back exits.
        activity.getSharedPreferences("rated", Context.MODE_PRIVATE).edit().clear().commit();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyAfterFortySecondsAsksForRatingAndOnlyFiveStarsOpenTheStore() {
        // A copy right after start shows no dialog; after 40 seconds of main looper time the same
        // tap asks for a rating.
        row(0).findViewById(R.id.copy).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(40));
        row(0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the styled text of row 0, written here as UTF-16 surrogate pairs.
        assertEquals("\uD835\uDC1F\uD835\uDC1A\uD835\uDC27\uD835\uDC1C\uD835\uDC32 \uD835\uDC2D\uD835\uDC1E\uD835\uDC31\uD835\uDC2D",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid);
        // Four stars thank the user without the store; after the preferences are cleared, five
        // stars open it.
        grid.performItemClick(null, 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());

        activity.getSharedPreferences("rated", Context.MODE_PRIVATE).edit().clear().commit();
        row(0).findViewById(R.id.copy).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid)).performItemClick(null, 4, 4);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateBroadcastShowsTheNoticeOnlyWhileResumed() {
        // sendBroadcast delivers asynchronously, so settle runs the delivery before the dialog is
        // read.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("main2"));
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the looper after the click lets the button's handling run before the started
        // intent is read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Resetting the shadow clears the last dialog, so the null check sees only what happens
        // while the activity is paused.
        ShadowDialog.reset();
        controller.pause();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("main2"));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
