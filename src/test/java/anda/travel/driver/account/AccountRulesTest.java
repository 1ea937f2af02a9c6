/*
 * Covers the refusals and error paths of the account screens, reusing AccountJobsTest's helpers.
 * Every click goes through click, which resets the ButterKnife debounce flag first so several
 * clicks in one test all register, and messages are read from the latest toast. Some tests stop or
 * restart the DriverServer to cause a network failure or drop its tokens. The countdown test swaps
 * RxJava's computation scheduler for a TestScheduler so time advances only when the test moves it.
 */
package anda.travel.driver.account;

import static anda.travel.driver.account.AccountJobsTest.DRIVER;
import static anda.travel.driver.account.AccountJobsTest.FIRST;
import static anda.travel.driver.account.AccountJobsTest.login;
import static anda.travel.driver.account.AccountJobsTest.openLogin;
import static anda.travel.driver.account.AccountJobsTest.repo;
import static anda.travel.driver.account.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.AppTestBase;
import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import driverserver.DriverServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The rules and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AppTestBase {

    @Before
    public void allowClicks() {
        AccountJobsTest.allowClicks();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        AccountJobsTest.allowClicks();
        a.findViewById(id).performClick();
    }

    /**
     * Each toast replaces the latest, so every check must follow its own click.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() throws Exception {
        Activity login = openLogin();
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        // refused on the spot, before any request could answer
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, DRIVER);
        type(login, R.id.et_login_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());

        // A wrong password opens no screen; the server's message is toasted, and afterwards there
        // is no session, no stored account and no loading indicator.
        assertNull(AccountJobsTest.login(login, DRIVER, "000000"));
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(((BaseActivity) login).isLoadingShown());
        assertFalse(repo().isLogin());
        assertNull(repo().getAccount());

        // With the server stopped the request fails at the network level and yields the app's
        // network_error text; the server is started again so stopServer in @After has one to stop.
        server.stop();
        assertNull(AccountJobsTest.login(login, DRIVER, "123456"));
        assertEquals(login.getString(R.string.network_error), toast());
        server = DriverServer.start(18089, new File("stubs/seed.json"));
    }

    @Test
    public void eyeIconTogglesPasswordAndAccountIsRemembered() throws Exception {
        Activity login = openLogin();
        EditText pwd = login.findViewById(R.id.et_login_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_switch);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(login.findViewById(R.id.iv_switch).isSelected());
        click(login, R.id.iv_switch);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // After a login and a local logout, the next login screen is prefilled with the phone last
        // used.
        AccountJobsTest.login(login, DRIVER, "123456");
        repo().logout();
        assertEquals(DRIVER, text(openLogin(), R.id.et_login_phone));
    }

    @Test
    public void firstLoginBackClearsTempDriverAndOpensLogin() throws Exception {
        Intent next = AccountJobsTest.login(openLogin(), FIRST, "123456");
        Activity first = Robolectric.buildActivity(FirstLoginActivity.class, next).setup().get();
        // Back acts like re-login: temporary driver cleared, LoginActivity next, still no session.
        first.onBackPressed();
        assertNull(repo().getTempDriverEntity());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertFalse(repo().isLogin());
    }

    @Test
    public void forgottenPasswordRefusesMissingPhoneAndUnknownDriver() throws Exception {
        Activity login = openLogin();
        click(login, R.id.tv_login_forget);
        assertEquals("请输入手机号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // CodeActivity is built directly with a phone the seed does not register; after the
        // refusal, resend is still enabled, unlike after a sent code.
        Intent intent = new Intent().putExtra("PHONE", "13900000009");
        Activity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertEquals("该手机号未注册", toast());
        assertTrue(code.findViewById(R.id.tv_resend).isEnabled());
    }

    @Test
    public void codeResendWaitsForCountdownAndWrongCodeClearsInput() throws Exception {
        // Intervals on the computation scheduler now run only when the test advances clock, so the
        // 60-second countdown takes milliseconds; the reset in finally restores the hooks for
        // other tests even if an assertion fails.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            Intent intent = new Intent().putExtra("PHONE", DRIVER);
            Activity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
            waitFor(() -> server.getIdCode(DRIVER) != null);
            idle();
            // triggerActions runs work due at the clock's current time, such as the countdown's
            // first tick, before the texts are checked.
            clock.triggerActions();
            idle();
            assertEquals("验证码已发送至" + DRIVER, text(code, R.id.tv_notice));
            assertEquals("60秒后重新发送", text(code, R.id.tv_resend));
            assertFalse(code.findViewById(R.id.tv_resend).isEnabled());
            // 59 one-second steps take the count from 60 down to 1; the 60th step ends it and
            // enables resend again.
            for (int i = 0; i < 59; i++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("1秒后重新发送", text(code, R.id.tv_resend));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            assertTrue(code.findViewById(R.id.tv_resend).isEnabled());
            assertEquals("重新发送", text(code, R.id.tv_resend));
            String first = server.getIdCode(DRIVER);
            click(code, R.id.tv_resend);
            // The wait relies on the server issuing a code for the resend that differs from the
            // first one.
            waitFor(() -> !first.equals(server.getIdCode(DRIVER)));
            idle();
            clock.triggerActions();
            idle();
            assertFalse(code.findViewById(R.id.tv_resend).isEnabled());

            String sent = server.getIdCode(DRIVER);
            // Picks a code sure to differ from the sent one: 111111 if the sent code is 000000,
            // otherwise 000000.
            String wrong = sent.equals("000000") ? "111111" : "000000";
            // Typing a full code submits it; after the refusal the input is cleared and no screen
            // opens.
            type(code, R.id.code_input, wrong);
            waitFor(() -> "验证码错误".equals(toast()));
            assertEquals("验证码错误", toast());
            assertEquals("", text(code, R.id.code_input));
            assertNull(shadowOf(code).getNextStartedActivity());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void newPasswordChecksInputAndShowsServerMessage() throws Exception {
        // CodeActivity runs only so the server issues a code for this phone; that code fills
        // NewPwdActivity's CODE extra, and the code screen is finished at the end.
        Activity code = Robolectric.buildActivity(CodeActivity.class,
                new Intent().putExtra("PHONE", DRIVER)).setup().get();
        waitFor(() -> server.getIdCode(DRIVER) != null);
        Intent intent = new Intent().putExtra("PHONE", DRIVER)
                .putExtra("CODE", server.getIdCode(DRIVER));
        Activity newPwd = Robolectric.buildActivity(NewPwdActivity.class, intent).setup().get();
        // The checks go in order: empty, then mismatch, then length; the first two toast at once,
        // while the six-character minimum is reported only after the request, hence the waitFor.
        click(newPwd, R.id.btn_confirm);
        assertEquals("请输入新密码", toast());
        type(newPwd, R.id.et_new_pwd, "654321");
        type(newPwd, R.id.et_new_pwd_confirm, "654322");
        click(newPwd, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(newPwd, R.id.et_new_pwd, "654");
        type(newPwd, R.id.et_new_pwd_confirm, "654");
        click(newPwd, R.id.btn_confirm);
        waitFor(() -> "密码不能少于6位".equals(toast()));
        assertEquals("密码不能少于6位", toast());
        assertNull(shadowOf(newPwd).getNextStartedActivity());
        code.finish();
    }

    @Test
    public void logoutClearsSessionWhenServerRefuses() throws Exception {
        AccountJobsTest.login(openLogin(), DRIVER, "123456");
        UserRepository repo = repo();
        repo.setVolumeType(true);
        repo.setSystemVolumeSize(50);
        repo.saveDutyStatus(true);
        // a new server knows no token, so the logout request fails
        server.stop();
        server = DriverServer.start(18089, new File("stubs/seed.json"));
        // Even though the request fails, every local value is reset: token and uuid empty, no
        // stored profile, duty and screen flags false, both volumes 0.
        Throwable[] failed = new Throwable[1];
        repo.reqLogout().subscribe(s -> { }, e -> failed[0] = e);
        waitFor(() -> failed[0] != null);
        assertTrue(failed[0] != null);
        assertFalse(repo.isLogin());
        assertEquals("", repo.getSP().getString("token"));
        assertEquals("", repo.getUserUuid());
        assertNull(repo.getUserInfoFromLocal());
        assertFalse(repo.getDutyStatus());
        assertFalse(repo.getScreenStatue());
        assertEquals(0, repo.getXFVolumeSize());
        assertEquals(0, repo.getImmobilizationVolumeSize());

        // A launcher built with no Intent goes straight to login, so no session is left.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
