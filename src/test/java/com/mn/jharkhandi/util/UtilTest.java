/*
 * Checks Util's preference storage, its ad and dialog rules, the clipboard and share helpers, the
 * fonts and the tab margins. Robolectric gives each test fresh preferences, which is why the
 * defaults asserted at the start of a test hold.
 */
package com.mn.jharkhandi.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mn.jharkhandi.R;
import com.mn.jharkhandi.model.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gson reads these strings leniently, which allows the unquoted keys and values, so a test
     * sets only the keys it needs; keys left out stay null or 0.
     */
    private void saveSetting(String json) {
        Util.saveSetting(context, new Gson().fromJson(json, Setting.class));
    }

    @Test
    public void preferencesAreReadBackWithTheirDefaults() {
        // The defaults are an empty user id, the mihir string resource as the API key, and an open
        // count of 1.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));

        assertEquals(context.getString(R.string.mihir), Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));

        // The assertions expect updateAppOpenCount alone to leave the count at 1, and the
        // saveSetting call that follows to make it 2.
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(1, Util.getAppOpenCount(context));
        saveSetting("{youtube_api_key:k,exit_image_link:e,exit_image_click_link:ec,local_ad_img_link:l,"
                + "local_ad_click_link:lc,local_ad_img_type:video}");
        assertEquals(2, Util.getAppOpenCount(context));
        // All six string settings must come back exactly as saved, in the order they are joined
        // here.
        assertEquals("k e ec l lc video", String.join(" ", Util.getYoutubeApiKey(context), Util.getExitImageLink(context),
                Util.getExitImageClickLink(context), Util.getLocalAdImageLink(context),
                Util.getLocalAdImageClickLink(context), Util.getLocalAdImageType(context)));
    }

    @Test
    public void adsFollowTheServerFlagAndTheShareCount() {
        // With nothing saved, ads show; ads_visibility of 0 or -1 hides them and 2 shows them
        // again.
        assertTrue(Util.shouldShowAds(context));
        saveSetting("{ads_visibility:0}");
        assertFalse(Util.shouldShowAds(context));
        saveSetting("{ads_visibility:-1}");
        assertFalse(Util.shouldShowAds(context));
        saveSetting("{ads_visibility:2}");
        assertTrue(Util.shouldShowAds(context));
        // Writing 0 to VIDEO_SHARE_COUNT directly in the preferences file must hide ads even
        // though the last saved setting allows them.
        context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE).edit().putInt(Util.VIDEO_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void rateDialogShowsOnEveryThirdOpenUntilRated() {
        // Over six opens the dialog must show on the third and sixth only; once saveAppRatedToTrue
        // is called it must stay hidden.
        assertFalse(Util.shouldShowRateDialog(context));
        for (int open = 1; open <= 6; open++) {
            Util.updateAppOpenCount(context);
            assertEquals(open % 3 == 0, Util.shouldShowRateDialog(context));
        }
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void localAdDialogShowsOnMultiplesOfItsFrequency() {
        // After two opens the dialog must stay hidden, both with no local_ad_frequency and with a
        // frequency of 2; one more open after saving 2 must show it.
        Util.updateAppOpenCount(context);
        Util.updateAppOpenCount(context);
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        saveSetting("{local_ad_frequency:2}");
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        Util.updateAppOpenCount(context);
        assertTrue(Util.shouldShowLocalAdsDialog(context));
    }

    @Test
    public void copyTextFillsTheClipboardAndToasts() {
        // A null text must neither fail nor toast.
        Util.copyText(context, null);
        assertNull(ShadowToast.getLatestToast());
        Util.copyText(context, "hello");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIntentOpensAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null text starts nothing; otherwise the started intent must be a chooser titled with
        // share_via that wraps an intent carrying the text as EXTRA_TEXT.
        Util.shareIntent(activity, "title", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Util.shareIntent(activity, "title", "text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bundledFontsLoad() {
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_SEMIBOLD));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_MEDIUM));
    }

    @Test
    public void reduceMarginsInTabsSetsEachTabsMargins() {
        TabLayout tabLayout = new TabLayout(Robolectric.buildActivity(Activity.class).setup().get());
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Trending"));
        Util.reduceMarginsInTabs(tabLayout, 7);
        // A TabLayout's first child is its tab strip, with one view per tab, so each tab view's
        // left and right margins must equal the 7 passed in.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) strip.getChildAt(i).getLayoutParams();
            assertEquals("7 7", params.leftMargin + " " + params.rightMargin);
        }
    }
}
