/*
 * Key names for channel user, order notification and stored user data. Each key is its own
 * snake_case string literal, including the three with the min77 prefix.
 */
package com.dorvolin.template.constant;

public class UserConstants {

    public static final String KEY_CHANNEL_USER_ID = "channel_user_id";
    public static final String KEY_NOTIFY_ORDERS = "notify_orders";

    public static final String KEY_MIN77_USER_ID = "min77_user_id";

    public static final String KEY_MIN77_TOKEN = "min77_token";

    public static final String KEY_MIN77_SP = "min77_sp";

    public static final String KEY_USER = "user";
}
