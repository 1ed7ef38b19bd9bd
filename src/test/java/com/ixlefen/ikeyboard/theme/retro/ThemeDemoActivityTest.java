/*
 * Exercises ThemeDemoActivity's views, buttons and dialogs under Robolectric. Each test starts
 * from the bundled theme_apk_default.json placed in the static sJson, sometimes edited as text
 * first. Views are found by resource name through ResUtils. Results are read from Robolectric's
 * shadows: the next started activity, sent broadcasts, the latest dialog or toast, and logs.
 * installIme fakes an installed keyboard app and its secure-settings state, which decides what the
 * activate button does.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeDemoActivityTest {

    // the bundled data lists com.qisiemoji.inputmethod (priority 1) and com.emoji.ikeyboard (priority 2)
    private static final String IME = "com.emoji.ikeyboard";
    private static final String PLAY = "https://play.google.com/store/apps/details?id=";

    private final Application app = RuntimeEnvironment.getApplication();
    private ThemeDemoActivity activity;

    @Before
    public void setUp() {
        // Reset before every test, because some tests rewrite sJson.
        ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(app, "theme_apk_default.json");
    }

    private void start() {
        activity = Robolectric.buildActivity(ThemeDemoActivity.class).setup().get();
    }

    private View view(View parent, String name) {
        return parent.findViewById(ResUtils.getResId(app, "id", name));
    }

    private void click(String name) {
        // Searching from the decor view reaches every view in the activity's window.
        view(activity.getWindow().getDecorView(), name).performClick();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Installs the package at the given version. It then writes the enabled and current input
     * method settings, where an empty string means the keyboard is neither enabled nor current.
     */
    private void installIme(int versionCode, boolean enabled, boolean current) {
        PackageInfo info = new PackageInfo();
        info.packageName = IME;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        String ime = IME + "/.LatinIME";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled ? ime : "");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current ? ime : "");
    }

    @Test
    public void showsTheTitleAndTwoRecommendedThemesAColumn() {
        start();
        // The bundled data keeps its app recommendation at status "0", so no alert dialog may
        // appear at start.
        assertEquals("RAINYDAY", ((TextView) view(activity.getWindow().getDecorView(), "theme_title")).getText());
        assertEquals(View.GONE, view(activity.getWindow().getDecorView(), "facebook").getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ViewGroup strip = (ViewGroup) view(activity.getWindow().getDecorView(), "my_recycler_view");
        // Three recommended themes are laid out two per column: Sunny over Snowy, then Cloudy
        // alone with its lower slot gone. Each image's tag holds its package name.
        assertEquals(2, strip.getChildCount());
        assertEquals("com.ixlefen.ikeyboard.theme.Sunny", view(strip.getChildAt(0), "recommend_img_view_top").getTag());
        assertEquals("com.ixlefen.ikeyboard.theme.Snowy", view(strip.getChildAt(0), "recommend_img_view_below").getTag());
        assertEquals("com.ixlefen.ikeyboard.theme.Cloudy", view(strip.getChildAt(1), "recommend_img_view_top").getTag());
        assertEquals(View.GONE, view(strip.getChildAt(1), "recommend_img_view_below").getVisibility());
    }

    @Test
    public void recommendedThemeAndGetMoreOpenGooglePlay() {
        start();
        ViewGroup strip = (ViewGroup) view(activity.getWindow().getDecorView(), "my_recycler_view");
        // Tapping an image must open the Play page of the package in its tag.
        view(strip.getChildAt(1), "recommend_img_view_top").performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(PLAY + "com.ixlefen.ikeyboard.theme.Cloudy"), intent.getData());

        click("get_more");
        // The "+" is the URL-encoded space of the developer name.
        assertTrue(nextStarted().getDataString().endsWith("developer?id=Sample+Theme+Studio"));
    }

    @Test
    public void activateSendsTheThemeToANewerImeInUseAndShowsTheInterstitial() {
        // Version 1301, enabled and current: activate must broadcast to the keyboard's package
        // name with this theme's package and name. It must also show the interstitial and start no
        // activity.
        installIme(1301, true, true);
        start();
        // Cleared so the InterstitialAd log checked below can only come from the click.
        ShadowLog.clear();
        click("active_theme");

        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(IME, broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getStringExtra("themepackname"));
        assertEquals("Rainyday", broadcast.getStringExtra("themename"));
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void activateOpensAnImeAtItsBoundVersionOrNotEnabledOrNotCurrent() {
        // At version 1300 the keyboard is too old for the broadcast, so activate must open its
        // NavigationActivity, marked with from_third.
        installIme(1300, true, true);
        start();
        click("active_theme");
        Intent intent = nextStarted();
        assertEquals(IME, intent.getComponent().getPackageName());
        assertEquals("com.qisi.ikeyboarduirestruct.NavigationActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_third", false));

        // The activity is not rebuilt, so each click must read the new settings. Newer but not
        // enabled, or enabled but not current, must still open the keyboard app.
        installIme(1301, false, true);
        click("active_theme");
        assertEquals(IME, nextStarted().getComponent().getPackageName());
        installIme(1301, true, false);
        click("active_theme");
        assertEquals(IME, nextStarted().getComponent().getPackageName());
    }

    @Test
    public void activateWithNoImeInstalledOffersTheTopPriorityIme() {
        // With no keyboard installed, a dialog must offer the highest-priority keyboard,
        // com.emoji.ikeyboard (priority 2 beats 1). not_now only closes it, and get_it_now opens
        // its Play page and closes it.
        start();
        click("active_theme");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        view(dialog.getWindow().getDecorView(), "not_now").performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        click("active_theme");
        dialog = ShadowDialog.getLatestDialog();
        view(dialog.getWindow().getDecorView(), "get_it_now").performClick();
        assertEquals(Uri.parse(PLAY + IME), nextStarted().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void activateWithNoImeListShowsAToast() {
        // The regex empties the down_sort array, from its "[" to the first "]", so the activate
        // button has no keyboard to offer.
        ThemeDemoActivity.sJson = ThemeDemoActivity.sJson.replaceAll("\"down_sort\": \\[[^\\]]*\\]", "\"down_sort\": []");
        start();
        click("active_theme");
        assertEquals("please go to google play and download our inputmethod!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePreviewAsAJpeg() {
        start();
        click("share");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The shared file must be a non-empty theme_share.jpg, sent with the MIME type image/jpg.
        assertEquals("image/jpg", intent.getType());
        File file = new File(((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("theme_share.jpg", file.getName());
        assertTrue(file.length() > 0);
    }

    @Test
    public void shareThatCannotSaveShowsAToast() {
        // A directory at the file's path makes saving fail, so share must show a toast instead.
        new File(app.getExternalCacheDir(), "theme_share.jpg").mkdirs();
        start();
        click("share");
        assertEquals("Share failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensThisThemeOnPlayAndFollowUsTheFacebookPage() {
        start();
        click("rate");
        assertEquals(Uri.parse(PLAY + app.getPackageName()), nextStarted().getData());
        // performClick works on the hidden facebook view too. It must open a fb: link.
        click("facebook");
        assertEquals("fb", nextStarted().getData().getScheme());
    }

    @Test
    public void appRecommendationOpensItsTargetUrl() {
        String url = "https://play.google.com/store/apps/details?id=com.example.app";
        // Turning the app recommendation on and giving it a URL through text edits makes a dialog
        // appear at start. Tapping app_img must open the URL and close the dialog.
        ThemeDemoActivity.sJson = ThemeDemoActivity.sJson.replace("\"status\": \"0\"", "\"status\": \"1\"")
                .replace("\"url\": \"\"", "\"url\": \"" + url + "\"");
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        view(dialog.getWindow().getDecorView(), "app_img").performClick();
        assertEquals(Uri.parse(url), nextStarted().getData());
        assertFalse(dialog.isShowing());
    }
}
