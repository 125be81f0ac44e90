/*
 * Unit tests for how BaseRequest and its subclasses build the signed form body: base fields are
 * merged with each request's own fields and the keys are sorted. The sign is the MD5 of the sorted
 * params followed by the app key taken from the sswlAppKey meta-data. decode turns a body back
 * into a map. tearDown clears the static token and role that buildSignedParams reads, since
 * statics carry over from one test to the next.
 */
package com.dorvolin.sdk.f.a.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dorvolin.sdk.utils.GameInfoUtils;
import com.dorvolin.sdk.utils.SignUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BaseRequest.token = null;
        GameInfoUtils.setRole("", "");
    }

    /**
     * Splits on '&' and on the first '=' of each pair only, which works because values are
     * URL-encoded in the body; a raw "pw1&x" would otherwise break into two pairs. The
     * LinkedHashMap keeps body order so the sort check can see it.
     */
    private static Map<String, String> decode(String body) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    @Test
    public void signedBodyHoldsBaseAndOwnFieldsSortedAndSigned() throws Exception {
        LoginRequest request = new LoginRequest(app, "alice smith", "pw1&x");
        Map<String, String> body = decode(request.buildSignedParams());

        assertEquals("1001", body.get("app_id"));
        assertEquals("yywl", body.get("site"));
        assertEquals("alice smith", body.get("username"));
        assertEquals("pw1&x", body.get("password"));
        assertEquals("android", body.get("platform"));
        assertEquals(app.getPackageName(), body.get("package_name"));
        assertFalse(body.get("device_id").isEmpty());
        assertTrue(Long.parseLong(body.get("time")) > 0);

        // The sign is taken out first: it is computed over the other fields, so only those need to
        // be in sorted order.
        String sign = body.remove("sign");
        List<String> keys = new ArrayList<>(body.keySet());
        List<String> sorted = new ArrayList<>(keys);
        sorted.sort(null);
        assertEquals(sorted, keys);
        // The expected sign is the MD5 of getSortedParams with "shell-app-key" appended. The next
        // assertion shows that getSortedParams holds raw values, with the password as pw1&x rather
        // than URL-encoded.
        assertEquals(SignUtils.md5(request.getSortedParams() + "shell-app-key"), sign);
        assertTrue(request.getSortedParams().contains("password=pw1&x&"));

        // Requests made at a fixed time must sign alike. Changing one param value, or the
        // sswlAppKey meta-data, must change the sign, so both the fields and the key feed into it.
        String first = signOf("a");
        assertEquals(first, signOf("a"));
        assertNotEquals(first, signOf("b"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sswlAppKey", "other-key");
        assertNotEquals(first, signOf("a"));
    }

    /** The sign of a request at a fixed time with one param of its own. */
    private String signOf(final String value) throws Exception {
        // The fixed time "1700000000" keeps the time field, and so the sign, the same between
        // calls; the anonymous subclass adds one param "x" on top of the base params.
        BaseRequest request = new BaseRequest(app, "1700000000") {
            @Override
            public String getUrl() {
                return "https://user.vendor.example/?ct=index&ac=login";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = super.getParams();
                params.put("x", value);
                return params;
            }
        };
        return decode(request.buildSignedParams()).get("sign");
    }

    @Test
    public void subclassKeysReplaceBaseKeys() throws Exception {
        // setRole stores a server and a role, which SysInfoRequest sends as server_id.
        // RoleLevelRequest passes its own s2 and r2, and these must win over the stored s1 and r1.
        GameInfoUtils.setRole("s1", "r1");
        assertEquals("s1", decode(new SysInfoRequest(app).buildSignedParams()).get("server_id"));

        Map<String, String> body = decode(new RoleLevelRequest(app, "s2", "S2", "r2", "hero", "3", "0", "1").buildSignedParams());
        assertEquals("s2", body.get("server_id"));
        assertEquals("r2", body.get("role_id"));
    }

    @Test
    public void tokenIsSentOnlyWhenSet() throws Exception {
        // An empty token is treated like no token and the key is left out; only a non-empty value
        // such as "t-1" is sent.
        BaseRequest.token = "";
        assertFalse(decode(new SysInfoRequest(app).buildSignedParams()).containsKey("token"));
        BaseRequest.token = "t-1";
        assertEquals("t-1", decode(new SysInfoRequest(app).buildSignedParams()).get("token"));
    }
}
