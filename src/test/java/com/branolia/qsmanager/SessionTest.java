/*
 * Checks how a session ends: by the user's own logout, by a second login to the same account, or
 * by the server dropping the token. It also checks how failed requests show on screen. Each case
 * logs in through AppCase and changes the server's state, either with direct calls or by pointing
 * Constant.BASE_URL_1 at a closed port. It then acts on the app to see its reaction.
 */
package com.branolia.qsmanager;

import android.content.Intent;

import com.branolia.qsmanager.activity.HomeActivity;
import com.branolia.qsmanager.activity.LoginActivity;
import com.branolia.qsmanager.activity.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppCase {

    /**
     * The account must stay in the table with its flag cleared, so that the login screen can offer
     * its phone again.
     */
    private void assertLoggedOutTo(String phone) {
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(phone, text("tc_et_phone"));
        assertNull(stored(true));
        assertEquals(phone, stored(false).getLoginName());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        login();
        String token = stored(true).getToken();
        host.tap("iv_home_left").tap("tc_logout");
        assertLoggedOutTo("13800000001");
        // ApiServer's logOut drops the token without marking it replaced, so a later call with
        // that token gets status 999, not 998.
        assertEquals(999, call("qishi/getStoreZc.action", token, "userPhone", "").get("status").getAsInt());
    }

    @Test
    public void loginElsewhereForcesLogoutWithTheServersMessageAndQuitCloses() throws Exception {
        login();
        // A second login to the same account makes ApiServer issue a new token and mark the app's
        // token as replaced. The refresh below therefore gets 998 and its message.
        call("user/login.action", null, "loginName", "13800000001", "password", "123456");
        host.drag("pull_to_refresh", 300);
        assertLoggedOutTo("13800000001");
        assertEquals("您的账号已在其他设备登录", text("txt_dialog_content"));
        // 退出 closes every screen, leaving no activity on top.
        host.tap("退出");
        assertNull(host.top());
    }

    @Test
    public void endedSessionForcesLogoutFromAScreenWithAToast() throws Exception {
        login();
        // Logging out with the app's own token makes its next request get 999. That ends in a
        // toast and no dialog, unlike the 998 case.
        call("user/logOut.action", stored(true).getToken(), "loginName", "13800000001");
        host.tap("iv_home_left").tap("奖励提现");
        seen("toast: 登录已失效，请重新登录");
        assertLoggedOutTo("13800000001");
        assertFalse(host.screen().contains("txt_dialog_content"));
    }

    @Test
    public void unreachableServerShowsTheFailViewAndReloadWorksOnceItIsBack() throws Exception {
        host.launch();
        text("tc_et_phone", "13800000001");
        text("tc_et_pwd", "123456");
        // The click is not settled, and the address is closed before the host settles. This lets
        // login succeed while the home screen's own request fails.
        host.find("bt_login", 0).performClick();
        Constant.BASE_URL_1 = closedPort();
        host.settle().settle();
        assertTrue(host.top() instanceof HomeActivity);
        seen("[tv_fail_des_fm] 网络异常，请刷新重试！", "[bt_reload_fm] 重新加载");
        Constant.BASE_URL_1 = server.baseUrl();
        host.tap("bt_reload_fm");
        assertFalse(host.screen().contains("tv_fail_des_fm"));
        assertEquals(4, rows());
    }

    @Test
    public void dialogRequestsToastTheNetworkMessageOrTheErrorBodysMessage() throws Exception {
        host.launch();
        Constant.BASE_URL_1 = closedPort();
        host.type("tc_et_phone", "13800000001");
        text("tc_et_pwd", "123456");
        host.tap("bt_login");
        seen("toast: 网络异常，请刷新重试！");
        assertTrue(host.top() instanceof LoginActivity);
        Constant.BASE_URL_1 = server.baseUrl();
        // Once the server is back, the test logs in again before opening the track screen.
        host.settle().tap("bt_login").settle();
        // A track screen opened without a rider's phone asks without that field: HTTP 400 with a message.
        host.top().startActivity(new Intent(host.top(), MapActivity.class));
        host.settle();
        seen("toast: 缺少参数 userPhone");
    }
}
