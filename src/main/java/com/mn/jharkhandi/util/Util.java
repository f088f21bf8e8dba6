/*
 * Provides static helpers over one private SharedPreferences file, plus small UI helpers for
 * fonts, the clipboard, sharing and tab margins. saveSetting writes server settings in one batch,
 * and the getters read them back with resource or literal fallbacks when a key was never saved. An
 * app-open counter, raised by updateAppOpenCount and saveSetting, decides when the rate dialog and
 * the local ad dialog are due. Writes use apply, so later reads see the new value at once while
 * the disk write runs in the background.
 */
package com.mn.jharkhandi.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mn.jharkhandi.R;
import com.mn.jharkhandi.model.Setting;

public class Util {
    /**
     * These are the preference keys inside the file named by SHARED_PREFS, plus the font file
     * names that getTypeface looks for under assets/fonts.
     */
    public static final String USER_ID = "userid",
            SHARED_PREFS = "sharedPrefs",
            APP_OPEN_COUNT = "appOpencount",
            YOUTUBE_API_KEY = "youtubeApi",
            EXIT_IMAGE_LINK = "exitImage",
            EXIT_IMAGE_CLICK_LINK = "exitImageClick",
            LOCAL_AD_IMG_LINK = "adImgLink",
            LOCAL_AD_IMG_CLICK_LINK = "adImgClickLink",
            LOCAL_AD_IMG_TYPE = "adImgType",
            LOCAL_AD_IMG_FREQUENCY = "adImgFreq",
            VIDEO_SHARE_COUNT = "videoShare",
            VIDEO_FB_SHARE_COUNT = "videoFbShare",
            ADS_VISIBILITY = "adsVisibility",
            MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf",
            MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf",
            MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf",
            IS_APP_RATED = "isAppRated";

    public static Typeface getTypeface(Context context, String fileName) {
        String path = "fonts/" + fileName;
        return Typeface.createFromAsset(context.getAssets(), path);
    }
    public static void saveUserId(Context context, String userId) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return pref.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // This getter defaults to 1 when the key is unset, whereas updateAppOpenCount starts from
        // 0. For example, a fresh install reads 1, the first update stores 1, and the next update
        // stores 2.
        return pref.getInt(APP_OPEN_COUNT, 1);
    }

    public static String getYoutubeApiKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns a bundled string resource until saveYoutubeApiKey or saveSetting stores a key.
        return pref.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.mihir));
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int count = pref.getInt(APP_OPEN_COUNT, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(APP_OPEN_COUNT, ++count);
        editor.apply();
    }

    public static void saveYoutubeApiKey(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(YOUTUBE_API_KEY, key);
        editor.apply();
    }

    public static void copyText(Context context, String text) {
        // A null text does nothing and shows no toast. Otherwise the clip replaces whatever is on
        // the clipboard and a short Copied toast appears.
        if (text != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareIntent(Context context, String title, String text) {
        if (text != null) {
            // A null text skips the chooser, but a null title is still passed as the subject
            // extra.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)));
        }
    }

    public static String getExitImageLink(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return pref.getString(EXIT_IMAGE_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getExitImageClickLink(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return pref.getString(EXIT_IMAGE_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getLocalAdImageLink(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // The local ad image and click links fall back to the same resources as the exit image
        // getters until saveSetting writes their own keys.
        return pref.getString(LOCAL_AD_IMG_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getLocalAdImageClickLink(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return pref.getString(LOCAL_AD_IMG_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getLocalAdImageType(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return pref.getString(LOCAL_AD_IMG_TYPE, "app");
    }

    public static boolean shouldShowAds(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Reading the same key with two defaults tells a missing key from a stored 0. A missing
        // key gives 10 and 1, a stored 0 gives 0 and 0, and a stored 5 gives 5 and 5, so hasShares
        // is false only when 0 is stored.
        int shareCount = pref.getInt(VIDEO_SHARE_COUNT,10), shareCountOrOne = pref.getInt(VIDEO_SHARE_COUNT,1);
        boolean hasShares = !(shareCount == 0 && shareCountOrOne == 0);
        // All three conditions must hold: the saved flag (true until saveSetting clears it),
        // hasShares, and the ADS_VISIBILITY resource being exactly YES, case included.
        return pref.getBoolean(ADS_VISIBILITY, true) && hasShares && (context.getString(R.string.ADS_VISIBILITY).equals("YES"));
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Counts 3, 6 and 9 qualify while the app is unrated. The unset default of 1 never
        // qualifies.
        return !(pref.getBoolean(IS_APP_RATED, false)) && (pref.getInt(APP_OPEN_COUNT, 1) % 3 == 0);
    }

    public static boolean shouldShowLocalAdsDialog(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int freq = pref.getInt(LOCAL_AD_IMG_FREQUENCY, 0);
        // The zero check runs first, so an unset frequency returns false instead of dividing by
        // zero. With a frequency of 4, counts 4 and 8 give true and 5 gives false.
        return freq != 0 && (pref.getInt(APP_OPEN_COUNT, 1) % freq == 0);
    }

    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }

    public static void saveSetting(Context context, Setting setting){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null string from the Setting acts like removing the key in SharedPreferences, so the
        // matching getter falls back to its default.
        editor.putString(EXIT_IMAGE_LINK, setting.getExit_image_link());
        editor.putString(EXIT_IMAGE_CLICK_LINK, setting.getExit_image_click_link());
        editor.putString(YOUTUBE_API_KEY, setting.getYoutube_api_key());
        editor.putString(LOCAL_AD_IMG_CLICK_LINK, setting.getLocal_ad_click_link());
        editor.putInt(LOCAL_AD_IMG_FREQUENCY, setting.getLocal_ad_frequency());
        editor.putString(LOCAL_AD_IMG_TYPE, setting.getLocal_ad_img_type());
        editor.putString(LOCAL_AD_IMG_LINK, setting.getLocal_ad_img_link());
        // Any positive value turns ads on, and zero or a negative value turns them off.
        if (setting.getAds_visibility() > 0)
            editor.putBoolean(ADS_VISIBILITY, true);
        else
            editor.putBoolean(ADS_VISIBILITY, false);
        // This raises the same counter that updateAppOpenCount increments, so a launch that calls
        // both adds two.
        editor.putInt(APP_OPEN_COUNT, pref.getInt(APP_OPEN_COUNT, 0) + 1);
        editor.apply();
    }

    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {
        // The TabLayout's first child is taken as the strip that holds the tab views. If that
        // child is not a ViewGroup, nothing changes.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                // The margins are in pixels and replace the existing left and right margins rather
                // than adding to them. Tabs whose layout params carry no margins are skipped.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                }
            }
            // The margin fields were changed in place, so a layout pass is requested for the new
            // margins to take effect.
            tabLayout.requestLayout();
        }
    }
}
