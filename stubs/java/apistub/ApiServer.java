// Stands in for the wuliu-app-emp server behind AskApi: its 14 form POSTs, answered from
// /apistub/data.json and the changes earlier calls made (kept in memory).
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class ApiServer {
    private static final String ROOT = "/wuliu-app-emp/";
    private static final List<String> PATHS = Arrays.asList("user/logOut.action", "trade/withdrawalsInfo.action",
            "trade/performanceAccount.action", "trade/getEmpTrade.action", "trade/notTradeRewardList.action",
            "trade/getHoldBank.action", "trade/empBindingSecondBankInfo.action", "trade/empBindingBankInfo.action",
            "trade/empWithdrawals.action", "recommend/recommendDetails.action", "qishi/getStoreZc.action",
            "recommend/qishiFinalPosition.action", "qishi/getQishiTransitBill.action");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final Set<String> replaced = new HashSet<>();
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final HttpServer http;

    private ApiServer(HttpServer http) throws IOException {
        this.http = http;
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/apistub/data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http);
        http.createContext(ROOT, server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.getInteger("api.port", 4040)).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            out = answer(ex.getRequestURI().getPath().substring(ROOT.length()), form(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("token"));
            if (out == null) {
                code = 404;
                out = bean(0, "接口不存在", null, 0);
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            out = bean(0, e.getMessage(), null, 0);
        } catch (RuntimeException e) {
            code = 500;
            out = bean(0, "服务器错误", null, 0);
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            f.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    private static String need(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null) throw new IllegalArgumentException("缺少参数 " + name);
        return v;
    }

    private static int page(Map<String, String> f) {
        try {
            return Integer.parseInt(need(f, "currentPage").trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数格式错误 currentPage");
        }
    }

    private static JsonObject bean(int status, String message, JsonElement result, int totalPage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("result", result);
        o.addProperty("totalPage", totalPage);
        return o;
    }

    private synchronized JsonObject answer(String path, Map<String, String> f, String token) {
        if (path.equals("user/login.action")) return login(need(f, "loginName"), need(f, "password"));
        if (!PATHS.contains(path)) return null;
        JsonObject acc = tokens.get(token);
        if (acc == null) {
            return replaced.contains(token) ? bean(998, "您的账号已在其他设备登录", null, 0)
                    : bean(999, "登录已失效，请重新登录", null, 0);
        }
        String name = acc.get("loginName").getAsString();
        switch (path) {
            case "user/logOut.action":
                need(f, "loginName");
                tokens.remove(token);
                current.remove(name);
                return bean(1, "退出成功", null, 0);
            case "qishi/getStoreZc.action":
                return riders(acc, need(f, "userPhone"), false);
            case "recommend/qishiFinalPosition.action":
                return riders(acc, need(f, "userPhone"), true);
            case "qishi/getQishiTransitBill.action": {
                String phone = need(f, "userPhone");
                JsonArray orders = new JsonArray();
                for (JsonElement r : acc.getAsJsonArray("riders")) {
                    if (str(r, "userPhone").equals(phone)) orders = r.getAsJsonObject().getAsJsonArray("orders");
                }
                return bean(1, "查询成功", orders, 0);
            }
            case "recommend/recommendDetails.action": {
                String status = need(f, "status");
                int p = page(f);
                return paged(sorted(list(acc, need(f, "queryType"), "recommends"), "createTime",
                        r -> status.isEmpty() || status.equals(str(r, "status"))), p);
            }
            case "trade/performanceAccount.action": {
                String type = need(f, "queryType");
                BigDecimal total = sum(list(acc, type, "settled")).add(usable(acc, type));
                for (JsonElement t : list(acc, type, "trades")) {
                    if ("JL".equals(str(t, "tradeType"))) total = total.add(new BigDecimal(str(t, "amount")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("usableAmount", money(usable(acc, type)));
                o.addProperty("totalAmount", money(total));
                o.addProperty("recommendCount", String.valueOf(list(acc, type, "recommends").size()));
                o.addProperty("queryType", type);
                return bean(1, "查询成功", o, 0);
            }
            case "trade/getEmpTrade.action": {
                int p = page(f);
                return paged(sorted(list(acc, need(f, "queryType"), "trades"), "createTime", r -> true), p);
            }
            case "trade/notTradeRewardList.action": {
                int p = page(f);
                return paged(sorted(list(acc, need(f, "queryType"), "rewards"), "recommendTime", r -> true), p);
            }
            case "trade/getHoldBank.action": {
                need(f, "userPhone");
                JsonArray banks = new JsonArray();
                for (JsonElement b : data.getAsJsonArray("banks")) banks.add(card(null, str(b, "bankName")));
                return bean(1, "查询成功", banks, 0);
            }
            case "trade/empBindingBankInfo.action": {
                String id = need(f, "ID").trim();
                String num = need(f, "cardNum").replace(" ", "");
                if (!id.matches("\\d{17}[\\dXx]")) return bean(0, "身份证号码格式不正确", null, 0);
                if (!num.matches("\\d{16,19}")) return bean(0, "银行卡号格式不正确", null, 0);
                String bank = null;
                for (JsonElement b : data.getAsJsonArray("banks")) {
                    JsonElement prefix = b.getAsJsonObject().get("prefix");
                    if (prefix != null && num.startsWith(prefix.getAsString())) bank = str(b, "bankName");
                }
                JsonObject card = card(num, bank);
                cards.put(name, card);
                return bean(1, "验证成功", card.deepCopy(), 0);
            }
            case "trade/empBindingSecondBankInfo.action": {
                String bank = need(f, "bankName");
                String num = need(f, "cardNum").replace(" ", "");
                JsonObject card = cards.get(name);
                if (card == null || !num.equals(str(card, "cardNum"))) return bean(0, "请先验证银行卡信息", null, 0);
                boolean known = false;
                for (JsonElement b : data.getAsJsonArray("banks")) known |= str(b, "bankName").equals(bank);
                if (!known) return bean(0, "请选择银行类别", null, 0);
                card.addProperty("bankName", bank);
                return bean(1, "绑定成功", card.deepCopy(), 0);
            }
            case "trade/withdrawalsInfo.action": {
                String type = need(f, "queryType");
                JsonObject o = new JsonObject();
                o.addProperty("usableAmount", money(usable(acc, type)));
                o.addProperty("empName", str(acc, "userName"));
                JsonArray bankInfo = new JsonArray();
                JsonObject card = cards.get(name);
                if (card != null && !card.get("bankName").isJsonNull()) {
                    JsonObject b = new JsonObject();
                    b.addProperty("bankName", str(card, "bankName"));
                    b.addProperty("bankCardNum", str(card, "cardNum"));
                    bankInfo.add(b);
                }
                o.add("bankInfo", bankInfo);
                return bean(1, "查询成功", o, 0);
            }
            case "trade/empWithdrawals.action": {
                String type = need(f, "queryType");
                JsonObject card = cards.get(name);
                if (card == null || card.get("bankName").isJsonNull()) return bean(0, "请先绑定银行卡", null, 0);
                BigDecimal amount = usable(acc, type);
                if (amount.signum() <= 0) return bean(0, "没有可提现的金额", null, 0);
                JsonObject t = new JsonObject();
                t.addProperty("titleName", "提现");
                t.addProperty("createTime", System.currentTimeMillis());
                t.addProperty("amount", money(amount));
                t.addProperty("usableAmount", money(BigDecimal.ZERO));
                t.addProperty("tradeType", "TX");
                t.addProperty("statusX", 2);
                JsonObject lists = acc.getAsJsonObject("types").getAsJsonObject(type);
                lists.getAsJsonArray("trades").add(t);
                if (!lists.has("settled")) lists.add("settled", new JsonArray());
                lists.getAsJsonArray("settled").addAll(lists.getAsJsonArray("rewards"));
                lists.add("rewards", new JsonArray());
                return bean(1, "提现申请已提交", null, 0);
            }
            default:
                return null;
        }
    }

    private JsonObject login(String loginName, String password) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (!str(acc, "loginName").equals(loginName) || !str(acc, "password").equals(password)) continue;
            String token = UUID.randomUUID().toString().replace("-", "");
            String old = current.put(loginName, token);
            if (old != null) {
                tokens.remove(old);
                replaced.add(old);
            }
            tokens.put(token, acc);
            JsonObject user = new JsonObject();
            user.addProperty("token", token);
            user.addProperty("userName", str(acc, "userName"));
            user.addProperty("position", str(acc, "position"));
            user.addProperty("loginName", loginName);
            return bean(1, "登录成功", user, 0);
        }
        return bean(0, "用户名或密码错误", null, 0);
    }

    private static JsonObject riders(JsonObject acc, String phone, boolean position) {
        JsonArray out = new JsonArray();
        for (JsonElement e : acc.getAsJsonArray("riders")) {
            if (!str(e, "userPhone").contains(phone)) continue;
            JsonObject r = e.getAsJsonObject(), o = new JsonObject();
            o.add("userPhone", r.get("userPhone"));
            o.add("sendStatus", r.get("sendStatus"));
            if (position) {
                o.add("latitude", r.get("latitude"));
                o.add("longitude", r.get("longitude"));
            }
            out.add(o);
        }
        return bean(1, "查询成功", out, 0);
    }

    private static JsonArray list(JsonObject acc, String type, String name) {
        JsonObject lists = acc.getAsJsonObject("types").getAsJsonObject(type);
        return lists == null || !lists.has(name) ? new JsonArray() : lists.getAsJsonArray(name);
    }

    private static JsonArray sorted(JsonArray all, String timeField, Predicate<JsonElement> keep) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : all) if (keep.test(e)) l.add(e);
        l.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get(timeField).getAsLong()).reversed());
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    private static JsonObject paged(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * 10); i < Math.min(all.size(), page * 10); i++) out.add(all.get(i));
        return bean(1, "查询成功", out, (all.size() + 9) / 10);
    }

    private static BigDecimal usable(JsonObject acc, String type) {
        return sum(list(acc, type, "rewards"));
    }

    private static BigDecimal sum(JsonArray items) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonElement e : items) s = s.add(new BigDecimal(str(e, "amount")));
        return s;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject card(String cardNum, String bankName) {
        JsonObject o = new JsonObject();
        o.addProperty("cardNum", cardNum);
        o.addProperty("bankName", bankName);
        return o;
    }

    private static String str(JsonElement o, String field) {
        return o.getAsJsonObject().get(field).getAsString();
    }
}
