/*
 * Hosts a tab strip, a fragment container and ad views for a text-styling screen. Tapping a tab
 * reaches setitem through the listner callback, which first counts toward an interstitial ad and
 * then swaps the fragment in the container. Back presses return to the first tab before anything
 * else. Text and a color handed in through getString open a bottom sheet whose six icons copy the
 * text or send it out through share intents. A one-time rating dialog, remembered in shared
 * preferences, intercepts the final back press, and a local broadcast received only while resumed
 * shows an update dialog.
 */
package com.dravitia.text.stylish.fonts;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravitia.text.stylish.fonts.adapters.TabAdapter;
import com.dravitia.text.stylish.fonts.adapters.startadapter;
import com.dravitia.text.stylish.fonts.adapters.update_dialog;
import com.dravitia.text.stylish.fonts.fragments.emojiText;
import com.dravitia.text.stylish.fonts.fragments.help_fra;
import com.dravitia.text.stylish.fonts.fragments.more_frag;
import com.dravitia.text.stylish.fonts.fragments.preloadedArt;
import com.dravitia.text.stylish.fonts.fragments.pro_name_frag;
import com.dravitia.text.stylish.fonts.fragments.repeatMe_frag;
import com.dravitia.text.stylish.fonts.fragments.stylish_text_frag;
import com.dravitia.text.stylish.fonts.fragments.text_art_frag;
import com.dravitia.text.stylish.fonts.fragments.texttoimage_frag;
import com.dravitia.text.stylish.fonts.interfaces.dropdown;
import com.dravitia.text.stylish.fonts.interfaces.listner;
import com.dravitia.text.stylish.fonts.models.tab_model;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity implements listner, dropdown {

    /**
     * Static, so the tally outlives activity recreation within the process. Starting at 4 rather
     * than 0 lets the first interstitial come after fewer tab taps than later ones, since a shown
     * ad resets it to 0.
     */
    public static int count = 4;
    /**
     * Shared static instance. It is created and first loaded in onCreate, reloaded after each
     * close, and read by showAd.
     */
    public static InterstitialAd mInterstitialAd;


    private static final String TAG = "Main2Activity";
    /**
     * Set to true 40 seconds after onCreate when no rating has been stored yet; nothing here
     * resets it.
     */
    public static boolean _can_show_rating;
    /**
     * Replaced by homeSetup. onBackPressed reads its _selectedPosition to decide whether back goes
     * home first.
     */
    private TabAdapter _adapter;
    /**
     * When null, the receiver skips stopService.
     */
    public Intent _update;

    /**
     * Registered in onResume and unregistered in onPause for the "main2" action, so broadcasts
     * sent while the activity is paused are not delivered to it.
     */
    private BroadcastReceiver _receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context _context, Intent _intent) {

            new update_dialog()
                    .show(Main2Activity.this);

            if (_update != null) {

                stopService(_update);

            }

        }
    };

    /**
     * Tracks whether the activity sits between onResume and onPause.
     */
    public boolean _resume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The light status bar flag exists from API 23 on; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        _adapter = new TabAdapter(this, getTabList());
        recyclerView.setAdapter(_adapter);
        // Shows the first tab's fragment at start. homeSetup repeats this same transaction.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new stylish_text_frag())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

        ImageView more = findViewById(R.id.more);
        // The menu is built once here and reused by every tap on the more icon.
        final PopupMenu m = new PopupMenu(this, more);
        m.inflate(R.menu.mainmenu);
        m.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.exit:
                        finish();
                        break;
                    case R.id.policy:
                        policy();
                        break;
                }
                // Returning false reports the item as not consumed, even for the two handled ids.
                return false;
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m.show();
            }
        });

        canShowRating();
        // Initialization runs asynchronously with an empty completion callback. The banner and
        // interstitial requests below are made right away without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAdaptiveBanner(findViewById(R.id.banner_container));
        mInterstitialAd = new InterstitialAd(this);
        String interstitial_id = getResources().getString(R.string.interstitial_id);
        mInterstitialAd.setAdUnitId(interstitial_id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // On each close the listener starts loading the next ad, so showAd usually finds one
        // ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Called on every tab tap before the fragment switch.
     */
    public void showAd() {
        count++;
        // The threshold is parsed from a string resource on each call. Example with a threshold of
        // 5: count starts at 4, and the first call raises it to 5, which is not above 5, so no ad.
        // The second call raises it to 6 and shows the ad if loaded, resetting to 0. The next ad
        // then needs six more calls.
        if (count > Integer.parseInt(getResources().getString(R.string.ad_counter))) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                count = 0;
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("TAGinterstitial", "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Each call adds a fresh AdView to the container, so two calls stack two banners.
     */
    public void loadAdaptiveBanner(LinearLayout adContainerView) {
        AdView adView = new AdView(this);
        String banner_id = getResources().getString(R.string.banner_id);
        adView.setAdUnitId(banner_id);
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(this);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units, truncating. For
        // example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Asks for an anchored adaptive size for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private void canShowRating() {
        if (!isRated()) {
            // The flag flips 40000 ms later; nothing cancels the posted runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _can_show_rating = true;
                }
            }, 40000);
        }
    }

    public void policy() {
        // Any failure to start a viewer for the link, such as no handling app, is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://privacy-policy.example/home"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to the first tab by showing the first fragment again. It swaps in a new adapter built
     * from a fresh list rather than updating the old one.
     */
    private void homeSetup() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new stylish_text_frag())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        _adapter = new TabAdapter(this, getTabList());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(_adapter);
    }

    private List<tab_model> getTabList() {
        List<tab_model> tabModels = new ArrayList<>();
        int[] tab_colors = getResources().getIntArray(R.array.colors);
        String[] tabs = getResources().getStringArray(R.array.tabs);
        // The tab count follows the colors array, so the tabs string array must have at least as
        // many entries or indexing throws. Only index 0 is built with true.
        for (int i = 0; i < tab_colors.length; i++) {
            if (i == 0) {
                tabModels.add(new tab_model(tabs[i], tab_colors[i], true));
            } else {
                tabModels.add(new tab_model(tabs[i], tab_colors[i], false));

            }
        }
        return tabModels;
    }

    @Override
    public void setitem(int position) {
        // Every tap counts toward the interstitial, including positions outside 0 to 8, which
        // switch nothing.
        showAd();
        // Each position from 0 to 8 replaces the container with a new fragment instance. Nothing
        // is added to the back stack, so the previous tab's fragment is removed, not kept.
        switch (position) {
            case 0:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new stylish_text_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 1:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new text_art_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 2:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new emojiText())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 3:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new pro_name_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 4:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new texttoimage_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 5:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new repeatMe_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 6:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new preloadedArt())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 7:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new help_fra())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
            case 8:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new more_frag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                break;
        }
    }

    @Override
    public void getString(String curnt, int _color) {

        // Entry point from the dropdown interface; it only forwards the text and color to the
        // bottom sheet.
        bottomView(curnt, _color);

    }

    private void bottomView(final String str, int color) {

        try {

            // A new bottom sheet is built on each call.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            // With a non-null root, inflate attaches the dropdown layout to the new
            // ConstraintLayout and returns that wrapper. So ll is the wrapper and the cast holds.
            ConstraintLayout ll = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.dropdown, new ConstraintLayout(this));


            GridView g = ll.findViewById(R.id.sharing);

            // The icon grid is tinted with the same color as the displayed text.
            setsharing(g, str, color);

            ((TextView) ll.findViewById(R.id.text))
                    .setText(str);

            ((TextView) ll.findViewById(R.id.text))
                    .setTextColor(color);

            // Must run before the parent lookup below, because ll has no parent until the dialog
            // attaches it. That parent's background is then made fully transparent.
            dialog.setContentView(ll);

            ((ImageView) ll.findViewById(R.id.extras))
                    .setColorFilter(color);


            ((View) ll.getParent()).setBackgroundColor(Color.TRANSPARENT);

            /*
             * Show the menu dialog
             */

            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the sheet is only printed, so the user just
            // sees no sheet.
            e.printStackTrace();
        }
    }

    private void setsharing(GridView g, final String text, int color) {

        g.setAdapter(new gridadapter(this, color));
        g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The branch order must match the icon order in _get_ticons: 0 copies, 1 is the
                // plain share, and 2 to 5 are the app-specific shares in the same order as their
                // icons.
                if (i == 0) {

                    copy_status(text);

                } else if (i == 1) {

                    share(text);

                } else if (i == 2) {

                    share_insta(text);

                } else if (i == 3) {

                    share_fb(text);

                } else if (i == 4) {

                    share_whats(text);

                } else if (i == 5) {

                    share_twitter(text);

                }

            }
        });


    }

    public void copy_status(String str) {

        try {

            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The text serves as both the clip label and the clip content.
            ClipData clip = ClipData.newPlainText(str, str);
            manager.setPrimaryClip(clip);

            Toast.makeText(Main2Activity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(String str) {

        try {

            // Without a chooser or a package, the system resolves the send intent. If nothing
            // handles text/plain, the exception text is shown in a toast.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");


            sharingIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(sharingIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Main2Activity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void share_whats(String str) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            // Restricting the intent to one package makes startActivity throw when that app is
            // absent. The catch turns this into a not-installed toast.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(whatsappIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Main2Activity.this, "App Not Installed!", Toast.LENGTH_SHORT).show();
        }
    }

    public void share_insta(String str) {
        try {
            // Same pattern as share_whats, limited to a different package.
            Intent instaIntent = new Intent(Intent.ACTION_SEND);
            instaIntent.setType("text/plain");
            instaIntent.setPackage("com.instagram.android");
            instaIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(instaIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Main2Activity.this, "App Not Installed!", Toast.LENGTH_SHORT).show();
        }
    }

    public void share_twitter(String str) {
        try {
            // Same pattern as share_whats, limited to a different package.
            Intent twitterIntent = new Intent(Intent.ACTION_SEND);
            twitterIntent.setType("text/plain");
            twitterIntent.setPackage("com.twitter.android");
            twitterIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(twitterIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Main2Activity.this, "App Not Installed!", Toast.LENGTH_SHORT).show();
        }
    }

    public void share_fb(String str) {
        try {
            // Same pattern as share_whats, limited to a different package.
            Intent facebookIntent = new Intent(Intent.ACTION_SEND);
            facebookIntent.setType("text/plain");
            facebookIntent.setPackage("com.facebook.katana");
            facebookIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(facebookIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Main2Activity.this, "App Not Installed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Six-cell icon grid for the bottom sheet. Every icon is tinted with the color passed in.
     */
    private class gridadapter extends BaseAdapter {

        private int _color_code;
        private int[] _icons;
        private Context context;

        public gridadapter(Context _ctx, int color) {

            context = _ctx;
            _color_code = color;

            // Icon ids are fetched once per adapter, in the order setsharing's click branches
            // expect.
            _icons = _get_ticons();
        }

        @Override
        public View getView(int pos, View v, ViewGroup g) {

            holder h;

            // Inflates only when no recycled view is offered. The inflated root must itself be an
            // ImageView, since it is cast directly.
            if (v == null) {

                v = LayoutInflater.from(context).inflate(R.layout.image, g, false);

                h = new holder();

                h.image = (ImageView) v;

                v.setTag(h);
            }

            // Read back for both new and recycled views, so the same holder path serves both
            // cases.
            h = (holder) v.getTag();

            h.image.setImageResource(_icons[pos]);
            h.image.setColorFilter(_color_code);
            return v;
        }

        @Override
        public int getCount() {
            // Fixed at six to match the icon array and the click branches. A larger value would
            // index past _icons.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects or stable ids; clicks rely on position only.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private class holder {

            ImageView image;
        }
    }

    /**
     * The order of this array defines which action each cell triggers in setsharing.
     */
    public int[] _get_ticons() {
        return new int[]{
                R.drawable.t_copy,
                R.drawable.t_share,
                R.drawable.ic_insta,
                R.drawable.t_fb,
                R.drawable.t_whatsapp,
                R.drawable.t_twitter

        };
    }


    private void delayClick() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 500);

    }

    @Override
    public void onBackPressed() {
        // Back first returns to the first tab. Only on the first tab does it either leave, once
        // rated, or show the rating dialog instead.
        if (_adapter._selectedPosition != 0) {
            homeSetup();
        } else if (isRated()) {
            super.onBackPressed();
        } else {
            show_rating();
        }
    }

    private void show_rating() {
        final Dialog dialog = new Dialog(this);
        // The same wrapper-returning inflate as in bottomView, so ll is the new ConstraintLayout.
        ConstraintLayout ll = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.star, new ConstraintLayout(this));
        dialog.setContentView(ll);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((GridView) ll.findViewById(R.id.grid)).setAdapter(new startadapter(new String[]{"1", "2", "3", "4", "5"}, this));
        ((GridView) ll.findViewById(R.id.grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.cancel();

                // Positions 0 to 4 match the labels "1" to "5". So i > 1, meaning three stars or
                // more, opens this package's store page, while one or two stars only show a toast.
                if (i > 1) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

                    startActivity(intent);

                } else {
                    Toast.makeText(Main2Activity.this, "Thanks for rating", Toast.LENGTH_SHORT).show();
                }
                // Marked as rated whatever the choice, so later back presses on the first tab
                // leave without the dialog.
                rated();
            }
        });
        ll.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Closing also counts as rated, so the dialog is shown at most until the first
                // dismissal.
                rated();
            }
        });
        dialog.show();

    }

    private boolean isRated() {
        // Reads the flag from a private preference file named "rated"; it stays false until
        // rated() runs.
        return getSharedPreferences("rated", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    public void rated() {
        // commit writes synchronously, so the flag is stored before the next isRated call.
        getSharedPreferences("rated", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        _resume = false;
        // Pairs with the register in onResume, which keeps update dialogs from being shown over a
        // paused screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(_receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        _resume = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(_receiver, new IntentFilter("main2"));
    }
}
