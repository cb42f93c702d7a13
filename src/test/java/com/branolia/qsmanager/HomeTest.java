/*
 * Robolectric tests that log in through the app against the local ApiServer started by AppCase and
 * check the home screen. They cover the rider markers and map framing, the rider list's phone
 * filter and pull-down reload, and opening a rider's orders on the map once location permission is
 * answered. The last test covers the side drawer. Each test drives Host with taps, typing, drags,
 * Back and permission answers, then reads the map, list rows or screen text.
 */
package com.branolia.qsmanager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.branolia.qsmanager.activity.HomeActivity;
import com.branolia.qsmanager.activity.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppCase {

    /** Types a phone filter and waits out its debounce. */
    private void filter(String phone) {
        // Host.type focuses the field and sets its text, and settle runs the main looper for at
        // least 900 ms, so the filter's delay has passed before rows are counted.
        host.type("tc_et_phone", phone).settle();
    }

    @Test
    public void riderPositionsAreMarkedAndFramed() {
        login();
        List<Marker> markers = host.map().getMapScreenMarkers();
        assertEquals(4, markers.size());
        assertEquals(30.2741, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(120.21, markers.get(3).getPosition().longitude, 1e-9);
        // The frame is checked corner by corner to 1e-9. Its northeast longitude 120.21 equals the
        // fourth marker's longitude.
        LatLngBounds camera = host.map().getCameraBounds();
        assertEquals(30.246, camera.southwest.latitude, 1e-9);
        assertEquals(120.1302, camera.southwest.longitude, 1e-9);
        assertEquals(30.2905, camera.northeast.latitude, 1e-9);
        assertEquals(120.21, camera.northeast.longitude, 1e-9);
    }

    @Test
    public void riderListFiltersByAnyPartOfThePhoneAndPullDownReloadsIt() {
        login();
        // seen looks for a substring of Host.screen, so these lines must be next to each other,
        // each written as "[id] text".
        seen("[tv_phone] 13900000011\n[tv_status] 骑手工作中\n[tv_phone] 13900000012\n[tv_status] 骑手休息了");
        assertEquals(4, rows());
        // "0013" sits in the middle of 13900000013, so a match inside the number counts, not just
        // one at its start.
        filter("0013");
        assertEquals(1, rows());
        assertEquals("13900000013", text("tv_phone"));
        filter("555");
        assertEquals(0, rows());
        filter("");
        assertEquals(4, rows());
        filter("0012");
        assertEquals(1, rows());
        // A 300px downward drag on the list layout; afterwards all four rows return though the
        // field still holds 0012.
        host.drag("pull_to_refresh", 300);
        assertEquals(4, rows());
    }

    @Test
    public void tappedRidersOrdersAreDrawnWithTheirNumbers() {
        // Tapping the phone text climbs to its list row and clicks that item.
        login().tap("13900000011");
        // The map only opens after the permission answer.
        assertTrue(host.top() instanceof HomeActivity);
        host.permission(true);
        assertTrue(host.top() instanceof MapActivity);
        AMap map = host.map();
        assertEquals(2, map.getPolylines().size());
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(4, markers.size());
        assertEquals("QS202403150001", markers.get(1).getOptions().getSnippet());
        assertEquals("QS202403150002", markers.get(3).getOptions().getSnippet());
        // A marker click shows its info window; the same click again at 610 hides it.
        host.marker(1, false);
        assertTrue(markers.get(1).isInfoWindowShown());
        host.marker(1, true);
        seen("toast: 点击订单QS202403150001");
        host.marker(1, false);
        assertFalse(markers.get(1).isInfoWindowShown());
    }

    @Test
    public void anOrderWithoutPointsIsSkippedAndTheNextOneIsDrawn() {
        login();
        filter("0014");
        host.tap("13900000014").permission(true);
        AMap map = host.map();
        // One line only, and the second marker's number is the order after the skipped one.
        assertEquals(1, map.getPolylines().size());
        assertEquals("QS202403160009", map.getMapScreenMarkers().get(1).getOptions().getSnippet());
    }

    @Test
    public void locationPermissionDeniedToastsThenAsksWithReasonAndOnceGrantedOpensAtOnce() {
        login().tap("13900000011").permission(false);
        seen("toast: 拒绝开启定位权限");
        assertTrue(host.top() instanceof HomeActivity);
        // After a denial Host makes the rationale flag true, so this tap shows the explanation
        // dialog instead of asking at once.
        host.tap("13900000011");
        seen("使用地图需要开启定位权限");
        host.tap("确定").permission(true);
        assertTrue(host.top() instanceof MapActivity);
        // Permission is now granted, so the map opens with no dialog.
        host.back().tap("13900000012");
        assertTrue(host.top() instanceof MapActivity);
        assertEquals(0, host.map().getPolylines().size());
    }

    @Test
    public void drawerShowsTheUserAndTheMenuAndBackClosesIt() {
        login().tap("iv_home_left");
        assertEquals("张经理", text("tc_tv_nick"));
        assertEquals("区域经理", text("tc_tv_position"));
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.lg_wode_list_name);
        int[] icons = {R.drawable.lg_icon_qishi, R.drawable.lg_icon_driver, R.drawable.lg_icon_tixian};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text("lg_tv_name", i));
            // drawable reads the resource id the ImageView's drawable was created from.
            assertEquals(icons[i], drawable(host.find("lg_iv_icon", i)));
        }
        // Back goes to the top focusable window and closes the drawer, not the activity.
        host.back();
        assertTrue(host.top() instanceof HomeActivity);
        assertFalse(host.screen().contains("tc_tv_nick"));
    }
}
