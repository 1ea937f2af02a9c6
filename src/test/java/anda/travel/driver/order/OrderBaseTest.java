package anda.travel.driver.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;

/** Shared steps of the trip and order tests: log in, open a screen, find texts, answer dialogs. */
public abstract class OrderBaseTest extends AppTestBase {

    /**
     * ButterKnife's click debouncing holds further clicks until the main looper runs again; a
     * test that ended right after a click leaves it held.
     */
    @Before
    public void releaseClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and lets the main looper run, as between two taps. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Logs driver 13800000001 in through the repository, as the login screen does. */
    protected static UserRepository login() {
        UserRepository repo = Application.getAppComponent().userRepository();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("password", "123456");
        repo.reqLogin(params).toBlocking().first();
        return repo;
    }

    /** A plain activity to start the app's screens from, as the screens before them do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the activity the app asked to start last. */
    protected static <T extends Activity> T openStarted(Class<T> type) {
        Intent next = nextStarted();
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The started intent the app asked for last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown TextView whose text is exactly text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Presses the confirm button of the dialog shown last. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    protected static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** Restarts the server stand-in from the seed as edit leaves it (before logging in). */
    protected void restartServer(java.util.function.Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/seed.json").toPath()), "UTF-8")).getAsJsonObject();
        edit.accept(seed);
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        server.stop();
        server = driverserver.DriverServer.start(18089, file);
    }

    /** A trip or passenger of the server's state, by uuid. */
    protected JsonObject serverItem(String uuid) {
        for (JsonElement t : server.getState().getAsJsonArray("trips")) {
            JsonObject trip = t.getAsJsonObject();
            if (trip.get("uuid").getAsString().equals(uuid)) return trip;
            JsonArray passengers = trip.getAsJsonArray("passengers");
            for (JsonElement p : passengers) {
                if (p.getAsJsonObject().get("passTripUuid").getAsString().equals(uuid)) return p.getAsJsonObject();
            }
        }
        return null;
    }

    protected String serverStatus(String uuid) {
        JsonObject o = serverItem(uuid);
        return o.has("status") ? o.get("status").getAsString() : o.get("passTripStatus").getAsString();
    }
}
