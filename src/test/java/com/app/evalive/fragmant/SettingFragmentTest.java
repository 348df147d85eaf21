/*
 * Exercises the settings page of TvMainActivity: dark mode, list or grid layout, language, the
 * notification token, feedback, the privacy policy and the subscription. Switches that restart the
 * screen are followed by launching the intent the old screen started, so the new preferences take
 * effect on a fresh activity. click idles the main looper after each tap, so work it posted and
 * any dialog it opened are done before the assertions run.
 */
package com.app.evalive.fragmant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.evalive.AppTest;
import com.app.evalive.R;
import com.app.evalive.activity.SplashActivity;
import com.app.evalive.activity.TvMainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SettingFragmentTest extends AppTest {

    /** TvMainActivity opened on its settings page (page 4). */
    private static TvMainActivity settings() {
        return launch(TvMainActivity.class, new Intent().putExtra("premium", "premium"));
    }

    private static void click(TvMainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(main.getMainLooper()).idle();
    }

    @Test
    public void darkModeAndListReopenTheScreenWithTheOtherThemeAndColumns() {
        TvMainActivity main = settings();
        click(main, R.id.dark_mode_switch);
        // The default passed to getBoolean is true, so false shows that the switch wrote the key;
        // a missing key would read as true.
        assertFalse(prefs().getBoolean("dark", true));
        assertTrue(main.isFinishing());
        TvMainActivity light = launch(TvMainActivity.class, started(main));
        TypedValue primary = new TypedValue();
        // With dark mode off, colorPrimary in the new screen's theme must resolve to the white
        // color.
        light.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(light, R.color.white), primary.data);

        click(light, R.id.listOrglide);
        // The default is 3 and the stored value is 1. The list switch stores one column, and the
        // category grid on the relaunched screen must use it as its span count.
        assertEquals(1, prefs().getInt("spanCout", 3));
        TvMainActivity list = launch(TvMainActivity.class, started(light));
        assertEquals("List", ((TextView) list.findViewById(R.id.gridOrList)).getText().toString());
        RecyclerView categories = list.findViewById(R.id.allCategory);
        await("the categories", () -> rows(categories) > 0);
        assertEquals(1, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
    }

    @Test
    public void arabicLaysTheNextScreenOutRightToLeft() {
        TvMainActivity main = settings();
        click(main, R.id.languageSelect);
        // Item 1 of the language dialog is expected to be Arabic: it stores ar, and the next
        // screen must lay out right to left.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("ar", prefs().getString("lang", null));
        TvMainActivity next = launch(TvMainActivity.class, started(main));
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.getWindow().getDecorView().getLayoutDirection());
        assertEquals("Arabic", ((TextView) next.findViewById(R.id.languView)).getText().toString());
    }

    @Test
    public void notificationsRegisterTheTokenAndTurnedOffDeleteIt() {
        TvMainActivity main = settings();
        // Two rounds of turning notifications off and then on; each turn-on posts one token, so
        // after round n the panel holds n store-token bodies.
        for (int on = 1; on <= 2; on++) {
            click(main, R.id.notification_switch);
            assertEquals("Off", ((TextView) main.findViewById(R.id.newNotificationTextView)).getText().toString());
            click(main, R.id.notification_switch);
            assertTrue(prefs().getBoolean("notification", false));
            // Copies the loop variable because a lambda can only capture locals that are
            // effectively final.
            int count = on;
            await("the token", () -> panel.received("store-token").size() == count);
        }
        List<JsonObject> tokens = panel.received("store-token");
        // The two posted tokens must differ, and the second must equal the token FirebaseMessaging
        // returns now.
        assertNotEquals(tokens.get(0).get("token"), tokens.get(1).get("token"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), tokens.get(1).get("token").getAsString());
    }

    @Test
    public void feedbackIsSentOnlyWithAnEmailAndAMessage() {
        TvMainActivity main = settings();
        click(main, R.id.feedBakId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView email = dialog.findViewById(R.id.email);
        TextView details = dialog.findViewById(R.id.detailsFeedBack);
        View send = dialog.findViewById(R.id.sendFeedBack);
        // The first send has a message but no email, and the second has an email but no message.
        // The dialog is still showing after both, and only the third send, with both fields
        // filled, closes it and posts exactly one feedback.
        details.setText("Works well");
        send.performClick();
        email.setText("viewer@example.com");
        details.setText("");
        send.performClick();
        assertTrue(dialog.isShowing());
        details.setText("Works well");
        send.performClick();
        assertFalse(dialog.isShowing());
        await("the feedback", () -> !panel.received("feedback").isEmpty());
        JsonObject feedback = panel.received("feedback").get(0);
        assertEquals("viewer@example.com", feedback.get("email").getAsString());
        assertEquals("Works well", feedback.get("details").getAsString());
        assertEquals(1, panel.received("feedback").size());
    }

    @Test
    public void privacyPolicyDialogShowsThePanelsPolicy() {
        // The splash screen is launched and awaited until the panel's settings are saved with a
        // privacy_policy key, so the dialog has a policy to show.
        launch(SplashActivity.class);
        await("the settings", () -> prefs().contains("privacy_policy"));
        TvMainActivity main = settings();
        click(main, R.id.priv_id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The policy is loaded into the WebView as data, and that data must contain the
        // catalogue's policy sentence.
        String shown = shadowOf((WebView) dialog.findViewById(R.id.streamItFullViewActivity))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("This test catalogue collects no personal data."));
    }

    @Test
    public void subscriptionIsAnsweredUnpaid() {
        TvMainActivity main = settings();
        click(main, R.id.btn_premium);
        // The purchase attempt must show the Some Error toast, leave purchased false and keep the
        // premium button visible.
        assertEquals("Some Error", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("purchased", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_premium).getVisibility());
    }
}
