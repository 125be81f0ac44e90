/*
 * Builds a payment request from role, order, goods and server details given by the caller, added
 * under snake_case keys to the common signed fields. Unlike the other requests, its URL is a field
 * that setUrl can replace, so a different target must be set before the request is sent.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 支付请求
 */
public class PayRequest extends BaseRequest {

    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleLevel;
    private String cpTradeSn;

    private String money;
    private String moneyType;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;

    private String server;
    private String extInfo;

    /**
     * Default payment endpoint. setUrl replaces it for this instance only.
     */
    private String url = "https://payment.game.example/?ct=index&ac=web";

    public PayRequest(Context context, String gameRoleId, String gameRoleName, String gameRoleLevel,
                      String cpTradeSn, String money, String moneyType, String goodsId,
                      String goodsName, String goodsDesc, String server, String extInfo) {
        super(context);
        this.gameRoleId = gameRoleId;
        this.gameRoleName = gameRoleName;
        this.gameRoleLevel = gameRoleLevel;
        this.cpTradeSn = cpTradeSn;
        this.money = money;
        this.moneyType = moneyType;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.server = server;
        this.extInfo = extInfo;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These keys sit beside the base ones rather than replacing them. game_role_id is separate
     * from role_id, and server is separate from server_id, which both still come from
     * GameInfoUtils. extInfo is sent under the lowercase key extinfo.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("game_role_id", gameRoleId);
        map.put("game_role_name", gameRoleName);
        map.put("game_role_level", gameRoleLevel);
        map.put("cp_trade_sn", cpTradeSn);
        map.put("money", money);
        map.put("extinfo", extInfo);// 厂商自定义数据
        map.put("money_type", moneyType);
        map.put("goods_id", goodsId);
        map.put("goods_name", goodsName);
        map.put("goods_desc", goodsDesc);// 商品描述
        map.put("server", server);
        return map;
    }


}
