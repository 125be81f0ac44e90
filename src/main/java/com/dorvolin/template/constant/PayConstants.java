/*
 * Shared payment constants: yes/no status strings, an unknown-error code, and the key names for
 * role, order, amount, goods, server and page-address fields.
 */
package com.dorvolin.template.constant;

public class PayConstants {

    /**
     * 值为"1"
     */
    public static final String STATUS_YES = "1";
    /**
     * 值为"0"
     */
    public static final String STATUS_NO = "0";

    /**
     * A negative int code; this class gives it no meaning beyond its name.
     */
    public static final int ERROR_CODE_UNKNOWN = -1018;

    /**
     * 游戏角色id
     */
    public static final String KEY_GAME_ROLE_ID = "game_role_id";
    /**
     * 游戏角色名称
     */
    public static final String KEY_GAME_ROLE_NAME = "game_role_name";
    /**
     * 游戏角色等级
     */
    public static final String KEY_GAME_ROLE_LEVEL = "game_role_level";

    /**
     * Each key is a plain snake_case literal. The value stored under it is not constrained here.
     */
    public static final String KEY_CP_TRADE_SN = "cp_trade_sn";

    public static final String KEY_ORDER_SN = "order_sn";

    /**
     * 金额
     */
    public static final String KEY_MONEY = "money";

    public static final String KEY_EXTINFO = "extinfo";

    public static final String KEY_MONEY_TYPE = "money_type";

    public static final String KEY_GOODS_ID = "goods_id";

    public static final String KEY_GOODS_NAME = "goods_name";

    public static final String KEY_GOODS_DESC = "goods_desc";

    /**
     * 所在区服
     */
    public static final String KEY_SERVER = "server";

    public static final String KEY_H5_URL = "h5_url";

    /**
     * VALUE_ONE is the int 1, while STATUS_YES is the string "1"; comparisons have to use the
     * constant of the matching type.
     */
    public static final int VALUE_ONE = 1;
}
