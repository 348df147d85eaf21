package com.app.evalive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.evalive.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;

import adminpanel.AdminPanel;

/**
 * The start command's host (`mvn -q test-compile exec:java`): starts the admin-panel stand-in on a
 * local port, points the app at it with -Dapi.url, and runs the launcher activity in Robolectric.
 * Each activity the app starts is started in turn, as the device would; for each screen it prints
 * the activity's name and the texts on screen. The intro waits for the user's "Start now" tap,
 * which the host gives after swiping through its pages as the user. Robolectric's sandbox starts only through its JUnit runner, and its looper
 * and Glide threads never end, hence JUnitCore and System.exit.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        AdminPanel panel = new AdminPanel(Paths.get("stubs/admin-panel/catalogue.json"));
        panel.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.url", panel.url());
        System.out.println("admin panel stand-in: " + panel.url());
        boolean ok = JUnitCore.runClasses(Run.class).wasSuccessful();
        panel.stop();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Run {
        @Test
        public void start() throws InterruptedException {
            Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            while (next != null && next.getComponent() != null) {
                Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                next = settle(activity);
                System.out.println("\n== " + activity.getClass().getSimpleName());
                printTexts(activity.getWindow().getDecorView());
                ViewPager intro = activity.findViewById(R.id.pager);
                while (next == null && intro != null && intro.getCurrentItem() < intro.getAdapter().getCount() - 1) {
                    System.out.println("-- the user swipes to the next page");
                    intro.setCurrentItem(intro.getCurrentItem() + 1, false);
                    next = settle(activity);
                    printTexts(activity.getWindow().getDecorView());
                }
                View startNow = activity.findViewById(R.id.startNowButton);
                if (next == null && startNow != null) {
                    System.out.println("-- the user taps \"" + ((TextView) startNow).getText() + "\"");
                    startNow.performClick();
                    next = settle(activity);
                }
            }
            if (next != null) {
                System.out.println("\n== opens outside the app: " + next);
            }
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Runs the main looper, as a device would, until the activity starts another or 5 s pass. */
        private static Intent settle(Activity activity) throws InterruptedException {
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return started;
                }
                Thread.sleep(100);
            }
            return null;
        }

        private static void printTexts(View view) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
