package com.branolia.qsmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import apistub.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Runs the API stand-in for each test with the app pointed at it; logs in and reads the screen. */
public abstract class AppCase {
    protected ApiServer server;
    protected Host host;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0);
        Constant.BASE_URL_1 = server.baseUrl();
        host = new Host();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app and logs in as 13800000001, typing and tapping as a user does. */
    protected Host login() {
        host.launch();
        text("tc_et_phone", "13800000001");
        text("tc_et_pwd", "123456");
        return host.tap("bt_login").settle();
    }

    /** Types into a field where nothing waits on the typing. */
    protected void text(String id, String value) {
        ((TextView) host.find(id, 0)).setText(value);
    }

    protected String text(String id) {
        return text(id, 0);
    }

    protected String text(String id, int n) {
        return ((TextView) host.find(id, n)).getText().toString();
    }

    protected void seen(String... texts) {
        String screen = host.screen();
        for (String t : texts) {
            if (!screen.contains(t)) {
                throw new AssertionError("not on screen: " + t + "\n" + screen);
            }
        }
    }

    protected static int drawable(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private ListView list() {
        return ((PullToRefreshListView) host.find("pull_to_refresh", 0)).getRefreshableView();
    }

    /** The rows of the list on screen, headers and footers left out. */
    protected int rows() {
        ListView list = list();
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The n-th row of the list on screen, as its adapter draws it. */
    protected View row(int n) {
        ListView list = list();
        return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static UserResultBean stored(boolean login) {
        return SQLite.select().from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(login)).querySingle();
    }

    /** An address on this machine where nothing listens. */
    protected static String closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** Calls the stand-in as another client would: a path under wuliu-app-emp/, then name, value pairs. */
    protected JsonObject call(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "wuliu-app-emp/" + path).post(body.build());
        if (token != null) {
            request.header("token", token);
        }
        return new Gson().fromJson(new OkHttpClient().newCall(request.build()).execute().body().string(), JsonObject.class);
    }
}
