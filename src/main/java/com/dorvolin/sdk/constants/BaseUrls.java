/*
 * Fixed web addresses: the two agreement pages, the H5 index page, and base hosts for user,
 * payment, static and partner requests. Each base ends in a slash, so adding a query that starts
 * with ? gives a full endpoint.
 */
package com.dorvolin.sdk.constants;

public class BaseUrls {

    public static final String XY_AGREEMENT_URL = "https://user.sdk.example/xy/example.html"; //服务协议

    public static final String SDK_INDEX_URL = "https://static.sdk.example/sdkh5/new/sdk/index.html";

    public static final String YS_PRIVACY_URL = "https://user.sdk.example/ys/example.html"; //隐私政策

    public static final String USER_BASE_URL = "https://user.sdk.example/";

    public static final String PAY_BASE_URL = "https://pay.sdk.example/";

    public static final String STATIC_BASE_URL = "https://static.sdk.example/";

    public static final String PARTNER_BASE_URL = "https://partner.sdk.example/";

    /**
     * Same literal as SdkConfig.FLAVOR_MIDDLE.
     */
    public static final String YY_CODE = "yy";

}
