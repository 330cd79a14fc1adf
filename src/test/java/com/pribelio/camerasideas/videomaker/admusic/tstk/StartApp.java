/*
 * Runs a single Robolectric test from a plain main method and turns its result into the process
 * exit code. The test starts the launch activity, moves the main looper's clock on so the splash's
 * delayed start fires, then builds whatever activity was started. show builds and prints each
 * screen; print and printTexts walk the view tree depth-first. Home's decor view is finally drawn
 * into a bitmap and written as a PNG.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videomaker.admusic.tstk.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as the Android host does: the manifest's application, then its
 * launch intent, with the permissions the splash asks for allowed. It lets the splash's 3 s pass,
 * prints what each screen shows, closes the purchase screen that Home opens with, and saves a
 * picture of Home to target/start-screen.png.
 */
public class StartApp {
    public static void main(String[] args) {
        // runClasses honours the nested class's runner annotation, so Robolectric sets up the
        // Android environment.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics make drawing onto the Canvas produce real pixels for the saved picture.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Grants every permission the manifest requests, so the splash's checks pass without a
            // prompt.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            // The component comes from the manifest's launcher entry, not from a named class.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            show(intent);
            // Advances the looper's clock by 3 s, running callbacks posted with delays up to then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent from the queue; if the splash started
            // nothing it is null and show throws.
            Activity home = show(shadowOf(app).getNextStartedActivity());
            home.findViewById(R.id.dismiss).performClick();
            // Runs work posted by the dismiss click before the screen's texts are printed.
            shadowOf(Looper.getMainLooper()).idle();
            print(home);
            View screen = home.getWindow().getDecorView();
            // Size comes from the laid-out decor view; a zero width or height would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // A relative path, resolved against the working directory; the target folder must
            // already exist or the stream throws.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start-screen.png");
        }

        private static Activity show(Intent intent) throws Exception {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Takes the activity through its lifecycle to resumed and attaches its window, so
            // views have sizes and are shown.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            return activity;
        }

        private static void print(Activity activity) {
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
        }

        private static void printTexts(View view) {
            // A shown TextView with text prints its text; otherwise a shown view with a content
            // description, such as an image button, prints it in brackets.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view.isShown() && view.getContentDescription() != null) {
                System.out.println("  [" + view.getContentDescription() + "]");
            }
            // Children are visited even under a hidden parent; isShown on each child then filters
            // them out.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
