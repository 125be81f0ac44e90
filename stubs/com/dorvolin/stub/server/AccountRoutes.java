/*
 * Part of the server stand-in (see SdkServer): accounts, sessions, SMS codes, partner login,
 * roles, notices, service info and the reports that the SDK posts.
 */
package com.dorvolin.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes {
    /** Play time allowed to an underage account, in seconds. */
    public static final int UNDERAGE_PLAY_SECONDS = 5400;

    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Phone+type -> the last code sent. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final JSONArray notices = new JSONArray();
    private final Random random = new Random();
    private int nextUid = 10000;
    String gameUrl = "";

    static AccountRoutes install(SdkServer server) {
        AccountRoutes r = new AccountRoutes();
        server.route("index", "reg", p -> {
            if (p.get("password") == null || p.get("password").length() < 6) {
                throw new SdkServer.Fail(-1002, "密码至少6位");
            }
            return r.register(p.get("username"), p.get("password"), null).login(r.gameUrl);
        });
        server.route("index", "login", p -> r.checkPassword(p.get("username"), p.get("password")).login(r.gameUrl));
        server.route("index", "checkToken", p -> {
            Account a = r.accounts.get(String.valueOf(p.get("username")));
            if (a == null || a.token == null || !a.token.equals(p.get("token"))) {
                throw new SdkServer.Fail(-1010, "登录已失效，请重新登录");
            }
            return a.login(r.gameUrl);
        });
        server.route("index", "sms", p -> r.sendCode(p.get("phone"), p.get("type")));
        server.route("index", "phoneLogin", p -> {
            String phone = p.get("phone");
            r.checkCode(phone, "phone_login", p.get("code"));
            Account a = r.byPhone(phone);
            if (a == null) {
                a = r.register(phone, "", phone);
            }
            return a.login(r.gameUrl);
        });
        server.route("index", "sendEditPwdSms", p -> {
            Account a = r.byPhone(p.get("phone"));
            if (a == null) {
                throw new SdkServer.Fail(-1010, "该手机号未绑定账号");
            }
            return r.sendCode(a.phone, "edit_pwd").put("username", a.username);
        });
        server.route("index", "editPwd", p -> {
            r.checkCode(p.get("phone"), "edit_pwd", p.get("code"));
            Account a = r.byPhone(p.get("phone"));
            if (a == null || p.get("password") == null || p.get("password").isEmpty()) {
                throw new SdkServer.Fail(-1002, "密码不能为空");
            }
            a.password = p.get("password");
            return new JSONObject().put("username", a.username);
        });
        // A partner login: the vendor's user id and the token that the vendor gave it.
        server.route("index", "authAndLogin", p -> {
            String channelUid = p.get("channel_user_id");
            if (channelUid == null || channelUid.isEmpty() || !vendorToken(channelUid).equals(p.get("channel_token"))) {
                throw new SdkServer.Fail(-1005, "渠道登录校验失败");
            }
            String name = "ch_" + channelUid;
            Account a = r.accounts.get(name);
            return (a == null ? r.register(name, "", null) : a).login(r.gameUrl);
        });
        for (String ac : new String[]{"roleLevel", "serverLogin", "roleOnline"}) {
            server.route("index", ac, p -> {
                r.session(p);
                return new JSONObject();
            });
        }
        server.route("notice", "checkLoginNotice", p -> new JSONObject().put("list", r.notices));
        server.route("sys", "getInfo", p -> new JSONObject()
                .put("service_url", server.getBaseUrl() + "/?ct=sys&ac=service")
                .put("qrcode_url", "kefu/qrcode.png"));
        server.route("ad", "postData", p -> new JSONObject());
        server.route("index", "addSdkLog", p -> new JSONObject());
        server.route("gengXin", "tiJiaoGengXinData", p -> new JSONObject());
        return r;
    }

    /** The token that the vendor gives its user, as the vendor's server confirms it. */
    public static String vendorToken(String channelUserId) {
        return SdkServer.md5Quietly("vendor:" + channelUserId);
    }

    synchronized Account register(String username, String password, String phone) throws SdkServer.Fail {
        if (username == null || username.isEmpty()) {
            throw new SdkServer.Fail(-1002, "账号不能为空");
        }
        if (accounts.containsKey(username)) {
            throw new SdkServer.Fail(-1001, "账号已存在");
        }
        Account a = new Account(String.valueOf(nextUid++), username, password);
        a.phone = phone;
        accounts.put(username, a);
        return a;
    }

    Account checkPassword(String username, String password) throws SdkServer.Fail {
        Account a = accounts.get(String.valueOf(username));
        if (a == null) {
            throw new SdkServer.Fail(-1010, "账号不存在");
        }
        if (a.password == null || a.password.isEmpty() || !a.password.equals(password)) {
            throw new SdkServer.Fail(-1005, "密码错误");
        }
        return a;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The signed-in account of a request, by its token. */
    Account session(Map<String, String> p) throws SdkServer.Fail {
        String token = p.get("token");
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.token)) {
                return a;
            }
        }
        throw new SdkServer.Fail(-1018, "登录信息已过期");
    }

    private JSONObject sendCode(String phone, String type) throws SdkServer.Fail, org.json.JSONException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new SdkServer.Fail(-1002, "手机号格式错误");
        }
        // No text message is sent here, unlike an SMS service, which would deliver the code to the
        // phone. The six-digit, zero-padded code (for example 42 becomes "000042") is only stored
        // under phone/type. From there checkCode can match it, and a test can read it with
        // SdkServer.smsCode.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        return new JSONObject();
    }

    private void checkCode(String phone, String type, String code) throws SdkServer.Fail {
        String sent = smsCodes.get(phone + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new SdkServer.Fail(-1002, "验证码错误");
        }
        smsCodes.remove(phone + "/" + type);
    }
}
