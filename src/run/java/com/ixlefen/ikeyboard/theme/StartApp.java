package com.ixlefen.ikeyboard.theme;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.setings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on Robolectric, its host here: opens the manifest's launcher activity, lets it run through to
 * the screen it hands on to, and prints what each screen shows and saves a screenshot of it in target/screens.
 * -DdataSrcUrl=URL points the app's data source setting at a server (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dataSrcUrl = System.getProperty("dataSrcUrl");
        if (dataSrcUrl != null) {
            Settings.writeDataSrcUrl(PreferenceManager.getDefaultSharedPreferences(app), dataSrcUrl);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
            Intent next = null;
            for (int waited = 0; waited < 20000 && next == null; waited += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                if (next != null && activityClass(next) == null) {
                    System.out.println("  started elsewhere: " + next);
                    next = null;
                }
                if (next == null && screen > 1 && waited >= 3000) {
                    break;
                }
            }
            show(screen, controller.get());
            if (next != null) {
                // the screen handed on and finished: the host takes it down
                controller.pause().stop().destroy();
            }
            intent = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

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
