package anda.travel.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;
import butterknife.internal.DebouncingOnClickListener;
import driverserver.DriverServer;

/** Starts the server stand-in from the run's seed for each test, and waits on the app's IO work. */
public abstract class AppTestBase {

    protected DriverServer server;

    @Before
    public void startServer() throws Exception {
        server = DriverServer.start(18089, new File("stubs/seed.json"));
        // ButterKnife takes one click until the main looper runs the re-enable it posts; a test
        // that ends on a click would leave later tests' clicks ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The default EventBus outlives a test: a fresh one keeps earlier tests' screens from
        // answering this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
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

    /** Restarts the server stand-in (it forgets the tokens) from the seed as edit leaves it. */
    protected void restartServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/seed.json").toPath()), "UTF-8")).getAsJsonObject();
        edit.accept(seed);
        restartServer(seed.toString());
    }

    /** Restarts the server stand-in (it forgets the tokens) from the given seed text. */
    protected void restartServer(String seed) throws Exception {
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.getBytes("UTF-8"));
        server.stop();
        server = DriverServer.start(18089, file);
    }

    /** Runs the main looper until the condition holds (IO threads post their results to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Lets pending IO finish and the main looper run what it posted. */
    protected static void idle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
