package anda.travel.driver.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.user.UserRepository;

/** Shared steps: logging in through the app, a changed seed, the screen started next. */
abstract class SystemTestSupport extends AppTestBase {

    static UserRepository repo() {
        return Application.getAppComponent().userRepository();
    }

    /** Restarts the server (tokens are lost) from the seed with texts replaced: from, to, ... */
    void restartWith(String... fromTo) throws Exception {
        String seed = new String(Files.readAllBytes(new File("stubs/seed.json").toPath()), "UTF-8");
        for (int i = 0; i < fromTo.length; i += 2) {
            seed = seed.replace(fromTo[i], fromTo[i + 1]);
        }
        restartServer(seed);
    }

    static Intent nextStarted(Activity from, String screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return next;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The views' texts, joined by spaces. */
    static String text(Activity a, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        }
        return texts.toString();
    }
}
