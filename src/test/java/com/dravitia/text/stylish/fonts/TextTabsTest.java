/*
 * Drives Main2Activity through Screen's helpers: each test picks a tab, types into its edit box,
 * taps go and then reads the laid-out rows, the clipboard, the latest toast, dialog or started
 * intent. Expected rows are built with gettext and preloadedarts rather than written out, so these
 * tests check how the tabs use those lists. The last test checks gettext's own output.
 * Main2Activity.count is static and is set in Screen.launch, so a test sets it before the first go
 * whose count it checks.
 */
package com.dravitia.text.stylish.fonts;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 to 8 and 11: the tabs that list a text in many forms, the share sheet and the preloaded
 * arts; then gettext's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTabsTest extends Screen {

    /** Types a text and taps go; the shown rows change only on the main thread. */
    private void go(String text) {
        ((EditText) view(R.id.edit_query)).setText(text);
        // The row count is taken before the tap, so the check after the sleep shows that the
        // background work has not yet changed the adapter.
        RecyclerView list = view(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        view(R.id.go).performClick();
        try {
            // Gives the background thread time to finish while the main looper is still paused.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The new rows are posted to the main looper. Only settle() runs them, so the count here
        // still matches the old list.
        assertEquals(rows, list.getAdapter().getItemCount());
        settle();
    }

    /**
     * Screen.row scrolls the list first, so a position past the screen still has a laid-out
     * holder.
     */
    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.text)).getText().toString();
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void stylishTextListsEachStyleAndCopies() {
        // The first list keeps a free slot after its fifth row, and the numbers go on past it.
        assertNull(row(5).findViewById(R.id.text));
        assertEquals("5", ((TextView) row(4).findViewById(R.id.num)).getText().toString());
        assertEquals("6", ((TextView) row(6).findViewById(R.id.num)).getText().toString());
        // Starting from 0 makes the check below count only this go.
        Main2Activity.count = 0;
        go("Hi 5");
        ArrayList<String> styles = new gettext(activity).get("Hi 5");
        assertEquals(styles.size(), ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < styles.size(); i++) {
            assertEquals(styles.get(i), text(i));
        }
        assertEquals(1, Main2Activity.count);

        row(3).findViewById(R.id.copy).performClick();
        assertEquals(styles.get(3), clip());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        go("");
        assertEquals(new gettext(activity).get("type something").get(0), text(0));
        // Still 1 after the empty go, so that go added nothing to the count. The list instead
        // shows the styles of "type something".
        assertEquals(1, Main2Activity.count);
    }

    @Test
    public void rowOpensTheShareSheet() {
        go("ok");
        String bold = new gettext(activity).get("ok").get(0);
        row(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(bold, ((TextView) sheet.findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.red), ((TextView) sheet.findViewById(R.id.text)).getCurrentTextColor());
        GridView grid = sheet.findViewById(R.id.sharing);
        // Six share targets. Position 0 copies, position 1 sends a plain ACTION_SEND with the
        // text.
        assertEquals(6, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        assertEquals(bold, clip());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        grid.performItemClick(null, 1, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(bold, share.getStringExtra(Intent.EXTRA_TEXT));

        // With this set, Robolectric's startActivity throws when no activity resolves the intent.
        // Position 4's target is not installed, so the app shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.performItemClick(null, 4, 4);
        assertEquals("App Not Installed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textArtFramesAndEmojiTextDecorateTheText() {
        tab(1);
        go("ab");
        // Tab 1 wraps the whole text in a frame, a different one on each row.
        assertEquals("★彡 ab 彡★", text(0));
        assertEquals("꧁༺ ab ༻꧂", text(1));

        tab(2);
        go("a b");
        // Tab 2 adds the emoji after each word, so the space is kept between them.
        assertEquals("a❤️ b❤️", text(0));
        assertEquals("a🔥 b🔥", text(1));
    }

    @Test
    public void proNameInsertsASymbolAtTheCursorAndListsTheName() {
        tab(3);
        GridView grid = view(R.id.gridView);
        view(R.id.textChoose1).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());

        EditText edit = view(R.id.edit_query);
        edit.setText("pro");
        // The cursor sits at 0, so the symbol goes in front of the text and not at its end.
        edit.setSelection(0);
        grid.performItemClick(null, 2, 2);
        assertEquals("★pro", edit.getText().toString());
        assertEquals(View.GONE, grid.getVisibility());

        go("★pro");
        assertEquals("★pro", text(0));
        // Row 0 is the typed text as it stands. Row 1 is gettext's first style.
        assertEquals(new gettext(activity).get("★pro").get(0), text(1));

        go("");
        assertEquals("Write something", text(0));
    }

    @Test
    public void preloadedArtsAreNumberedCopiedAndShared() {
        tab(6);
        ArrayList<String> arts = new preloadedarts().get();
        // Row 0 is a free slot, so art i sits on row i + 1 with the number i + 1.
        assertNull(row(0).findViewById(R.id.text));
        assertEquals(arts.get(0), text(1));
        assertEquals("1", ((TextView) row(1).findViewById(R.id.num)).getText().toString());

        row(2).findViewById(R.id.copy).performClick();
        assertEquals(arts.get(1), clip());

        // The dropdown opens the same share sheet as a row tap, holding that row's art.
        row(2).findViewById(R.id.dropdown).performClick();
        assertEquals(arts.get(1), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void gettextMapsLettersAndDigitsWhereAStyleHasThem() {
        ArrayList<String> styles = new gettext(activity).get("Ahx 0!");
        assertEquals(Arrays.asList(
                "𝐀𝐡𝐱 𝟎!", // bold
                "𝐴ℎ𝑥 0!", // italic: h stands outside the block, no digits
                "𝑨𝒉𝒙 0!", // bold italic
                "𝒜𝒽𝓍 0!", // script
                "𝔄𝔥𝔵 0!", // fraktur
                "𝔸𝕙𝕩 𝟘!", // double-struck
                "𝗔𝗵𝘅 𝟬!", // sans-serif bold
                "𝙰𝚑𝚡 𝟶!", // monospace
                "Ⓐⓗⓧ ⓪!", // circled
                "🄰🄷🅇 0!", // squared: capitals only
                "Ａｈｘ ０!", // fullwidth
                "ᴀʜx 0!"), // small capitals: none for x
                styles);
        // Fraktur's H and C also lie outside the block and come from the letterlike symbols, like
        // italic h.
        assertEquals("ℌℭ", new gettext(activity).get("HC").get(4));
    }
}
