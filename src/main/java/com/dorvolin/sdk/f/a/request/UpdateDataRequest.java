/*
 * Submits an update record, sending updateId as update_id and type as type with the common signed
 * fields.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 更新数据请求
 *
 */
public class UpdateDataRequest extends BaseRequest {

    private String updateId;
    private String type;

    public UpdateDataRequest(Context context, String updateId, String type) {
        super(context);
        this.updateId = updateId;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "https://account.game.example/?ct=gengXin&ac=tiJiaoGengXinData";
    }

    /**
     * Both keys are new to the base set, so nothing from BaseRequest is replaced.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = super.getParams();
        map.put("update_id", updateId);
        map.put("type", type);
        return map;
    }
}
