/*
 * Real-name part of the server stand-in (not rebuilt): keeps each signed-in user's name and ID
 * number in memory and answers the user's state, with the age computed from the ID number's birth
 * date (digits 7-14 of an 18-digit Chinese ID are yyyyMMdd).
 */
package com.dorvolin.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealNameRoutes {

    public static void install(SdkServer server) {
        // user -> ID number of the verified users
        final Map<String, String> idcards = new ConcurrentHashMap<>();
        server.state.put("idcards", idcards);
        server.route("user", "getUserInfo", params -> info(idcards.get(user(params))));
        server.route("user", "verifyIdcard", params -> {
            String user = user(params);
            String idcard = params.get("idcard");
            if (params.get("name") == null || params.get("name").isEmpty()) {
                throw new SdkServer.Fail(-1, "姓名不能为空");
            }
            if (age(idcard) < 0) {
                throw new SdkServer.Fail(-1, "身份证号码错误");
            }
            idcards.put(user, idcard);
            return info(idcard);
        });
    }

    /** The signed-in user: the request's token. */
    private static String user(Map<String, String> params) throws SdkServer.Fail {
        String token = params.get("token");
        if (token == null || token.isEmpty()) {
            throw new SdkServer.Fail(-1, "请先登录");
        }
        return token;
    }

    private static JSONObject info(String idcard) throws JSONException {
        if (idcard == null) {
            return new JSONObject().put("is_verified", 0);
        }
        int age = age(idcard);
        return new JSONObject().put("is_verified", 1).put("age", age).put("underage", age < 18 ? 1 : 0);
    }

    /** The age from an 18-digit ID number today, or -1 when it is not one. */
    static int age(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            LocalDate today = LocalDate.now();
            return birth.isAfter(today) ? -1 : Period.between(birth, today).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }
}
