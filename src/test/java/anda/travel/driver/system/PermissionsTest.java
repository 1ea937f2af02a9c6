package anda.travel.driver.system;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import anda.travel.base.LibBaseActivity;
import anda.travel.driver.R;
import anda.travel.driver.util.PermissionUtil;

/** LibBaseActivity.requestPermissions and PermissionUtil's tool: granted, rationale, denied, settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest extends SystemTestSupport {

    /** A screen that records what the permission flow reports to it. */
    public static class Host extends LibBaseActivity {
        final List<String> events = new ArrayList<>();

        @Override
        protected void onPermissionsDenied(String[] permissions) {
            events.add("denied " + String.join(",", permissions));
        }
    }

    private Host host;
    private ShadowApplication app;

    @Before
    public void openHost() {
        app = shadowOf(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The settings page was opened for this app; returning from it delivers the result. */
    private void returnFromSettings(Activity activity) {
        ShadowActivity.IntentForResult settings = settingsOpened(activity);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    }

    private static ShadowActivity.IntentForResult settingsOpened(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next.intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), next.intent.getDataString());
        assertEquals(1027, next.requestCode);
        return next;
    }

    private void request(String... permissions) {
        host.requestPermissions(permissions, () -> host.events.add("granted"), "需要定位权限");
    }

    /** The system's permission page answers the activity's request, as the platform delivers it. */
    private void answer(int result, String... expected) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        assertEquals(1001, asked.requestCode);
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(expected, names);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    @Test
    public void libBaseActivityAsksAndFallsBackToSettings() {
        app.grantPermissions(ACCESS_FINE_LOCATION);
        request(ACCESS_FINE_LOCATION);
        assertEquals("[granted]", host.events.toString());
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // Only the missing one is asked for; granting it runs the callback.
        app.denyPermissions(ACCESS_FINE_LOCATION);
        app.grantPermissions(CAMERA);
        request(CAMERA, ACCESS_FINE_LOCATION);
        answer(PERMISSION_GRANTED, ACCESS_FINE_LOCATION);
        assertEquals("[granted, granted]", host.events.toString());

        // Refused: the settings dialog; back from settings still refused, or granted there.
        request(ACCESS_FINE_LOCATION);
        answer(PERMISSION_DENIED, ACCESS_FINE_LOCATION);
        assertEquals("权限申请失败", dialogText(R.id.title_text));
        assertEquals("需要定位权限\n是否前往设置？", dialogText(R.id.content_text));
        clickDialog(R.id.confirm_button);
        returnFromSettings(host);
        assertEquals("denied " + ACCESS_FINE_LOCATION, host.events.get(2));
        request(ACCESS_FINE_LOCATION);
        answer(PERMISSION_DENIED, ACCESS_FINE_LOCATION);
        clickDialog(R.id.confirm_button);
        app.grantPermissions(ACCESS_FINE_LOCATION);
        returnFromSettings(host);
        assertEquals("granted", host.events.get(3));

        // An earlier refusal of another permission does not hold up one that is granted.
        app.denyPermissions(CAMERA);
        request(CAMERA);
        answer(PERMISSION_DENIED, CAMERA);
        clickDialog(R.id.cancel_button);
        request(ACCESS_FINE_LOCATION);
        assertEquals(5, host.events.size());
        assertEquals("granted", host.events.get(4));
    }

    @Test
    public void libBaseActivityShowsTheRationaleBeforeAsking() {
        app.denyPermissions(CAMERA);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        request(CAMERA);
        assertEquals("权限申请", dialogText(R.id.title_text));
        assertEquals("需要定位权限", dialogText(R.id.content_text));
        assertNull(shadowOf(host).getLastRequestedPermission());
        clickDialog(R.id.confirm_button);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(host).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void permissionToolReportsGrantedDeniedAndTheSettingsOutcome() {
        List<String> events = new ArrayList<>();
        PermissionUtil.PermissionTool tool = PermissionUtil.createTool(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                events.add("granted");
            }

            @Override
            public void onDenied(String... permissions) {
                events.add("denied " + String.join(",", permissions));
            }
        });
        app.grantPermissions(ACCESS_FINE_LOCATION);
        tool.requestPermissions(host, ACCESS_FINE_LOCATION);
        assertEquals("[granted]", events.toString());

        app.denyPermissions(CAMERA);
        tool.requestPermissions(host, ACCESS_FINE_LOCATION, CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(PermissionUtil.REQUEST_CODE_PERMISSIONS, asked.requestCode);
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        tool.onRequestPermissionsResult(host, asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertEquals("[granted, granted]", events.toString());

        // Refused, then cancel in the dialog: the refused ones are reported.
        tool.onRequestPermissionsResult(host, asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("权限获取失败", dialogText(R.id.title_text));
        clickDialog(R.id.cancel_button);
        assertEquals("denied " + CAMERA, events.get(2));

        // Refused, then settings: the result of an unrelated screen changes nothing; settings do.
        tool.onRequestPermissionsResult(host, asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        clickDialog(R.id.confirm_button);
        ShadowActivity.IntentForResult settings = settingsOpened(host);
        tool.onActivityResult(host, 7, Activity.RESULT_OK);
        assertEquals(3, events.size());
        tool.onActivityResult(host, settings.requestCode, Activity.RESULT_CANCELED);
        assertEquals("denied " + CAMERA, events.get(3));
        app.grantPermissions(CAMERA);
        tool.onActivityResult(host, settings.requestCode, Activity.RESULT_CANCELED);
        assertEquals("granted", events.get(4));
    }

}
