/*
 * Fixed strings and codes, grouped into nested holder classes: flag values, verify-code types,
 * login tags, server response keys and codes, HTTP request parameter names, storage keys and
 * endpoint addresses. There are no methods, and DEFAULT_FLAG is the only field that is not final,
 * so it is the only value that can change at runtime. Every other field is static final and set
 * from a literal or a constant expression, so the Java compiler copies its value into each class
 * that reads it; changing one means recompiling those classes as well. Several string literals
 * recur across groups, so editing one group can leave a matching value in another group out of
 * step.
 */
package com.dorvolin.sdk.constants;

/**
 * SDK常量类
 */
public class SdkConstants {
    
    // 默认标志
    public static String DEFAULT_FLAG = "1";
    
    /**
     * 状态标志常量
     */
    public static class Flags {
        /**
         * Both flags are strings, so a test against them must compare text, for example with
         * equals, rather than treat them as booleans. ENABLED holds the same value that
         * DEFAULT_FLAG starts with.
         */
        public static final String ENABLED = "1";
        public static final String DISABLED = "0";
    }

    /**
     * 验证码类型常量
     */
    public static class VerifyCodeTypes {
        /**
         * These three are the same literals as RequestParams.PHONE_LOGIN_KEY, BIND_PHONE_KEY and
         * REG_KEY. BIND_PHONE also equals ConfigKeys.BIND_PHONE, so changing one copy without the
         * others makes them disagree.
         */
        public static final String PHONE_LOGIN = "phone_login";
        public static final String BIND_PHONE = "bind_phone";
        public static final String REG = "reg";
    }
    
    /**
     * 登录标签常量
     */
    public static class LoginTags {
        /**
         * Each tag's value is its constant name in lower case, which keeps all fourteen tags
         * distinct. For example, RETRIEVE_PWD2_TAG is retrieve_pwd2_tag.
         */
        public static final String QUICK_LOGIN_TAG = "quick_login_tag";
        public static final String CHOOSE_LOGIN_TAG = "choose_login_tag";
        public static final String WECHAT_LOGIN_TAG = "wechat_login_tag";
        public static final String PHONE_LOGIN_TAG = "phone_login_tag";
        public static final String ACCOUNT_LOGIN_TAG = "account_login_tag";
        public static final String DYNAMIC_LOGIN_TAG = "dynamic_login_tag";
        public static final String SAVE_GUEST_ACCOUNT_TAG = "save_guest_account_tag";
        public static final String CERTIFICATION_TAG = "certification_tag";
        public static final String GAME_EXPERIENCE_TAG = "game_experience_tag";
        public static final String RETRIEVE_PWD_TAG = "retrieve_pwd_tag";
        // 找回密码流程二
        public static final String RETRIEVE_PWD2_TAG = "retrieve_pwd2_tag";
        public static final String ACCOUNT_REGISTER_TAG = "account_register_tag";
        // 加载网页使用
        public static final String WEBVIEW_TAG = "webview_tag";
        public static final String SLIDE_VERIFY_TAG = "slide_verify_tag";
    }
    
    /**
     * 服务器响应键值常量
     */
    public static class ResponseKeys {
        /**
         * 网络不可用错误码
         */
        public static final int NETWORK_UNAVAILABLE = -404;
        
        /**
         * The string constants below are response field names. TOKEN, CODE and USERNAME use the
         * same literals as RequestParams.TOKEN_KEY, CODE_KEY and USERNAME_KEY, so one name serves
         * both the request and the response.
         */
        public static final String TOKEN = "token";
        public static final String CODE = "code";
        public static final String STATE = "state";
        public static final String MSG = "msg";
        public static final String DATA = "data";
        public static final String USERNAME = "username";
        public static final String ACCOUNT = "account";
        public static final String PIC = "pic";
        public static final String H5_GAME_URL = "h5_game_url";
        
        /**
         * 成功
         */
        public static final int SUCCESS = 1;
        
        /**
         * Each error code is negative and named by its absolute value, so ERROR_1001 holds -1001.
         * NETWORK_UNAVAILABLE (-404) is negative too. Among the codes defined here, SUCCESS (1) is
         * the only positive one, so sign alone separates it from the others.
         */
        public static final int ERROR_1001 = -1001;
        
        public static final int ERROR_1002 = -1002;
        
        public static final int ERROR_1005 = -1005;
        
        public static final int ERROR_1010 = -1010;
        
