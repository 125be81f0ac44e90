/*
 * Reports a typed data event. postType is sent as post_type, and the caller's map is serialized
 * into one JSON string under post_params.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报数据请求
 * 
 */
public class PostDataRequest extends BaseRequest {

	private String postType;
	private Map<String, Object> postParams;

	public PostDataRequest(Context context, String postType, Map<String, Object> postParams) {
		super(context);
		this.postType = postType;
		this.postParams = postParams;
	}

	@Override
	public String getUrl() {
		return "https://account.game.example/?ct=ad&ac=postData";
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> map = super.getParams();
		map.put("post_type", postType);
		// A null or empty map still produces post_params as "{}".
		JSONObject postParamsJson = new JSONObject();
		try {
			if (postParams != null && postParams.size() > 0) {
				for (String key : postParams.keySet()) {
					postParamsJson.put(key, postParams.get(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("post_params", postParamsJson.toString());

		return map;
	}

}
