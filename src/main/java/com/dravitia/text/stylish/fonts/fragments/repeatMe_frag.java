/*
 * Repeats a piece of text a chosen number of times and lets the user share the result. Changing
 * the text, the count or the newline box each starts a background thread. That thread calls
 * getRepeated with the current three inputs and posts the string back to the result view on the
 * main thread. One more run at setup fills the result from the fields' initial values. The share
 * button sends the result as plain text and counts toward the shared interstitial ad counter.
 */
package com.dravitia.text.stylish.fonts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravitia.text.stylish.fonts.Main2Activity;
import com.dravitia.text.stylish.fonts.R;

public class repeatMe_frag extends Fragment {

    public repeatMe_frag() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.repeat_me_frag, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null && getView() != null) {
            final EditText queryEdit = getView().findViewById(R.id.edit_query);
            final EditText numberEdit = getView().findViewById(R.id.number);
            final TextView resultView = getView().findViewById(R.id.text);
            final CheckBox newlineCheck = getView().findViewById(R.id.checkbox);
            // Sharing is skipped when the result is empty, but showAd still counts the press.
            getView().findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!resultView.getText().toString().isEmpty()) {
                        try {
                            // ACTION_SEND with type text/plain lets the system offer any app that
                            // accepts text. If starting it fails, the exception is printed rather
                            // than thrown.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, resultView.getText());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    showAd();

                }
            });


            queryEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {


                            try {


                                // Integer.valueOf throws NumberFormatException for an empty,
                                // non-numeric or out-of-int-range count, and a huge count runs out
                                // of memory. Both are caught below, so the shown result keeps its
                                // previous text.
                                final String repeated = getRepeated(editable.toString(), Integer.valueOf(numberEdit.getText().toString()), newlineCheck.isChecked());


                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        resultView.setText(repeated);


                                    }
                                });

                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();

                            }


                        }
                    }).start();


                }
            });


            numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {


                    new Thread(new Runnable() {
                        @Override
                        public void run() {


                            // An empty count is skipped. A count that Integer.valueOf cannot
                            // parse, or one too huge to build, is caught, and the result keeps
                            // its text.
                            if (!editable.toString().isEmpty()) {

                                try {

                                    // Integer.valueOf accepts a leading minus, and a negative
                                    // count gives an empty result.
                                    final String repeated = getRepeated(queryEdit.getText().toString(), Integer.valueOf(editable.toString()), newlineCheck.isChecked());


                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {

                                            resultView.setText(repeated);


                                        }
                                    });

                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }).start();

                }
            });


            newlineCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                final String repeated = getRepeated(queryEdit.getText().toString(), Integer.valueOf(numberEdit.getText().toString()), b);


                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        resultView.setText(repeated);


                                    }
                                });

                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }


                        }
                    }).start();


                }
            });


            // Fills the result once at setup from the fields' initial values, on a background
            // thread like the listeners.
            Runnable task = new Runnable() {
                @Override
                public void run() {


                    final String repeated = getRepeated(queryEdit.getText().toString(), Integer.valueOf(numberEdit.getText().toString()), newlineCheck.isChecked());


                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // resultView is a final local captured at setup, so this check only
                            // guards against the lookup having found no view.
                            if (resultView != null) {
                                resultView.setText(repeated);
                            }


                        }
                    }, 0);


                }
            };

            new Thread(task).start();


        }
    }

    /**
     * Same counter logic as the other screens. Main2Activity.count is static, so presses here and
     * elsewhere add up. When the count passes the integer in R.string.ad_counter, a loaded
     * interstitial is shown and the count goes back to 0. If the ad is not loaded, the count stays
     * high, so the next call retries.
     */
    public void showAd() {
        Main2Activity.count++;
        if (Main2Activity.count > Integer.parseInt(getResources().getString(R.string.ad_counter))) {
            if (Main2Activity.mInterstitialAd.isLoaded()) {
                Main2Activity.mInterstitialAd.show();
                Main2Activity.count = 0;
            } else {
                Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Appends txt and then a separator number times, using a newline or a space, so a non-empty
     * result ends in one. For example, "ab", 3, false gives "ab ab ab ", and with true it gives
     * "ab\nab\nab\n". A count of 0 or below skips the loop and returns an empty string.
     */
    public String getRepeated(String txt, int number, boolean newLine) {
        StringBuilder builder = new StringBuilder();


        for (int i = 0; i < number; i++) {


            // The builder grows by the text length plus one on every pass, which is how a huge
            // count reaches OutOfMemoryError in the callers.
            if (newLine) {
                builder.append(txt);
                builder.append("\n");
            } else {
                builder.append(txt);
                builder.append(" ");
            }


        }

        return builder.toString();
    }


}
