/*
 * Drives, under Robolectric, the app's runtime-permission flows, its server API declarations, push
 * alias and tag setup, order notifications, the PlusMinusView counter, the base screens' loading
 * dialog and click guard, and what UserRepository keeps across login and logout. Host is a real
 * LibBaseActivity that writes each granted or refused outcome into events, which the tests check
 * in order or by size. answer replays the permission page's reply into Host, settingsOpened finds
 * the app-details settings launch queued behind unanswered pages, and returnFromSettings hands
 * back the result of that launch. JUnit builds app and host anew for each test method.
 */
package anda.travel.driver.system;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.*;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import anda.travel.base.LibBaseActivity;
import anda.travel.base.LibBaseFragment;
import anda.travel.driver.R;
import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.jpush.JpushUtil;
import anda.travel.driver.jpush.NotifyUtils;
import anda.travel.driver.util.PermissionUtil;
import anda.travel.driver.widget.PlusMinusView;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import cn.jpush.android.api.JPushInterface;
import retrofit2.Retrofit;

/** Permissions, push, PlusMinusView, base screen helpers and UserRepository's local state. */
@RunWith(RobolectricTestRunner.class)
public class SystemPartsTest extends SystemTestSupport {

    private static final String LOC = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Extra under which the permission page intent carries the asked names; answer also derives
     * the results key from it by replacing NAMES with RESULTS.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** Records what the permission flows report. */
    public static class Host extends LibBaseActivity implements PermissionUtil.PermissionListener {
        /**
         * One string per reported outcome, in call order: "granted", or "denied " followed by the
         * comma-joined names.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void onPermissionsDenied(String[] permissions) {
            // Refusals reported through the base activity's hook land in the same list as direct
            // onDenied calls.
            onDenied(permissions);
        }

        public void onGranted() {
            // Also the success callback that request hands over, so each granted request adds one
            // entry.
            events.add("granted");
        }

        public void onDenied(String... permissions) {
            events.add("denied " + String.join(",", permissions));
        }
    }

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private final Host host = start(Host.class);

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private void request(String... permissions) {
        host.requestPermissions(permissions, host::onGranted, "需要定位权限");
    }

    /** The system's permission page answers, as the platform delivers it. */
    private void answer(int result, String expected) {
        // Takes the next queued launch, so answers must follow the order in which the pages were
        // opened, and checks that it asked for exactly the expected name.
        IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(NAMES);
        assertArrayEquals(new String[]{expected}, names);
        // RESULT_OK with the names echoed back and one int result per name, under the key made
        // from NAMES by swapping in RESULTS.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra(NAMES.replace("NAMES", "RESULTS"), new int[]{result}));
        idle();
    }

    private IntentForResult settingsOpened() {
        IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        // Unanswered permission pages still queue ahead of the settings launch and are skipped;
        // the settings launch's request code is what results go back under.
        while (next.intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(host).getNextStartedActivityForResult();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.intent.getAction());
        return next;
    }

