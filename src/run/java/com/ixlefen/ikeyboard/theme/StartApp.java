/*
 * Walks the app's launch chain. Each screen is built from the intent the previous one started, and
 * the main looper is idled until the screen hands on. Each screen's view tree and dialog are then
 * dumped and the screen is torn down. Taps run afterwards against the last screen. The shadow
 * application's queues of started activities, broadcasts, toasts and log lines are shared, so tap
 * counts them before a click and prints only what came after.
 */
package com.ixlefen.ikeyboard.theme;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.ixlefen.ikeyboard.theme.setings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on Robolectric, its host here: opens the manifest's launcher activity, lets it run through to
 * the screen it hands on to, and prints what each screen shows and saves a screenshot of it in target/screens.
 * -DdataSrcUrl=URL points the app's data source setting at a server; -Dime=PACKAGE:VERSIONCODE installs a stand-in
 * IME (-DimeInUse=true: enabled and current); -Dtap=ID[,ID...] then taps those views in turn (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Settings and the IME are written before the first activity is built, so that it already sees
     * them.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dataSrcUrl = System.getProperty("dataSrcUrl");
        if (dataSrcUrl != null) {
            Settings.writeDataSrcUrl(PreferenceManager.getDefaultSharedPreferences(app), dataSrcUrl);
        }
        String ime = System.getProperty("ime");
        if (ime != null) {
            // The value "pkg:1300" gives package "pkg" and version 1300. Boolean.getBoolean is
            // true only if imeInUse equals "true", ignoring case.
            installIme(app, ime.split(":")[0], Integer.parseInt(ime.split(":")[1]), Boolean.getBoolean("imeInUse"));
        }
        // This is null when the manifest has no launcher activity; then no screen is built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 1; intent != null; screen++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
            activity = controller.get();
            Intent next = null;
            // Up to 20000 ms in 100 ms steps. The sleep lets real time pass for background
            // threads, and idleFor advances the main looper's clock so delayed posts run. Later
            // screens give up after 3000 ms without a hand-off, e.g. after about 31 steps.
            for (int waited = 0; waited < 20000 && next == null; waited += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                // An intent for another package or with no component has no class here. It is
                // printed and dropped, so the wait goes on.
                if (next != null && activityClass(next) == null) {
                    System.out.println("  started elsewhere: " + next);
                    next = null;
                }
                if (next == null && screen > 1 && waited >= 3000) {
                    break;
                }
            }
            // The dump comes after the wait, so it shows the state the screen reached.
            show(screen + "-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            showDialog(screen + "-dialog");
            if (next != null) {
                // the screen handed on and finished: the host takes it down
                controller.pause().stop().destroy();
            }
            intent = next;
        }
        // Lists what the screens left in the app's cache directory, with sizes.
        for (File cached : app.getCacheDir().listFiles()) {
            System.out.println("  cache: " + cached.getName() + " (" + cached.length() + " bytes)");
        }
        String taps = System.getProperty("tap");
        // With no tap property nothing is tapped. Taps go to the last screen built.
        for (String name : taps == null ? new String[0] : taps.split(",")) {
            tap(app, activity, name);
        }
    }

    // a stand-in IME: another app, installed on this device and, if in use, enabled and current
    private static void installIme(Application app, String packageName, int versionCode, boolean inUse) {
        // The version code is what IMEUtils.getImeVersionCode will read for this package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        // "pkg/.LatinIME" matches both IMEUtils checks, ":pkg/" and startsWith "pkg/". The empty
        // string matches neither, so the IME is installed but not in use.
        String ime = inUse ? packageName + "/.LatinIME" : "";
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_INPUT_METHODS, ime);
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, ime);
    }

    // taps the named view of the showing dialog, else of the screen, as a user would, and prints what follows
    private static void tap(Application app, Activity activity, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog overlays the screen, so its views take the tap.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // Counts are taken before the click so that only the new items are printed afterwards.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        int toasts = ShadowToast.shownToastCount();
        int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
        System.out.println("== tap #" + name);
        // The name must be an id resource of this app that is found under root.
        root.findViewById(ResUtils.getResId(app, "id", name)).performClick();
        // Runs what the click posted to the main thread before reading the results.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents().subList(broadcasts, shadowOf(app).getBroadcastIntents().size())) {
            System.out.println("  broadcast: " + broadcast.toUri(0));
        }
        // Each call removes one intent, so this drains everything the tap started.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            System.out.println("  started: " + started.toUri(0) + " " + started.getExtras());
        }
        for (ShadowLog.LogItem ad : ShadowLog.getLogsForTag("InterstitialAd").subList(ads, ShadowLog.getLogsForTag("InterstitialAd").size())) {
            System.out.println("  ad: " + ad.msg);
        }
        // Only the latest toast's text is printed, even if several appeared.
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        showDialog("tap-" + name + "-dialog");
    }

    private static void showDialog(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(name, dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Null for implicit intents and other packages. The caller treats null as started
        // elsewhere.
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        // This throws ClassNotFoundException if the component names a class that is not on the
        // classpath.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Prints the tree, then draws root at its laid-out size into a PNG under target/screens,
     * relative to the working directory. A repeated name overwrites the earlier file. A zero width
     * or height makes createBitmap throw.
     */
    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    /**
     * Views that are not VISIBLE are skipped with all their children. Each level indents by two
     * spaces, and a determinate bar prints e.g. "ProgressBar 40/100". A tag is printed only when
     * it is a String.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += ((ImageView) view).getDrawable() == null ? " (no image)" : " (image)";
        }
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            line += " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        }
        if (view.getTag() instanceof String) {
            line += " -> " + view.getTag();
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