        /**
         * YES and NO are the lowercase words yes and no, not the 1 and 0 used by Flags. A value
         * written in one scheme will not equal a constant from the other.
         */
        public static final String YES = "yes";
        public static final String NO = "no";
    }
    
    /**
     * HTTP 请求参数键值常量
     */
    public static class RequestParams {
        /**
         * The values are the parameter names the server receives. Most constants end in _KEY;
         * OAID, VERSION_NAME and KEY_PARAM do not.
         */
        public static final String OAID = "oaid";
        /**
         * 版本名称
         */
        public static final String VERSION_NAME = "version_no";
        /**
         * VERSION_NAME above sends version_no, not version_name. It is a different parameter from
         * APP_VERSION_KEY and VERSION_CODE_KEY further down, and a different field from
         * SdkConfig.VERSION_NAME, so the constant name does not match the wire name.
         */
        public static final String DEVICE_ID_KEY = "device_id";
        public static final String APP_ID_KEY = "app_id";
        public static final String APP_CHANNEL_KEY = "app_channel";
        public static final String DEVICE_NAME_KEY = "device_name";
        public static final String VERIFY_JSON_KEY = "verify_json";
        public static final String OPEN_PLATFORM_KEY = "openplatform";
        public static final String IS_CUTOUT_KEY = "is_cutout";
        public static final String MAC_KEY = "mac";
        public static final String OPEN_ID_KEY = "openid";
        public static final String USER_ID_KEY = "user_id";
        public static final String USERNAME_KEY = "username";
        public static final String USER_TYPE_KEY = "user_type";
        public static final String ACCESS_TOKEN_KEY = "access_token";
        public static final String KEY_PARAM = "key";
        public static final String DI_KEY = "di";
        public static final String HARMONY_KEY = "harmony";
        public static final String IP_V6_KEY = "ip_v6";

        /**
         * SERVER_ID_KEY through ROLE_VIP_LEVEL_KEY name server and role details. GAME_ROLE_ID_KEY,
         * GAME_ROLE_NAME_KEY and GAME_ROLE_LEVEL_KEY further down carry different literals
         * (game_role_id and so on). SERVER_KEY (server) also differs from SERVER_ID_KEY
         * (server_id). None of these pairs can stand in for each other.
         */
        public static final String SERVER_ID_KEY = "server_id";
        public static final String SERVER_NAME_KEY = "server_name";
        public static final String ROLE_ID_KEY = "role_id";
        public static final String ROLE_NAME_KEY = "role_name";
        public static final String ROLE_LEVEL_KEY = "role_level";
        public static final String ONLINE_TYPE_KEY = "online_type";
        public static final String ROLE_OTHER_LEVEL_KEY = "role_other_level";
        public static final String ROLE_VIP_LEVEL_KEY = "role_vip_level";

        /**
         * LOGIN_TIME_KEY sends login_time. The plain TIME_KEY further down sends time, so they are
         * separate parameters.
         */
        public static final String LOGIN_TIME_KEY = "login_time";
        public static final String LANGUAGE_KEY = "language";

        /**
         * 注册标识
         */
        public static final String REG_KEY = "reg";
        /**
         * 绑定手机标识
         */
        public static final String BIND_PHONE_KEY = "bind_phone";
        /**
         * 手机号快捷登录标识
         */
        public static final String PHONE_LOGIN_KEY = "phone_login";

        /**
         * MODEL_KEY through IMSI_KEY name device, network and app details. APP_VERSION_KEY,
         * VERSION_CODE_KEY and SDK_VERSION_KEY are three distinct names, none of them equal to
         * version_no.
         */
        public static final String MODEL_KEY = "model";
        public static final String BRAND_KEY = "brand";
        public static final String SYSTEM_VERSION_KEY = "system_version";
        public static final String APP_VERSION_KEY = "app_version";
        public static final String VERSION_CODE_KEY = "version_code";
        public static final String APP_NAME_KEY = "app_name";
        public static final String SDK_VERSION_KEY = "sdk_version";
        public static final String PACKAGE_NAME_KEY = "package_name";
        public static final String IMEI_KEY = "imei";
        public static final String ANDROID_ID_KEY = "android_id";
        public static final String NET_TYPE_KEY = "net_type";
        public static final String SSID_KEY = "ssid";
        public static final String ISP_KEY = "isp";
        public static final String SCREEN_SIZE_KEY = "screen_size";
        public static final String PLATFORM_KEY = "platform";
        public static final String IS_ROOT_KEY = "is_root";
        public static final String IMSI_KEY = "imsi";

