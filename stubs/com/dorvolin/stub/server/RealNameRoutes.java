/*
 * Part of the server stand-in (see SdkServer): real names. The signed-in account's name and ID
 * number are checked and kept on the account, with the age computed from the ID number's birth
 * date (digits 7-14 of an 18-digit Chinese ID are yyyyMMdd).
 */
package com.dorvolin.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class RealNameRoutes {

    static void install(SdkServer server, AccountRoutes accounts) {
        server.route("user", "getUserInfo", p -> info(accounts.session(p)));
        server.route("user", "verifyIdcard", p -> {
            Account a = accounts.session(p);
            String name = p.get("name");
            String idcard = p.get("idcard");
            if (name == null || name.isEmpty()) {
                throw new SdkServer.Fail(-1002, "姓名不能为空");
            }
            int age = age(idcard);
            if (age < 0) {
                throw new SdkServer.Fail(-1002, "身份证号码错误");
            }
            a.realName = name;
            a.idcard = idcard;
            a.age = age;
            return info(a);
        });
    }

    /** The account's real-name state; play_time is the play time allowed, as at login. */
    private static JSONObject info(Account a) throws JSONException {
        return new JSONObject()
                .put("is_verified", a.idcard == null ? 0 : 1)
                .put("age", a.age)
                .put("underage", a.isUnderage() ? 1 : 0)
                .put("play_time", a.isUnderage() ? AccountRoutes.UNDERAGE_PLAY_SECONDS : 0);
    }

    /** The age today from an 18-digit ID number, or -1 when it is not one. */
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
