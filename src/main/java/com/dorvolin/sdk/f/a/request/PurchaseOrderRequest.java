/*
 * Builds a purchase order for the partner host's po action, sending the same field set as the pay
 * host's order request. The constructor stores amount, server, game-side trade number, goods and
 * role details, extra info and a send-gold URL. getParams adds an optional caller map on top of
 * the base parameters, then the stored fields. The currency is fixed in the class rather than
 * passed in.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class PurchaseOrderRequest extends BaseRequest {

    /**
     * Optional caller entries; when null, only the base parameters and fixed fields are sent.
     */
    private Map<String, String> extraParams;
    private String money;
    private String moneyType;
    private String server;
    private String cpTradeSn;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleLevel;
    private String extInfo;
    private String cpSendGoldUrl;

    public PurchaseOrderRequest(Context context, Map<String, String> extraParams, String money, String server, String cpTradeSn,
                                String goodsId, String goodsName, String goodsDesc, String gameRoleId,
                                String gameRoleName, String gameRoleLevel, String extInfo, String cpSendGoldUrl) {
        super(context);
        this.extraParams = extraParams;
        this.money = money;
        this.server = server;
        this.cpTradeSn = cpTradeSn;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.gameRoleId = gameRoleId;
        this.gameRoleName = gameRoleName;
        this.gameRoleLevel = gameRoleLevel;
        this.extInfo = extInfo;
        // Currency is always CNY; no constructor argument can change it.
        this.moneyType = "CNY";
        this.cpSendGoldUrl = cpSendGoldUrl;
    }

    @Override
    public String getUrl() {
        return "https://partner.vendor.example/?ct=index&ac=po";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Merged before the fixed fields, so any caller key named like one of them, for example
        // goods_id, is overwritten by the stored value, while caller keys still replace same-named
        // base parameters.
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put("money", money);
        params.put("money_type", moneyType);
        params.put("server", server);
        params.put("cp_trade_sn", cpTradeSn);
        params.put("goods_id", goodsId);
        params.put("goods_name", goodsName);
        params.put("goods_desc", goodsDesc);
        params.put("game_role_id", gameRoleId);
        params.put("game_role_name", gameRoleName);
        params.put("game_role_level", gameRoleLevel);
        params.put("extinfo", extInfo);
        params.put("cp_send_gold_url", cpSendGoldUrl);
        return params;
    }

}
