package anda.travel.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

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
    }

    @After
    public void stopServer() {
        server.stop();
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
