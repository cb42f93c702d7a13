/*
 * Exercises the reward and withdrawal screens reached from the home side menu, using the amounts
 * and lists the server holds for the logged-in account. Tests read list rows through AppCase's row
 * and text helpers, and they compare status badges by resource name. Some server state is set up
 * first with direct calls, such as binding a bank card. ApiServer keeps bound cards and finished
 * withdrawals in memory, so a later screen sees earlier changes.
 */
package com.branolia.qsmanager;

import android.view.View;
import android.widget.TextView;

import com.branolia.qsmanager.activity.BindBank1Activity;
import com.branolia.qsmanager.activity.BindBankActivity;
import com.branolia.qsmanager.activity.EmptradeActivity;
import com.branolia.qsmanager.activity.NotTradeRewoardListAcitivity;
import com.branolia.qsmanager.activity.SupportBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppCase {

    /**
     * Logs in, opens the side menu, taps the row whose text is menuRow and returns the host for
     * chained steps.
     */
    private Host open(String menuRow) {
        return login().tap("iv_home_left").tap(menuRow);
    }

    /**
     * Gives the resource entry name of the image on the row's iv_shenhe view, so a badge is
     * compared by name.
     */
    private static String badge(View row) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(drawable(row.findViewById(R.id.iv_shenhe)));
    }

    @Test
    public void developmentDetailsOfDriversWithBadgesAndStatusFilter() {
        open("司机发展详情");
        seen("[title_middle] 发展详情");
        assertEquals(4, rows());
        assertEquals("丁伟", text(row(0), R.id.tv_name));
        assertEquals("zd_qs_mg_shenhetongguo", badge(row(0)));
        // Index 2 of getCompoundDrawables is the right-hand drawable: the first row has one and
        // the second has none.
        assertNotNull(((TextView) row(0).findViewById(R.id.tv_name)).getCompoundDrawables()[2]);
        assertEquals("zd_qs_mg_shenhebutongguo", badge(row(1)));
        assertNull(((TextView) row(1).findViewById(R.id.tv_name)).getCompoundDrawables()[2]);
        assertEquals("zd_qs_mg_shenhezhong", badge(row(2)));
        // ApiServer's recommendDetails keeps every row when status is empty, and otherwise only
        // the rows with that status, here one.
        host.tap("筛选").tap("审核未通过");
        assertEquals(1, rows());
        assertEquals("许亮", text(row(0), R.id.tv_name));
    }

    @Test
    public void detailsFailViewReloadsThenScrollingLoadsTheNextPage() throws Exception {
        login().tap("iv_home_left");
        Constant.BASE_URL_1 = closedPort();
        host.tap("骑手发展详情");
        seen("[tv_fail_des] 网络异常，请刷新重试！", "[bt_reload] 重新加载");
        Constant.BASE_URL_1 = server.baseUrl();
        // bt_reload asks again at the restored address, and the fail view must then go away.
        host.tap("bt_reload");
        assertFalse(host.screen().contains("tv_fail_des"));
        // ApiServer pages ten rows per request, so the first page fills exactly 10 rows.
        assertEquals(10, rows());
        assertEquals("朱军", text(row(0), R.id.tv_name));
        assertEquals("zd_qs_mg_xinxiyichang", badge(row(6)));
        // Dragging up asks for page 2. With 13 rows, totalPage is (13 + 9) / 10 = 2, and page 2
        // holds indexes 10 to 12, so row 12 is the last.
        host.drag("pull_to_refresh", -600);
        assertEquals(13, rows());
        assertEquals("王小明", text(row(12), R.id.tv_name));
    }

    @Test
    public void walletShowsTheRiderAndDriverCards() {
        open("奖励提现");
        // Index 0 is the rider card and index 1 the driver card. ApiServer counts usable as the
        // sum of unsettled rewards, and total as usable plus settled rewards plus JL trades.
        assertEquals("众包骑手业绩核算", text("tc_tv_account", 0));
        assertEquals("75.50", text("zd_mg_tv_usableamount", 0));
        assertEquals("255.50", text("zd_mg_tv_totalamount", 0));
        assertEquals("13", text("zd_mg_tv_recommendcount", 0));
        assertEquals("众包司机业绩核算", text("tc_tv_account", 1));
        assertEquals("80.00", text("zd_mg_tv_usableamount", 1));
        assertEquals("180.00", text("zd_mg_tv_totalamount", 1));
        assertEquals("4", text("zd_mg_tv_recommendcount", 1));
    }

    @Test
    public void rewardExplanationOpensForTheCardAndCloses() {
        // Index 1 picks the driver card, whose explanation is the jiangli_driver string.
        open("奖励提现").tap("ll_jiangli", 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jiangli_driver), text("tv_jiangli_content"));
        host.tap("bt_know");
        assertFalse(host.screen().contains("tv_jiangli_content"));
    }

    @Test
    public void financeDetailsShowEachTradeTypeWithSignAndStatus() {
        open("奖励提现").tap("tv_chayundan", 0);
        assertTrue(host.top() instanceof EmptradeActivity);
        // ApiServer sorts trades newest first by createTime. The first four rows are taken as a
        // failed payout, a paid one, a reward and one with an error.
        assertEquals(7, rows());
        View failed = row(0), paid = row(1), reward = row(2), error = row(3);
        assertEquals("-", text(failed, R.id.tv_plus));
        assertEquals("30.00元", text(failed, R.id.tv_amount));
        assertEquals("付款失败", text(failed, R.id.tv_status_1));
        // A paid row hides tv_status_1 rather than showing an empty status.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_status_1).getVisibility());
        assertEquals("推荐奖励-郑斌", text(reward, R.id.tv_name));
        assertEquals("+", text(reward, R.id.tv_plus));
        assertEquals("审核通过", text(reward, R.id.tv_status).trim());
        assertEquals("-", text(error, R.id.tv_plus));
        assertEquals("信息异常", text(error, R.id.tv_status).trim());
    }

    @Test
    public void withdrawalToTheBoundCardAddsTheTradeAndEmptiesTheRewards() throws Exception {
        login();
        String token = stored(true).getToken();
        // ApiServer accepts the second bind only for the number the first one stored, so these two
        // calls must come in this order.
        call("trade/empBindingBankInfo.action", token, "ID", "110101199003074512", "cardNum", "6222021234567890");
        call("trade/empBindingSecondBankInfo.action", token, "bankName", "工商银行", "cardNum", "6222021234567890");
        host.tap("iv_home_left").tap("奖励提现").tap("tv_jiesuan", 0);
        assertEquals(3, rows());
        assertEquals("朱军", text(row(0), R.id.tv_name));
        assertEquals("20.00元", text(row(0), R.id.tv_amount));
        assertTrue(text(row(0), R.id.tv_time).endsWith("审核中"));
        host.tap("bt_tixian");
        // The page offers the whole usable amount, and the bank line adds the card's last four
        // digits: 6222021234567890 gives 7890.
        assertEquals("￥75.50", text("tv_title"));
        assertEquals("张经理", text("tv_name"));
        assertEquals("工商银行 (7890)", text("tv_bank_info"));
        host.tap("bt_tixian");
        seen("toast: 提现申请已提交");
        assertTrue(host.top() instanceof EmptradeActivity);
        // ApiServer adds the withdrawal as a TX trade with the current time, so it sorts to row 0.
        // It also moves every reward to settled, which makes usable 0.00 while total stays the
        // same.
        assertEquals("75.50元", text(row(0), R.id.tv_amount));
        assertEquals("付款中", text(row(0), R.id.tv_status_1));
        host.back();
        assertEquals("0.00", text("zd_mg_tv_usableamount", 0));
        host.tap("tv_jiesuan", 0);
        // With no unsettled rewards left, the list shows the no-data text and the withdraw button
        // is disabled.
        seen("[tv_fail_des] 暂时没有符合条件的数据");
        assertFalse(host.find("bt_tixian", 0).isEnabled());
    }

    @Test
    public void withdrawalWithoutCardBindsOneWithTheChosenBank() {
        open("奖励提现").tap("tv_jiesuan", 0).tap("bt_tixian");
        // No card has been bound here, so the withdrawal opens the binding flow instead of the
        // confirmation page.
        assertTrue(host.top() instanceof BindBankActivity);
        assertEquals("张经理", text("tc_tv_name"));
        text("tc_et_idcard", "110101199003074512");
        text("tc_et_banknum", "6217001234567890");
        host.tap("tc_next");
        assertTrue(host.top() instanceof BindBank1Activity);
        assertEquals("6217001234567890", text("tc_tv_banknum_1"));
        // No bank is filled in for this number, so one must be chosen before completing.
        assertEquals("", text("tc_tv_bank_name_1"));
        host.tap("tc_complete");
        seen("toast: 请选择银行类别");
        host.tap("tv_support_bank");
        assertEquals(6, rows());
        host.tap("招商银行");
        assertEquals("招商银行", text("tc_tv_bank_name_1"));
        host.tap("tc_complete");
        seen("toast: 绑定成功");
        // A finished binding returns to the reward list, whose withdrawal page now names the
        // chosen bank.
        assertTrue(host.top() instanceof NotTradeRewoardListAcitivity);
        host.tap("bt_tixian");
        assertEquals("招商银行 (7890)", text("tv_bank_info"));
    }

    @Test
    public void bindBankChecksItsFieldsAndAKnownBankCannotBeChangedFromTheList() {
        open("奖励提现").tap("tv_jiesuan", 0).tap("bt_tixian").tap("tc_next");
        // The fields are checked in order: missing ID, missing card number, then the ID's format.
        // The screen stays on BindBankActivity throughout.
        seen("toast: 请输入身份证号码");
        text("tc_et_idcard", "1234");
        host.tap("tc_next");
        seen("toast: 请输入银行卡号");
        text("tc_et_banknum", "6222021234567890");
        host.tap("tc_next");
        seen("toast: 身份证号码格式不正确");
        assertTrue(host.top() instanceof BindBankActivity);
        text("tc_et_idcard", "110101199003074512");
        host.tap("tc_next");
        // This number already yields a bank, so tapping another bank in the list changes nothing
        // and leaves the list screen open.
        assertEquals("工商银行", text("tc_tv_bank_name_1"));
        host.tap("tv_support_bank").tap("建设银行");
        assertTrue(host.top() instanceof SupportBankActivity);
        host.back();
        assertTrue(host.top() instanceof BindBank1Activity);
        assertEquals("工商银行", text("tc_tv_bank_name_1"));
    }
}
