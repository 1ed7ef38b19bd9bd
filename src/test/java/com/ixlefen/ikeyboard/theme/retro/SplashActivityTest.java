/*
 * Drives SplashActivity under Robolectric against a local HTTP server started once per class from
 * a Python script. Each test checks which JSON text the splash hands to ThemeDemoActivity through
 * the static sJson, and how long it waits first. The data source URL, kept in default shared
 * preferences, points at the live server, at an unused port, or at a socket that accepts but never
 * answers. runSplash measures from setup until the next-activity intent appears. It pumps the main
 * looper alongside real sleeps so background requests can finish.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.HttpRequestService;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.ixlefen.ikeyboard.theme.setings.Settings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String CACHE_FILE = "theme_apk_json.json";
    private static Process sServer;
    private static String sServerUrl;
    /**
     * The port was free when picked and the server is not started on it, so requests to it are
     * expected to fail.
     */
    private static String sDeadUrl;

    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private long elapsed;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = freePort();
        // Both ports are picked before the server starts, so they differ.
        sDeadUrl = "http://127.0.0.1:" + freePort() + "/typerecommend.kb.php";
        sServerUrl = "http://127.0.0.1:" + port + "/typerecommend.kb.php";
        // inheritIO puts the server's output in the test log. The script path is relative to the
        // working directory.
        sServer = new ProcessBuilder("python3", "stubs/server/theme_server.py", String.valueOf(port)).inheritIO().start();
        // Tries to connect up to 100 times, 100 ms apart (about 10 s), and returns once the server
        // accepts.
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("127.0.0.1", port).close();
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        fail("the theme server did not start");
    }

    @AfterClass
    public static void stopServer() {
        sServer.destroy();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a free port. The socket is closed at once so the caller
        // can bind it, and getLocalPort still reports it after closing.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    @Before
    public void setUp() {
        // Both fields are static, so values left by an earlier test or an earlier runSplash would
        // otherwise carry over.
        SplashActivity.isEndLoad = false;
        ThemeDemoActivity.sJson = null;
    }

    private void setDataSrcUrl(String url) {
        Settings.writeDataSrcUrl(PreferenceManager.getDefaultSharedPreferences(app), url);
    }

    // runs the splash until it opens the next screen, as the host would, and returns that screen's intent
    private Intent runSplash() throws InterruptedException {
        // Under Robolectric's paused looper this clock moves only through idleFor. So elapsed
        // counts simulated time, 50 ms per round.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        // Up to 400 rounds. Thread.sleep gives network threads real time to run, while idleFor
        // advances the clock and runs main-thread tasks that have come due.
        for (int waited = 0; waited < 20000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                elapsed = SystemClock.uptimeMillis() - start;
                // Tearing the activity down lets a second runSplash in the same test start from a
                // fresh splash.
                controller.pause().stop().destroy();
                assertEquals(ThemeDemoActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
        }
        throw new AssertionError("the splash opened no screen");
    }

    private String bundledData() {
        return FileUtils.getStringFromAssetFile(app, "theme_apk_default.json");
    }

    @Test
    public void offlineRunsTheBarAndOpensTheThemeScreenOnTheCacheElseTheBundledData() throws Exception {
        // With no active network info, NetworkTools.isNetworkConnected returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        runSplash();
        // Offline, the splash must wait at least 3000 ms and move its progress bar.
        assertTrue(elapsed >= 3000);
        ProgressBar bar = (ProgressBar) splash.findViewById(ResUtils.getResId(app, "id", "check_progress_pro"));
        assertTrue(bar.getProgress() > 0);
        // With no cache yet, the bundled asset is expected. The second run must prefer the cache
        // file written below.
        assertEquals(bundledData(), ThemeDemoActivity.sJson);

        // Writes under the same file name the splash reads, so the second run finds it.
        FileUtils.writeStringToFileCache(app, CACHE_FILE, "{\"cached\":1}");
        runSplash();
        assertEquals("{\"cached\":1}", ThemeDemoActivity.sJson);
    }

    @Test
    public void onlineTheAdBroadcastOpensTheServersThemesCachedForWhenTheServerIsGone() throws Exception {
        setDataSrcUrl(sServerUrl);
        runSplash();
        // Online with ads on, the screen must open in under 3000 ms, that is, when the ad reports
        // loaded rather than after the offline wait.
        assertTrue("opened after " + elapsed, elapsed < 3000);
        String answer = ThemeDemoActivity.sJson;
        assertTrue(answer, answer.contains("com.ixlefen.ikeyboard.theme.Foggy"));
        // The server's answer must also be saved to the cache file.
        assertEquals(answer, FileUtils.readStringFromFileCache(app, CACHE_FILE));
        ThemeDemoActivity theme = Robolectric.buildActivity(ThemeDemoActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) theme.findViewById(ResUtils.getResId(app, "id", "my_recycler_view"));
        // The server's theme list must fill three columns of the recommendation strip.
        assertEquals(3, strip.getChildCount());

        // With the server unreachable, the answer cached by the run above must be used again.
        setDataSrcUrl(sDeadUrl);
        runSplash();
        assertEquals(answer, ThemeDemoActivity.sJson);
    }

    @Test
    public void failedAdLoadOpensTheThemeScreenAtOnce() throws Exception {
        // This socket is never accepted, so a request to it connects but gets no reply. Only the
        // hand-sent loadFailAction broadcast can make the splash move on.
        ServerSocket silent = new ServerSocket(0);
        setDataSrcUrl("http://127.0.0.1:" + silent.getLocalPort() + "/typerecommend.kb.php");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        app.sendBroadcast(new Intent("loadFailAction"));
        // idle runs only the main-thread work due now, without advancing the clock. So the theme
        // screen must open without any delay.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        controller.pause().stop().destroy();
        silent.close();
        assertEquals(ThemeDemoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedRequestWithNoCacheUsesTheBundledData() throws Exception {
        // A refused request with no cache must fall back to the bundled asset.
        setDataSrcUrl(sDeadUrl);
        runSplash();
        assertEquals(bundledData(), ThemeDemoActivity.sJson);
    }

    @Test
    public void adsClosedOpensTheThemeScreenAfterThreeSeconds() throws Exception {
        // With ads closed there is no ad to wait for, so the same 3000 ms minimum as offline
        // applies.
        Settings.writeAdOption(PreferenceManager.getDefaultSharedPreferences(app), Settings.AD_CLOSE);
        setDataSrcUrl(sServerUrl);
        runSplash();
        assertTrue("opened after " + elapsed, elapsed >= 3000);
    }

    @Test(expected = IOException.class)
    public void errorStatusIsAFailedRequest() throws Exception {
        // A POST with no parameters to the live server is expected to draw an error status, which
        // startPostRequest must raise as IOException.
        HttpRequestService.startPostRequest(app, sServerUrl, new HashMap<String, String>());
    }
}
