package anda.travel.driver.system;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;
import driverserver.DriverServer;

/** Shared steps of the tests in this package: logging in through the app, a changed seed. */
abstract class SystemTestSupport extends AppTestBase {

    /** ButterKnife's click guard is static; a click left pending by an earlier test would block ours. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static UserRepository repo() {
        return Application.getAppComponent().userRepository();
    }

    /** Logs in through the repository as the login screen does, and waits for the reply. */
    static void login(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", "123456");
        repo().reqLogin(params).toBlocking().first();
    }

    /** Restarts the server from the run's seed with driver-1 changed by the given step. */
    void restartWithDriver1(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(
                Files.readAllBytes(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed.getAsJsonArray("drivers").get(0).getAsJsonObject());
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = DriverServer.start(18089, file);
    }

    /** The next screen the activity started, which must be of the given class. */
    static Intent nextStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