    private void returnFromSettings() {
        // RESULT_CANCELED with no data, as coming back from settings gives, so the outcome rests
        // only on what app reports as held at that moment.
        shadowOf(host).receiveResult(settingsOpened().intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void libBaseActivityAsksExplainsAndFallsBackToSettings() {
        // Both are held, so request(LOC) should report granted with no page; after LOC is revoked,
        // only LOC of CAMERA and LOC reaches the page.
        app.grantPermissions(LOC, CAMERA);
        request(LOC);
        app.denyPermissions(LOC);
        request(CAMERA, LOC);
        answer(PackageManager.PERMISSION_GRANTED, LOC);
        assertEquals("[granted, granted]", host.events.toString());

        // Refused: the settings dialog; back from settings still refused, or granted there.
        request(LOC);
        answer(PackageManager.PERMISSION_DENIED, LOC);
        assertEquals("权限申请失败", dialogTitle());
        clickDialog(R.id.confirm_button);
        returnFromSettings();
        request(LOC);
        answer(PackageManager.PERMISSION_DENIED, LOC);
        clickDialog(R.id.confirm_button);
        app.grantPermissions(LOC);
        returnFromSettings();
        // Trace: two grants above, then LOC refused after the first settings visit, then granted
        // after the second because app granted it while settings was open.
        assertEquals("[granted, granted, denied " + LOC + ", granted]", host.events.toString());

        // An earlier refusal of another permission does not hold up a granted one.
        app.denyPermissions(CAMERA);
        request(CAMERA);
        answer(PackageManager.PERMISSION_DENIED, CAMERA);
        clickDialog(R.id.cancel_button);
        request(LOC);
        // There were four entries before; the cancelled CAMERA refusal and the LOC request
        // together add exactly one.
        assertEquals(5, host.events.size());

        // A rationale is wanted: the dialog first, the request on confirm.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        request(CAMERA);
        assertEquals("权限申请", dialogTitle());
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        clickDialog(R.id.confirm_button);
        answer(PackageManager.PERMISSION_GRANTED, CAMERA);
        assertEquals(6, host.events.size());
    }

    @Test
    public void permissionToolReportsGrantedDeniedAndTheSettingsOutcome() {
        PermissionUtil.PermissionTool tool = PermissionUtil.createTool(host);
        app.grantPermissions(LOC);
        tool.requestPermissions(host, LOC);
        tool.requestPermissions(host, LOC, CAMERA);
        // LOC is already held, so only CAMERA is passed to the platform.
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{CAMERA}, asked);
        // Results are fed in by hand under the tool's own request code, as the platform would
        // return them to the activity.
        int code = PermissionUtil.REQUEST_CODE_PERMISSIONS;
        tool.onRequestPermissionsResult(host, code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Empty arrays, sent by the platform for an interrupted request, still open the failure
        // dialog; this dialog is left unanswered and adds no entry.
        tool.onRequestPermissionsResult(host, code, new String[0], new int[0]);
        assertEquals("权限获取失败", dialogTitle());
        // Refused, then cancel in the dialog: the refused ones are reported.
        tool.onRequestPermissionsResult(host, code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限获取失败", dialogTitle());
        clickDialog(R.id.cancel_button);
        // Refused, then settings: only the settings' result counts.
        tool.onRequestPermissionsResult(host, code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        clickDialog(R.id.confirm_button);
        // Request code of the settings launch; onActivityResult acts only when given this code, as
        // the ignored code 7 shows.
        int settings = settingsOpened().requestCode;
        tool.onActivityResult(host, 7, Activity.RESULT_OK);
        // Each return from settings rechecks CAMERA: still refused, it adds "denied CAMERA"; after
        // app grants it, the same call adds "granted".
        tool.onActivityResult(host, settings, Activity.RESULT_CANCELED);
        app.grantPermissions(CAMERA);
        tool.onActivityResult(host, settings, Activity.RESULT_CANCELED);
        assertEquals("[granted, granted, denied " + CAMERA + ", denied " + CAMERA + ", granted]", host.events.toString());
    }

    @Test
    public void everyServerCallMakesItsRequest() throws Exception {
        Retrofit retrofit = RetrofitRequestTool.getRetrofit(new SP(host), ParseUtils.getInstance().getConfig().getHost());
        for (Class<?> api : new Class<?>[]{DriverApi.class, OrderApi.class}) {
            Object service = retrofit.create(api);
            // Every declared method of both interfaces is invoked; a declaration Retrofit rejects
            // fails the test through InvocationTargetException.
            for (Method method : api.getDeclaredMethods()) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Placeholders: 0 for int, false for boolean, null otherwise; a parameter of
                    // another primitive type, such as long, would make invoke throw.
                    args[i] = type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
                }
                method.invoke(service, args);   // Retrofit reads the method's annotations here
            }
        }
    }

    @Test
    public void pushSetsAliasAndTagAndPostsOrderNotifications() throws Exception {
        // "@[driver]" is the alias plus the tag set's text, so an empty id should give alias "@"
        // and the single tag "driver".
        JpushUtil.setAliasAndTags(host, "");
        assertEquals("@[driver]", JPushInterface.getAlias() + JPushInterface.getTags());
        JpushUtil.setAliasAndTags(host, "driver-1");
        assertEquals("driver-1", JPushInterface.getAlias());

        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新订单");
        bundle.putString(JPushInterface.EXTRA_ALERT, "您有新订单");
        NotifyUtils.showNotification(host, bundle, new Intent());
        // Without a title, the notification is expected to fall back to the title "司机端".
        bundle.remove(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        // Both posts must stay separate notifications for both texts to be found below; the short
        // pause puts them at different milliseconds.
        Thread.sleep(2);
        NotifyUtils.showNotification(host, bundle, new Intent());
        NotificationManager manager = host.getSystemService(NotificationManager.class);
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertEquals("order", n.getChannelId());
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ":" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        assertTrue(shown.containsAll(Arrays.asList("新订单:您有新订单", "司机端:您有新订单")));
        // The platform refuses a channel in a group never created.
        assertEquals(manager.getNotificationChannel("order").getGroup(), manager.getNotificationChannelGroups().get(0).getId());
    }

    @Test
    public void plusMinusViewCountsFromZeroTo999InYuan() {
        PlusMinusView view = new PlusMinusView(host, null);
        host.setContentView(view);
        List<Integer> changes = new ArrayList<>();
        view.setChangeListener(changes::add);
        TextView input = view.findViewById(R.id.tvInput);
        View minus = view.findViewById(R.id.imgMinus);
        View plus = view.findViewById(R.id.imgPlus);
        assertFalse(input.isSelected() || minus.isSelected() || !plus.isSelected());
        for (View v : new View[]{minus, plus}) {
            // Minus at 0 keeps the value at 0 but still notifies, giving the first 0 in changes;
            // plus then gives 1.
            v.performClick();
            idle();
        }
        assertEquals("1元", input.getText().toString());
        assertTrue(input.isSelected() && minus.isSelected() && plus.isSelected());
        // Setting the value in code also notifies, adding 999; at this ceiling plus is no longer
        // selected.
        view.setCurrentValue(999);
        assertFalse(plus.isSelected());
        // Plus at 999 keeps the value yet notifies again, hence the second 999.
        plus.performClick();
        assertEquals("999元", input.getText().toString());
        assertEquals("[0, 1, 999, 999]", changes.toString());
    }

    @Test
    public void loadingDialogClickGuardAndViewHelpers() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        host.showLoadingDelayed(true);
        // On looper time, 399 ms show nothing and the 400th ms shows the dialog; passing true made
        // it cancelable.
        looper.idleFor(Duration.ofMillis(399));
        assertNull(host.getLoadingDialog());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(shadowOf(host.getLoadingDialog()).isCancelable() && host.getLoadingDialog().isShowing());
        host.dismissLoading();
        // Dismissed before its delay: never shown.
        host.showLoadingDelayed(false);
        host.dismissLoading();
        looper.idleFor(Duration.ofSeconds(1));
        // After an early dismiss, the dialog must not be showing, even once the delay has passed.
        assertFalse(host.getLoadingDialog().isShowing());

        assertFalse(host.isFastClick());
        // A second call right after the first counts as fast; 450 ms later it no longer does.
        assertTrue(host.isFastClick());
        Thread.sleep(450);
        assertFalse(host.isFastClick());

        // A fragment forwards to its host; detached it does nothing.
        LibBaseFragment fragment = new LibBaseFragment();
        fragment.showLoading(false);
        assertFalse(host.getLoadingDialog().isShowing() || fragment.isFastClick());
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        fragment.showLoading(false);
        looper.idle();
        // Once attached, showLoading(false) goes to the host's dialog, which shows as not
        // cancelable.
        assertFalse(shadowOf(host.getLoadingDialog()).isCancelable() || !host.getLoadingDialog().isShowing());
        fragment.dismissLoading();
        host.isFastClick();
        // The click time is shared: host.isFastClick just before makes the fragment's call report
        // a fast click.
        assertFalse(host.getLoadingDialog().isShowing() || !fragment.isFastClick());
        View v = new View(host);
        fragment.invisibleViews(v);
        // The last call decides: goneViews after invisibleViews leaves the view GONE.
        host.goneViews(v);
        assertEquals(View.GONE, v.getVisibility());
    }

    @Test
    public void loginSetsLogoutClearsAndTheRestIsKept() {
        UserRepository repo = repo();
        assertTrue(repo.isReportAll());
        assertNull(repo.getLatLng());
        login();
        assertTrue(repo.getScreenStatue() && repo.getIsDependDriver());
        assertEquals(0, repo.getXFVolumeSize());
        repo.setVolumeType(true);
        assertEquals(100, repo.getXFVolumeSize());
        repo.saveAccount("13800000001");
        repo.setReportAll(false);
        repo.saveDutyStatus(true);
        repo.setCityLineUuid("line-hz-nb");
        // Only a point with both coordinates above 0 replaces the last one.
        repo.saveLatLng(new LatLng(30.27, 120.16));
        repo.saveLatLng(new LatLng(0, 120.2));
        repo.saveLatLng(new LatLng(30.3, -1));
        repo.saveLatLng(null);
        assertEquals(new LatLng(30.27, 120.16), repo.getLatLng());
        // The first emission of reqCancelMsg is the same list instance the repository then
        // returns, here holding four entries.
        assertSame(repo.reqCancelMsg().toBlocking().first(), repo.getCancelMsgList());
        assertEquals(4, repo.getCancelMsgList().size());
        repo.setLocalPayTypeList(new ArrayList<>());

        // Passengers' origins and destinations, in the trip's order.
        repo.savePassengerInfo(repo.getTripDetail("trip-2").toBlocking().first());
        assertEquals("[" + new NaviLatLng(30.2680, 120.1400) + ", " + new NaviLatLng(30.2440, 120.1820) + "]",
                repo.getPassOrigins().toString());
        assertEquals(new NaviLatLng(29.8600, 121.5450), repo.getPassDes().get(1));

        repo.logout();
        // Logout clears login, the screen and fixed-volume settings, duty status, driver
        // dependence, user info and pay types.
        assertFalse(repo.isLogin() || repo.getScreenStatue() || repo.isImmobilizationVolum()
                || repo.getDutyStatus() || repo.getIsDependDriver());
        assertEquals(0, repo.getImmobilizationVolumeSize());
        assertNull(repo.getUserInfoFromLocal());
        assertNull(repo.getLocalPayTypeList());
        // Account, the report-all flag, the city line and the last point are kept through logout.
        assertEquals("13800000001", repo.getAccount());
        assertFalse(repo.isReportAll());
        assertEquals("line-hz-nb", repo.getCityLineUuid());
        assertEquals(new LatLng(30.27, 120.16), repo.getLatLng());
    }
}