        /**
         * TOKEN_KEY and SDK_TOKEN_KEY are separate names, token and sdk_token. TOKEN_KEY shares
         * its literal with ResponseKeys.TOKEN and ConfigKeys.TOKEN_KEY.
         */
        public static final String TOKEN_KEY = "token";
        public static final String SDK_TOKEN_KEY = "sdk_token";

        /**
         * 时间戳参数
         */
        public static final String TIME_KEY = "time";

        /**
         * 密码参数
         */
        public static final String PASSWORD_KEY = "password";
        /**
         * 手机号参数
         */
        public static final String PHONE_KEY = "phone";
        /**
         * 注册类型
         */
        public static final String REG_TYPE_KEY = "reg_type";
        /**
         * 验证码
         */
        public static final String CODE_KEY = "code";
        /**
         * 自动注册标识
         */
        public static final String AUTO_REG_KEY = "auto_reg";
        /**
         * 是否登录
         */
        public static final String IS_LOGIN_KEY = "is_login";
        /**
         * 类型
         */
        public static final String TYPE_KEY = "type";

        /**
         * 热更新支持
         */
        public static final String SUPPORT_HOTFIX_KEY = "support_hotfix";

        public static final String SITE_KEY = "site";

        /**
         * 游玩时间
         */
        public static final String PLAY_TIME_KEY = "play_time";

        /**
         * AGE_KEY here and PLAY_TIME_KEY above hold the same literals as ConfigKeys.AGE_KEY and
         * ConfigKeys.PLAY_TIME_KEY.
         */
        public static final String AGE_KEY = "age";

        public static final String CPU_NAME_KEY = "cpu_name";
        public static final String APK_SIGNATURE_KEY = "apk_signature";

        public static final String GAME_ROLE_ID_KEY = "game_role_id";
        public static final String GAME_ROLE_NAME_KEY = "game_role_name";
        public static final String GAME_ROLE_LEVEL_KEY = "game_role_level";
        /**
         * CP_TRADE_SN_KEY and ORDER_SN_KEY are two different order-number names, cp_trade_sn and
         * order_sn. Likewise MONEY_KEY and MONEY_TYPE_KEY are different parameters.
         */
        public static final String CP_TRADE_SN_KEY = "cp_trade_sn";
        public static final String ORDER_SN_KEY = "order_sn";
        public static final String MONEY_KEY = "money";
        public static final String EXTINFO_KEY = "extinfo";
        public static final String MONEY_TYPE_KEY = "money_type";
        public static final String GOODS_ID_KEY = "goods_id";
        public static final String GOODS_NAME_KEY = "goods_name";
        public static final String GOODS_DESC_KEY = "goods_desc";
        public static final String SERVER_KEY = "server";
        public static final String CP_SEND_GOLD_URL_KEY = "cp_send_gold_url";
        /**
         * H5_URL_KEY sends h5_url, which differs from the response field ResponseKeys.H5_GAME_URL
         * (h5_game_url).
         */
        public static final String H5_URL_KEY = "h5_url";
        public static final String SSYUN_KEY = "ssyun";
    }
    
