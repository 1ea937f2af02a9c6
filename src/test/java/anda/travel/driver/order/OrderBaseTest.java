/*
 * Helpers for the order screen tests. They start screens from a bare host activity and then open
 * whichever activity was started. They also click and read views, wait for a value, read
 * SweetAlert dialogs and look up trip or passenger statuses in the server's live state. Each click
 * is followed by idle, so its effects have run before the next assertion.
 */
package anda.travel.driver.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.google.gson.*;

import java.util.function.*;

import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import anda.travel.driver.AppTestBase;

public abstract class OrderBaseTest extends AppTestBase {

    /**
     * A bare Activity built only to act as the caller of Navigate's start methods.
     */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static Intent nextStarted() {
        // Removes and returns the next recorded start intent, so each call yields a newer one, or
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T openStarted(Class<T> type) {
        // Builds the target activity with the intent that started it, so its extras reach the
        // screen.
        T activity = Robolectric.buildActivity(type, nextStarted()).setup().get();
        idle();
        return activity;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static <T> void await(T expected, Supplier<T> actual) {
        // expected must not be null, since equals is called on it; the final assertEquals reports
        // both values if the wait ends without a match.
        waitFor(() -> expected.equals(actual.get()));
        assertEquals(expected, actual.get());
    }

    protected static TextView findText(View view, String text) {
        // INVISIBLE and GONE subtrees are skipped, so a text under a hidden parent is not found;
        // the search is depth-first and returns the first match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    protected static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    protected static String dialogTitle() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text);
    }

    /** The status of a trip or passenger in the server's state. */
    protected String serverStatus(String uuid) {
        // A matching trip uuid returns the trip's status; otherwise a passenger whose JSON text
        // contains the quoted uuid returns its passTripStatus. Trips are checked in array order,
        // each before its own passengers, and null means no match.
        for (JsonElement t : server.getState().getAsJsonArray("trips")) {
            if (t.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return t.getAsJsonObject().get("status").getAsString();
            for (JsonElement p : t.getAsJsonObject().getAsJsonArray("passengers")) {
                if (p.toString().contains("\"" + uuid + "\"")) return p.getAsJsonObject().get("passTripStatus").getAsString();
            }
        }
        return null;
    }
}
