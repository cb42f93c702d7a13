/*
 * Drives the login screen under Robolectric through the host that AppCase shares, and checks what
 * the screen leaves in the DBFlow table of UserResultBean rows. Each test seeds accounts with
 * store, launches the app and acts on views by their id names. It then reads back either the
 * screen or a saved account, selected by whether its login flag is set. Beyond login itself, the
 * tests cover the list of remembered accounts, the password-recovery screen and the upgrade of a
 * version 1 database.
 */
package com.branolia.qsmanager;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.branolia.qsmanager.activity.FindPwdActivity;
import com.branolia.qsmanager.activity.HomeActivity;
import com.branolia.qsmanager.activity.LoginActivity;
import com.branolia.qsmanager.bean.UserResultBean;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves one account row whose token is made from the name. The login flag and updateTime
     * decide which rows the login screen offers, as the tests below show.
     */
    private static void store(String name, boolean login, long time) {
        UserResultBean user = new UserResultBean();
        user.setLoginName(name);
        user.setToken("t" + name);
        user.setLogin(login);
        user.setUpdateTime(time);
        FlowManager.getModelAdapter(UserResultBean.class).save(user);
    }

    @Test
    public void startShowsLoginPrefilledWithNewestLoggedOutAccount() {
        // The logged-in row is the newest (300), yet the phone field gets 13800000002 (200). Only
        // logged-out accounts are offered, newest first, so 13800000003 (100) loses too.
        store("13800000003", false, 100);
        store("13800000002", false, 200);
        store("13800000001", true, 300);
        host.launch();
        assertTrue(app instanceof MyApplication);
        assertEquals(app, FlowManager.getContext());
        assertTrue(app.getDatabasePath("AppDatabase.db").exists());
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("13800000002", text("tc_et_phone"));
    }

    @Test
    public void loginSavesUserAsLoggedInAndOpensHome() {
        host.launch();
        EditText pwd = (EditText) host.find("tc_et_pwd", 0);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on tc_cb_pwd flips the masking, so the second tap hides the text again.
        host.tap("tc_cb_pwd");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.tap("tc_cb_pwd");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        text("tc_et_phone", "13800000002");
        text("tc_et_pwd", "654321");
        // 13800000002 with 654321 is a pair the server accepts. The next test shows that
        // 13800000001 with the same password is refused.
        host.tap("bt_login");
        assertTrue(host.top() instanceof HomeActivity);
        UserResultBean user = stored(true);
        assertEquals("13800000002", user.getLoginName());
        assertEquals("李主管", user.getUserName());
        assertEquals("站点主管", user.getPosition());
        // Only a non-empty token is checked, because the server makes a new one at each login.
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void loginChecksPhoneAndPasswordLengthBeforeAskingAndShowsTheServersRefusal() {
        // The checks run in order: phone, then password present, then password length. Each step
        // fixes one field, so the next tap meets the next check.
        host.launch().tap("bt_login");
        seen("toast: 请输入手机号");
        host.type("tc_et_phone", "13800000001").tap("bt_login");
        seen("toast: " + app.getString(R.string.input_pwd));
        // Five and seventeen characters both give the length hint, while six goes on to the
        // server.
        host.type("tc_et_pwd", "12345").tap("bt_login");
        seen("toast: " + app.getString(R.string.pwd_len_hint));
        host.type("tc_et_pwd", "12345678901234567").tap("bt_login");
        seen("toast: " + app.getString(R.string.pwd_len_hint));
        // Every local check passes here, so the toast carries the server's own refusal. The screen
        // stays put and no account is saved as logged in.
        host.type("tc_et_pwd", "654321").tap("bt_login");
        seen("toast: 用户名或密码错误");
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(stored(true));
    }

    @Test
    public void storedAccountsListNewestFirstFillThePhoneAndDelete() {
        store("13800000001", false, 100);
        store("13800000002", false, 200);
        store("13800000003", true, 300);
        // The list leaves out the logged-in 13800000003 and orders the rest by updateTime, newest
        // first: 13800000002 (200) above 13800000001 (100).
        host.launch().tap("iv_phone");
        assertEquals("13800000002", text("lg_tv_name", 0));
        assertEquals("13800000001", text("lg_tv_name", 1));
        host.tap("lg_tv_name", 1);
        assertEquals("13800000001", text("tc_et_phone"));
        // Deleting row 0 removes 13800000002 from the table and empties the phone field, even
        // though the field held 13800000001. The other two rows remain.
        host.tap("iv_phone").tap("lg_iv_icon", 0);
        assertEquals("", text("tc_et_phone"));
        List<UserResultBean> left = SQLite.select().from(UserResultBean.class).queryList();
        assertEquals(2, left.size());
        for (UserResultBean u : left) {
            assertFalse(u.getLoginName().equals("13800000002"));
        }
    }

    @Test
    public void findPasswordIsNotOpenYetAndItsScreenShows() {
        // The link only shows a toast. Yet the activity is declared in the manifest, since
        // queryIntentActivities finds exactly one match, and it opens when started directly.
        host.launch().tap("tv_find_pwd");
        seen("toast: 找回密码功能暂未开放");
        Intent intent = new Intent(app, FindPwdActivity.class);
        assertEquals(1, app.getPackageManager().queryIntentActivities(intent, 0).size());
        host.top().startActivity(intent);
        host.settle();
        assertTrue(host.top() instanceof FindPwdActivity);
        assertEquals("找回密码", text("title_middle"));
    }

    @Test
    public void versionOneDatabaseGainsPositionAndKeepsItsAccounts() {
        File file = app.getDatabasePath("AppDatabase.db");
        // Builds a version 1 file by hand: its table has no position column and holds one
        // logged-out account.
        app.deleteDatabase(file.getName());
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE `UserResultBean`(`token` TEXT, `userName` TEXT, `loginName` TEXT, `isLogin` INTEGER, `updateTime` INTEGER, PRIMARY KEY(`loginName`))");
        v1.execSQL("INSERT INTO UserResultBean VALUES ('t1', '张经理', '13800000001', 0, 100)");
        v1.setVersion(1);
        v1.close();
        // Initialising DBFlow again makes it open this file, which starts at version 1; the
        // asserts below expect it to reach version 2.
        FlowManager.init(app);
        host.launch();
        assertEquals("13800000001", text("tc_et_phone"));
        UserResultBean user = stored(false);
        assertEquals("张经理", user.getUserName());
        assertNull(user.getPosition());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // This query fails unless the upgrade added the position column, and the single row shows
        // the account survived.
        try (Cursor c = db.rawQuery("SELECT position FROM UserResultBean", null)) {
            assertEquals(2, db.getVersion());
            assertEquals(1, c.getCount());
        } finally {
            db.close();
        }
    }
}
