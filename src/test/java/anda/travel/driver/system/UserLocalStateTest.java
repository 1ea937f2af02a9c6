package anda.travel.driver.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.entity.CityTripPassDetailEntity;
import anda.travel.driver.data.user.UserRepository;

/** UserRepository's local state: what login sets, what logout clears and what it keeps. */
@RunWith(RobolectricTestRunner.class)
public class UserLocalStateTest extends SystemTestSupport {

    @Test
    public void loginSetsLogoutClearsAndTheRestIsKept() {
        UserRepository repo = repo();
        assertTrue(repo.isReportAll());
        assertFalse(repo.getDutyStatus());
        assertNull(repo.getLatLng());

        login("13800000001");
        assertTrue(repo.isLogin());
        assertTrue(repo.getScreenStatue());
        assertTrue(repo.getIsDependDriver());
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
        assertEquals(30.27, repo.getLatLng().latitude, 0);
        assertEquals(120.16, repo.getLatLng().longitude, 0);

        List<CancelReasonEntity> reasons = repo.reqCancelMsg().toBlocking().first();
        assertEquals(4, reasons.size());
        assertSame(reasons, repo.getCancelMsgList());
        repo.setLocalPayTypeList(new ArrayList<>());

        repo.logout();
        assertFalse(repo.isLogin());
        assertFalse(repo.getScreenStatue());
        assertFalse(repo.isImmobilizationVolum());
        assertEquals(0, repo.getImmobilizationVolumeSize());
        assertFalse(repo.getDutyStatus());
        assertFalse(repo.getIsDependDriver());
        assertNull(repo.getUserInfoFromLocal());
        assertNull(repo.getLocalPayTypeList());
        assertEquals("13800000001", repo.getAccount());
        assertFalse(repo.isReportAll());
        assertEquals("line-hz-nb", repo.getCityLineUuid());
        assertEquals(30.27, repo.getLatLng().latitude, 0);
    }

    @Test
    public void passengerOriginsAndDestinationsFollowTheSavedTrip() {
        login("13800000001");
        UserRepository repo = repo();
        CityTripDetailEntity trip = repo.getTripDetail("trip-2").toBlocking().first();
        repo.savePassengerInfo(trip);
        List<CityTripPassDetailEntity> passengers = repo.getPassengerInfo();
        assertEquals(2, passengers.size());
        List<NaviLatLng> origins = repo.getPassOrigins();
        List<NaviLatLng> destinations = repo.getPassDes();
        assertEquals(new NaviLatLng(30.2680, 120.1400), origins.get(0));
        assertEquals(new NaviLatLng(30.2440, 120.1820), origins.get(1));
        assertEquals(new NaviLatLng(29.8750, 121.5480), destinations.get(0));
        assertEquals(new NaviLatLng(29.8600, 121.5450), destinations.get(1));

        repo.savePassengerInfo(repo.getTripDetail("trip-0").toBlocking().first());
        assertEquals(1, repo.getPassOrigins().size());
        assertEquals(new NaviLatLng(30.2910, 120.2130), repo.getPassDes().get(0));
    }
}