    /**
     * 存储参数key常量
     */
    public static class ConfigKeys {
        /**
         * Each literal in this group is unique, so no two of these constants name the same key.
         * Across groups, TOKEN_KEY, PLAY_TIME_KEY and AGE_KEY match RequestParams, BIND_PHONE
         * matches RequestParams.BIND_PHONE_KEY and VerifyCodeTypes.BIND_PHONE, and SSWL holds the
         * same text as BuildConfig.FLAVOR.
         */
        public static final String PHONE_REG = "phone_reg";
        public static final String TOKEN_KEY = "token";
        public static final String PLAY_TIME_KEY = "play_time";
        public static final String AGE_KEY = "age";
        public static final String SYSDK_USERNAME = "sysdk_username";
        public static final String SSWL = "sswl";
        public static final String USER = "user";
        /**
         * LOGIN_NEED_VERIFIED and LOGIN_FORCE_VERIFIED are separate keys. Their payment
         * counterparts are PAY_NEED_VERIFIED just below and PAY_FORCE_VERIFIED further down.
         */
        public static final String LOGIN_NEED_VERIFIED = "login_need_verified";
        public static final String LOGIN_FORCE_VERIFIED = "login_force_verified";
        public static final String PAY_NEED_VERIFIED = "pay_need_verified";
        public static final String BIND_PHONE = "bind_phone";
        public static final String USERINFO_PHONE = "userinfo_phone";
        public static final String USERINFO_IDCARD = "userinfo_idcard";
        public static final String IS_VERIFIED = "is_verified";
        public static final String UNDERAGE = "underage";
        public static final String USERINFO_EMAIL = "userinfo_email";
        public static final String USERINFO_WEIXIN = "userinfo_weixin";
        public static final String USERINFO_QQ = "userinfo_qq";
        public static final String USERINFO_USERNAME = "userinfo_username";
        public static final String USERINFO_REG_TIME = "userinfo_reg_time";
        public static final String USERINFO_LEVEL = "userinfo_level";
        public static final String PAY_FORCE_VERIFIED = "pay_force_verified";
        public static final String CS_TEL = "cs_tel";
        public static final String ONLINE_CS_URL = "online_cs_url";
        public static final String POP_PERFECT_USERINFO = "pop_perfect_userinfo";
        public static final String ONE_CLICK_LOGIN_STATUS = "one_click_login_status";
        public static final String SDK_H5_URL = "sdk_h5_url";
        /**
         * REPORT_INTERVAL and LIVE_ONLINE_REPORT_INTERVAL further down are separate keys, so one
         * interval value cannot be read through the other constant.
         */
        public static final String REPORT_INTERVAL = "report_interval";
        public static final String IS_REPORT = "is_report";
        public static final String NOT_READ_EXIST_ACCOUNT = "not_read_exist_account";
        public static final String SHOW_GAME_EXPERIENCE_REMIND = "show_game_experience_remind";
        public static final String SHOW_GAME_EXPERIENCE_COUNTDOWN = "show_game_experience_countdown";
        public static final String GAME_EXPERIENCE_MSG = "game_experience_msg";
        public static final String IS_CHECK_PROTOCOL = "is_check_protocol";
        public static final String LIVE_STATUS = "live_status";
        public static final String LIVE_ONLINE_REPORT_INTERVAL = "live_online_report_interval";
        public static final String IS_SHOW_PHONE_LOGIN = "is_show_phone_login";
        public static final String IS_SHOW_WECHAT_LOGIN = "is_show_wechat_login";
        public static final String ACTIVE_STATE = "active_state";
        public static final String FIRST_LOGIN = "first_login";
        /**
         * 注册参数限制
         */
        public static final String USER_NAME_REG = "user_name_reg";
        /**
         * PWD_REG and IDCARD_REG pair with USER_NAME_REG above, and PHONE_REG at the top of the
         * group ends the same way. All four are separate keys.
         */
        public static final String PWD_REG = "pwd_reg";
        public static final String IDCARD_REG = "idcard_reg";
        /**
         * 验证码剩余时间键
         */
        public static final String VERCODE_LEFT_TIME = "vercode_left_time";
        /**
         * 验证码保存时间
         */
        public static final String VERCODE_SAVE_TIME = "vercode_save_time";
        /**
         * 手机号
         */
        public static final String VERCODE_PHONE_NUM = "vercode_phone_num";
        /**
         * 用户名
         */
        public static final String VERCODE_USER_NAME = "vercode_user_name";
        
    }
    
    /**
     * API接口URL常量
     */
    public static class ApiUrls {
        /**
         * 创建角色
         */
        public static final String CREATE_ROLE = BaseUrls.USER_BASE_URL + "?ct=index&ac=createRole";
        
        /**
         * From here most addresses are written out in full rather than built from
         * BaseUrls.USER_BASE_URL. Changing that base moves CREATE_ROLE and the joined entries near
         * the end, but LOGIN and the other written-out entries keep the old host. Endpoints on the
         * user host differ only in their ct and ac query values.
         */
        public static final String LOGIN = "https://user.sdk.example/?ct=index&ac=login";
        
        public static final String REGISTER = "https://user.sdk.example/?ct=index&ac=reg";
        
        public static final String ROLE_LEVEL_URL = "https://user.sdk.example/?ct=index&ac=roleLevel";
        
        public static final String CHECK_UPDATE_URL = "https://user.sdk.example/?ct=gengXin&ac=jianChaGengXin";
        
        public static final String SUBMIT_UPDATE_DATA_URL = "https://user.sdk.example/?ct=gengXin&ac=tiJiaoGengXinData";
        
        public static final String ACTIVE_URL = "https://user.sdk.example/?ct=index&ac=active";
        
