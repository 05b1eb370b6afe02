/*
 * Draws the text from an input box onto a bitmap filled with the darkblue colour, off the main
 * thread, then shows it in an image view and keeps it in _bitmap for sharing. Go redraws with the
 * typed text, or a fixed prompt when the box is empty, and asks Main2Activity for an ad. Share
 * writes _bitmap to a cached PNG and sends it through a content URI.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The text to image tab: draws the typed text, a line per typed line, on a coloured bitmap, and
 * shares that bitmap as a PNG.
 */
public class texttoimage_frag extends Fragment {
    /**
     * Set only on the main thread after a draw. It stays null until the first draw finishes, and
     * share does nothing while it is null.
     */
    public Bitmap _bitmap;

    public texttoimage_frag() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.texttoimage_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null && getView() != null) {
            final EditText editText = getView().findViewById(R.id.edit_query);
            final ImageView imageView = getView().findViewById(R.id.image);

            getView().findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = editText.getText().toString();
                    show(imageView, text.isEmpty() ? "type something" : text);
                    ((Main2Activity) getActivity()).showAd();
                }
            });

            getView().findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });

            // An initial image is drawn at once, so the view and share have content before any
            // tap.
            show(imageView, "fancy text");
        }
    }

    /**
     * Draws on a background thread; the bitmap is shown on the main looper.
     */
    private void show(final ImageView imageView, final String text) {
        // The colour is read on the calling thread and passed in, so the worker thread touches no
        // fragment state.
        final int color = getResources().getColor(R.color.darkblue);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = draw(text, color);
                // The view and _bitmap are changed on the main looper, since views may only be
                // changed from the UI thread; when draws overlap, whichever post runs last wins.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        _bitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private Bitmap draw(String text, int color) {
        // Splitting on newline gives one row per typed line; String.split drops trailing empty
        // lines.
        String[] lines = text.split("\n");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(64);
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, (int) paint.measureText(line));
        }
        Bitmap bitmap = Bitmap.createBitmap(width + 64, lines.length * 80 + 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        for (int i = 0; i < lines.length; i++) {
            // Baselines start at 96 and step by 80, which puts the first 64-pixel line below the
            // top margin.
            canvas.drawText(lines[i], 32, 96 + i * 80, paint);
        }
        return bitmap;
    }

    private void share() {
        if (_bitmap == null) {
            return;
        }
        try {
            // The file lives in cache/images and is overwritten on each share. The authority
            // below, the package name plus .fileprovider, must name a FileProvider that covers
            // this folder, or getUriForFile throws.
            File dir = new File(getActivity().getCacheDir(), "images");
            dir.mkdirs();
            File file = new File(dir, "text.png");
            FileOutputStream out = new FileOutputStream(file);
            _bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/png");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
