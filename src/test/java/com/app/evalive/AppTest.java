package com.app.evalive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.retofit.RetrofitClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import adminpanel.AdminPanel;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Base of the tests: each test gets the admin-panel stand-in on a free local port, with the app
 * pointed at it through -Dapi.url, and helpers that run the main looper as a device would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    private static final Path CATALOGUE = Paths.get("stubs/admin-panel/catalogue.json");
    protected AdminPanel panel;

    @Before
    public void startPanel() throws Exception {
        startPanel(CATALOGUE);
    }

    private void startPanel(Path catalogue) throws Exception {
        panel = new AdminPanel(catalogue);
        panel.start(0);
        System.setProperty("api.url", panel.url());
    }

    @After
    public void stopPanel() {
        panel.stop();
    }

    /** Serves a copy of the catalogue with the given change instead, as a panel holding other data. */
    protected void serve(Consumer<JsonObject> change) throws Exception {
        JsonObject catalogue = JsonParser.parseString(Files.readString(CATALOGUE)).getAsJsonObject();
        change.accept(catalogue);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        panel.stop();
        startPanel(file);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's "mypref" preferences. */
    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /** Creates, starts and resumes an activity, as the system would for this intent. */
    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(app(), activity)).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent());
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock (delayed posts, e.g. the splash's 2 s). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until no request to the panel is left and every answer is handled. */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        await("the panel's answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idleFor(100);
    }

    /** The next activity the given one started, failing when there is none. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The texts of the visible text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The number of rows a list shows, 0 while it has no adapter. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