        public static final String CHECK_USERNAME_URL = "https://user.sdk.example/?ct=index&ac=checkUsername";
        
        public static final String REG_VERIFY_URL = "https://user.sdk.example/?ct=index&ac=regVerify";
        /**
         * 登录检测
         */
        public static final String LOGIN_VERIFY_URL = "https://user.sdk.example/?ct=index&ac=loginVerify";
        /**
         * 手机号快捷登录
         */
        public static final String PHONE_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=phoneLogin";
        
        public static final String MOBILE_WX_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=mobileWxLogin";
        
        public static final String MINI_PROGRAM_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=miniProgramLogin";
        
        public static final String GUEST_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=guestLogin";
        
        public static final String GUEST_USERNAME_CREATE_URL = "https://user.sdk.example/?ct=index&ac=guestUsernameCreate";
        
        public static final String CHECK_OTHER_PLATFORM_REG_URL = "https://user.sdk.example/?ct=index&ac=checkOtherPlatformReg";
        
        public static final String OTHER_PLATFORM_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=otherPlatformLogin";
        
        public static final String CHECK_TOKEN_URL = "https://user.sdk.example/?ct=index&ac=checkToken";
        
        public static final String POST_DATA_URL = "https://user.sdk.example/?ct=ad&ac=postData";
        
        /**
         * 验证动态密码
         */
        public static final String VERIFY_DYNAMIC_PASSWORD_URL = "https://user.sdk.example/?ct=index&ac=verifyDynamicPassword";
        
        public static final String ROLE_ONLINE_URL = "https://user.sdk.example/?ct=index&ac=roleOnline";

        /**
         * 服务器前认证
         */
        public static final String SERVER_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=serverLogin";
        
        public static final String EDIT_PWD_URL = "https://user.sdk.example/?ct=index&ac=editPwd";
        
        public static final String GET_ACCOUNT_INFO_URL = "https://user.sdk.example/?ct=index&ac=getAccountInfo";
        
        public static final String GET_ACCOUNT_INFO_BY_DEVICE_URL = "https://user.sdk.example/?ct=index&ac=getAccountInfoByDeviceIdAndImei";
        
        public static final String SMS_URL = "https://user.sdk.example/?ct=index&ac=sms";
        
        public static final String CHECK_SMS_URL = "https://user.sdk.example/?ct=index&ac=checkSms";
        
        public static final String SEND_EDIT_PWD_SMS_URL = "https://user.sdk.example/?ct=index&ac=sendEditPwdSms";
        
        public static final String CHECK_EDIT_PWD_SMS_URL = "https://user.sdk.example/?ct=index&ac=checkEditPwdSms";
        
        public static final String GET_USER_INFO_URL = "https://user.sdk.example/?ct=user&ac=getUserInfo";
        
        public static final String GET_INFO_URL = "https://user.sdk.example/?ct=sys&ac=getInfo";
        
        public static final String GET_GAME_INFO_URL = "https://user.sdk.example/?ct=sys&ac=getGameInfo";
        
        public static final String GET_KEFU_INFO_URL = "https://user.sdk.example/?ct=sys&ac=getKefuInfo";
        
        public static final String GET_REGEXP_URL = "https://user.sdk.example/?ct=sys&ac=getRegexp";
        
        /**
         * This is written out on the partner host instead of being joined to
         * BaseUrls.PARTNER_BASE_URL like the last four entries, so it does not follow changes to
         * that base.
         */
        public static final String NOTIFY_APP_STATUS_URL = "https://partner.sdk.example/?ct=index&ac=notifyAppStatus";
        
        public static final String GET_PULL_FLOW_INFO_URL = "https://user.sdk.example/?ct=livePlay&ac=getPullFlowInfo";
        
        public static final String GET_LIVE_NOTICE_INFO_URL = "https://user.sdk.example/?ct=livePlay&ac=getLiveNoticeInfo";
        
        public static final String REPORT_GROUP_USER_TIME_URL = "https://user.sdk.example/?ct=livePlay&ac=reportGroupUserTime";
        
        /**
         * This is a static page with no ct or ac query, unlike the endpoints around it. It is
         * written in full rather than built from BaseUrls.STATIC_BASE_URL.
         */
        public static final String SLIDE_VERIFY_PAGE_URL = "https://static.sdk.example/sdkh5/slide_verify/index.html";
        
