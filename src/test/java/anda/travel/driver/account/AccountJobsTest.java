/*
 * Drives the account screens end to end against the local DriverServer: login, first login of an
 * unconfirmed driver, password reset by code, logout, and the terms and service links. openLogin
 * starts the launcher and the login screen it opens. login types credentials, clicks and polls for
 * the next started Intent, and each test builds the target activity from that Intent to go on.
 * Events the app posts on EventBus are recorded so posted can check their type codes afterwards.
 */
package anda.travel.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.BaseEvent;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.socket.SocketEvent;

/** The account jobs as a driver does them, from the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /**
     * One seeded phone logs straight into MainActivity, the other gets the first-login screen.
     */
    static final String DRIVER = "13800000001";
    static final String FIRST = "13800000002";

    /**
     * Filled by the two subscribers; JUnit creates a new test instance for each method, so the
     * list starts empty in every test.
     */
    final List<BaseEvent> events = new ArrayList<>();

    @Before
    public void listen() {
        // JUnit runs AppTestBase's @Before first, so this registers on the fresh default bus left
        // after that method cleared the old one.
        EventBus.getDefault().register(this);
    }

    /**
     * ButterKnife takes one click until the main looper runs the re-enable it posts; a test that
     * ends on a click leaves that pending, so each test starts with clicks allowed.
     */
    static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void unlisten() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserEvent(UserEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onSocketEvent(SocketEvent e) {
        events.add(e);
    }

    /**
     * True if any recorded event is of the given class with that type code, e.g.
     * posted(UserEvent.class, 1) matches a UserEvent whose type is 1; order and count are not
     * checked.
     */
    boolean posted(Class<?> type, int code) {
        for (BaseEvent e : events) {
            if (type.isInstance(e) && e.type == code) return true;
        }
        return false;
    }

    static UserRepository repo() {
        return Application.getAppComponent().userRepository();
    }

    /** The launcher with nobody logged in, and the login screen it opens. */
    static Activity openLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types phone and password, taps 登录 and waits for the screen it opens (null if none). */
    static Intent login(Activity login, String phone, String pwd) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
        // Resets the debounce flag before this click, since an earlier click in the same test may
        // still have it off.
        allowClicks();
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the Intent, so each poll stores it in the array; if none
        // appears within waitFor's five seconds, null is returned, which callers treat as a
        // refused login.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void knownDriverLogsInToMain() {
        Activity login = openLogin();
        Intent next = login(login, DRIVER, "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserRepository repo = repo();
        assertTrue(repo.isLogin());
        assertFalse(repo.getSP().getString("token").isEmpty());
        assertEquals("张师傅", repo.getUserInfoFromLocal().name);
        assertEquals("driver-1", repo.getUserUuid());
        assertTrue(posted(UserEvent.class, 1));
        // Building MainActivity from the returned Intent checks that the stored session keeps the
        // launcher from redirecting and finishing.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstLoginShowsDriverAndReloginReturnsToLogin() {
        Intent next = login(openLogin(), FIRST, "123456");
        assertEquals(FirstLoginActivity.class.getName(), next.getComponent().getClassName());
        UserRepository repo = repo();
        // A first login keeps the driver only as a temporary entity: no session and no UserEvent
        // of type 1.
        assertFalse(repo.isLogin());
        assertFalse(posted(UserEvent.class, 1));
        assertEquals("李师傅", repo.getTempDriverEntity().name);

        Activity first = Robolectric.buildActivity(FirstLoginActivity.class, next).setup().get();
        assertEquals("李师傅", text(first, R.id.tv_name));
        assertEquals("浙A67890", text(first, R.id.tv_car_number));
        assertEquals("黑色•丰田凯美瑞", text(first, R.id.tv_car_info));
        // Both effects are checked straight after the click, with no waiting.
        first.findViewById(R.id.tv_relogin).performClick();
        assertNull(repo.getTempDriverEntity());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordSetsNewPassword() {
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(DRIVER);
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());

        Activity code = Robolectric.buildActivity(CodeActivity.class, next).setup().get();
        // CodeActivity asks for a code when it starts; the test reads it from the server's state,
        // and typing it alone moves on, with no button click.
        waitFor(() -> server.getIdCode(DRIVER) != null);
        ((EditText) code.findViewById(R.id.code_input)).setText(server.getIdCode(DRIVER));
        // peek leaves the Intent in place for the getNextStartedActivity call that follows, unlike
        // the consuming poll in login.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        next = shadowOf(code).getNextStartedActivity();
        assertEquals(NewPwdActivity.class.getName(), next.getComponent().getClassName());

        Activity newPwd = Robolectric.buildActivity(NewPwdActivity.class, next).setup().get();
        ((EditText) newPwd.findViewById(R.id.et_new_pwd)).setText("654321");
        ((EditText) newPwd.findViewById(R.id.et_new_pwd_confirm)).setText("654321");
        newPwd.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(newPwd).peekNextStartedActivity() != null);
        next = shadowOf(newPwd).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The same login screen is used twice: the old password yields no next screen, and the new
        // one opens MainActivity.
        assertNull(login(login, DRIVER, "123456"));
        assertFalse(repo().isLogin());
        assertEquals(MainActivity.class.getName(),
                login(login, DRIVER, "654321").getComponent().getClassName());
    }

    @Test
    public void logoutClearsSessionAndLauncherOpensLogin() {
        Intent next = login(openLogin(), DRIVER, "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        UserRepository repo = repo();
        String[] done = new String[1];
        // The result is delivered through the main looper, so waitFor idles it until either branch
        // has written done.
        repo.reqLogout().subscribe(s -> done[0] = "ok", e -> done[0] = "fail");
        waitFor(() -> done[0] != null);
        assertEquals("ok", done[0]);
        // Logout finishes the open MainActivity and posts type 2 on both event classes; openLogin
        // at the end then asserts that the launcher goes back to login.
        assertTrue(main.isFinishing());
        assertFalse(repo.isLogin());
        assertTrue(posted(UserEvent.class, 2));
        assertTrue(posted(SocketEvent.class, 2));
        openLogin();
    }

    @Test
    public void termsOpenWebAndServiceIconDials() {
        Activity login = openLogin();
        login.findViewById(R.id.tv_terms).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertTrue(shows(web.findViewById(R.id.head_view), login.getString(R.string.login_terms)));
        assertEquals(ParseUtils.getInstance().getConfig().getTerms(),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // idle lets pending work from the login screen finish before the next click; the dial
        // number must equal the servicePhone in the server's state.
        idle();
        login.findViewById(R.id.callCustomerIv).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:" + server.getState().get("servicePhone").getAsString(),
                next.getDataString());
    }
}
