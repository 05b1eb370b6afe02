/*
 * Exercises the text to image, repeat text, help and more tabs through the shared Screen helpers,
 * checking drawn bitmaps, share intents, the clipboard and started view intents. Each test first
 * opens its tab, then edits views, lets settle run pending work, and reads the results from the
 * views or from Robolectric shadows.
 */
package com.dravitia.text.stylish.fonts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitia.text.stylish.fonts.fragments.texttoimage_frag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9, 10, 12 and 13: text to image, repeat text, help and more.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest extends Screen {

    /**
     * Types the text, taps go and settles so that the worker thread's post has run before the
     * image view's bitmap is read.
     */
    private Bitmap draw(String text) {
        ((EditText) view(R.id.edit_query)).setText(text);
        view(R.id.go).performClick();
        settle();
        return ((BitmapDrawable) ((ImageView) view(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void textToImageDrawsTheTextAndSharesAPng() throws Exception {
        tab(4);
        Bitmap one = draw("Hello");
        Bitmap two = draw("Hello\nworld!");
        // The fragment keeps the latest bitmap, which is the one share will send.
        assertSame(((texttoimage_frag) shown())._bitmap, two);
        // Legacy graphics records the size and the background, not the pixels of the text: a
        // bitmap is as tall as its lines and as wide as its longest line (a character a pixel).
        assertTrue(two.getHeight() > one.getHeight());
        // Width is the longest line plus 64 and height is 80 per line plus 48, so Hello gives 69
        // by 128 and the two-line text gives 70 by 208, since world! is one character longer.
        assertEquals(1, two.getWidth() - one.getWidth());
        // The recorded description must include filling the bitmap with the darkblue colour.
        assertTrue(shadowOf(two).getDescription().contains("draw color " + activity.getResources().getColor(R.color.darkblue)));

        // Share writes the cached PNG, and the test reads at least one byte back through the
        // content resolver, which shows the URI resolves.
        view(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        InputStream png = activity.getContentResolver().openInputStream(uri);
        assertTrue(png.read() != -1);
        png.close();
    }

    @Test
    public void repeatTextRepeatsLiveAndShares() {
        // With a count of 3, the text is repeated three times, each copy followed by a space;
        // checking the box switches the separator to a newline.
        tab(5);
        ((EditText) view(R.id.edit_query)).setText("ab");
        settle();
        ((EditText) view(R.id.number)).setText("3");
        settle();
        TextView result = view(R.id.text);
        assertEquals("ab ab ab ", result.getText().toString());

        ((CheckBox) view(R.id.checkbox)).setChecked(true);
        settle();
        assertEquals("ab\nab\nab\n", result.getText().toString());

        // An empty count leaves the result as it was.
        ((EditText) view(R.id.number)).setText("");
        ((EditText) view(R.id.edit_query)).setText("cd");
        settle();
        assertEquals("ab\nab\nab\n", result.getText().toString());

        // So does a count too large for an int, and no thread dies of it.
        final Throwable[] died = {null};
        // The default handler is swapped so that an exception on any thread is caught, then
        // restored before the asserts so it does not leak into other tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                died[0] = e;
            }
        });
        ((EditText) view(R.id.number)).setText("99999999999");
        settle();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(died[0]);
        // The too-large count, like the empty one, leaves the last result in place.
        assertEquals("ab\nab\nab\n", result.getText().toString());

        // Share sends the current result as EXTRA_TEXT.
        view(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("ab\nab\nab\n", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void helpOpensTheVideoThenListsQuestionsAndAnswers() {
        tab(7);
        ListView list = view(R.id.listView);
        String[] one = activity.getResources().getStringArray(R.array.one);
        String[] two = activity.getResources().getStringArray(R.array.two);
        // The list has one extra row at the top, the video link, before the question and answer
        // pairs from R.array.one and R.array.two.
        assertEquals(one.length + 1, list.getAdapter().getCount());
        assertEquals(two[0], ((TextView) list.getChildAt(1).findViewById(R.id.two)).getText().toString());
        assertEquals(one[0], ((TextView) list.getChildAt(1).findViewById(R.id.one)).getText().toString());

        TextView video = list.getChildAt(0).findViewById(R.id.text);
        assertEquals(activity.getString(R.string.watchvideo), video.getText().toString());
        // Tapping the video row starts a view intent for the help video.
        video.performClick();
        assertEquals("https://youtu.be/kE0cp5tKAYk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreShowsSixEntriesThatShareAndExit() {
        tab(8);
        GridView grid = view(R.id.gridView);
        String[] more = activity.getResources().getStringArray(R.array.more);
        // All six entries are laid out as children, and only the first shows its ad view.
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(more[i], ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.ad).getVisibility());
        }

        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Positions 2, 3 and 5 share the store address, copy it and finish, following the switch
        // in more_frag.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(store, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertTrue(activity.isFinishing());
    }
}