        /**
         * Its host is none of the BaseUrls hosts, so changing any of those bases leaves this
         * address as it is.
         */
        public static final String GET_IP_URL = "https://v6.sdk.example/getip.php";
        public static final String CHECK_LOGIN_NOTICE_URL = "https://user.sdk.example/?ct=notice&ac=checkLoginNotice";
        public static final String HOT_NEW_GAME_NOTICE_LIST_URL = "https://user.sdk.example/?ct=notice&ac=getHotNewGameNoticeList";
        public static final String CHECK_USER_GAME_NOTICE_URL = "https://user.sdk.example/?ct=notice&ac=checkUserGameNotice";
        public static final String SET_USER_DEVICE_ID_URL = "https://user.sdk.example/?ct=push&ac=setUserDeviceId";

        //验证用户信息
        public static final String VERIFY_IDCARD_URL = "https://user.sdk.example/?ct=user&ac=verifyIdcard";
        //绑定手机号
        public static final String BIND_PHONE_URL = "https://user.sdk.example/?ct=user&ac=bindPhone";
        //一键登录
        public static final String ONE_CLICK_LOGIN_URL = "https://user.sdk.example/?ct=index&ac=oneClickLogin";
        //绑定手机号领取礼包
        public static final String GET_GIFT_BY_BIND_PHONE_URL = "https://user.sdk.example/?ct=gift&ac=getGiftByBindPhone";
        //获取礼包信息
        public static final String GET_GIFT_CODE_URL = "https://user.sdk.example/?ct=gift&ac=getGiftCode";
        // 游戏初始化
        public static final String GAME_INIT_URL = "https://user.sdk.example/?ct=sys&ac=gameInitByAndroid";
        //获取未读消息
        public static final String GET_SDK_UNREAD_INFO_URL = BaseUrls.USER_BASE_URL+"?ct=sys&ac=getSdkUnreadInfo";
        /**
         * From GET_SDK_UNREAD_INFO_URL through GET_PAY_POST_DATA_URL, each address is
         * USER_BASE_URL plus a query that starts with ?. The base ends in a slash, so the joined
         * text has the same shape as the written-out entries. The sum is a constant expression and
         * is fixed at compile time.
         */
        public static final String CHECK_POST_URL = BaseUrls.USER_BASE_URL+"?ct=ad&ac=checkPost";
        public static final String POST_PLAY_TIME_URL = BaseUrls.USER_BASE_URL+"?ct=index&ac=postPlayTime";
        public static final String ADD_SDK_LOG_URL = BaseUrls.USER_BASE_URL+"?ct=index&ac=addSdkLog";
        public static final String GET_SDK_RED_DOT_URL = BaseUrls.USER_BASE_URL+"?ct=sys&ac=getSdkRedDot";
        public static final String SET_USER_BUBBLE_READ_URL = BaseUrls.USER_BASE_URL+ "?ct=sys&ac=setUserBubbleRead";
        public static final String GET_BUBBLE_URL = BaseUrls.USER_BASE_URL+ "?ct=bubble&ac=getBubble";
        public static final String GET_PAY_POST_DATA_URL = BaseUrls.USER_BASE_URL+"?ct=ad&ac=getPayPostData";

        /**
         * These four are the only entries on the payment host, and all of them are built from
         * BaseUrls.PAY_BASE_URL, so changing that base moves all four together.
         */
        public static final String PAY_QUERY_URL = BaseUrls.PAY_BASE_URL+"?ct=index&ac=query";
        public static final String PAY_JC_URL = BaseUrls.PAY_BASE_URL+"?ct=index&ac=jc";
        public static final String PAY_WEB_URL = BaseUrls.PAY_BASE_URL+"?ct=index&ac=web";
        public static final String PAY_ORDER_URL = BaseUrls.PAY_BASE_URL+"?ct=index&ac=payOrder";

        /**
         * This and the next three entries use BaseUrls.PARTNER_BASE_URL. Together with
         * NOTIFY_APP_STATUS_URL, they are the five entries on the partner host.
         */
        public static final String AUTH_AND_LOGIN_URL = BaseUrls.PARTNER_BASE_URL + "?ct=index&ac=authAndLogin";

        public static final String PO_URL = BaseUrls.PARTNER_BASE_URL + "?ct=index&ac=po";

        public static final String ZFHD_URL = BaseUrls.PARTNER_BASE_URL + "?ct=index&ac=zfhd";

        public static final String GET_ONLINE_URL = BaseUrls.PARTNER_BASE_URL + "?ct=index&ac=getOnline";
    }

}
