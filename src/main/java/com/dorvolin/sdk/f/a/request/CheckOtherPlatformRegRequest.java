/*
 * Asks whether a third-party platform player is registering for the first time, sending a platform
 * tag and openid.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

/**
 * 检测第三方平台玩家是否第一次注册
 */
public class CheckOtherPlatformRegRequest extends BaseRequest {

	private String openPlatform;
	private String openId;

	public CheckOtherPlatformRegRequest(Context context, String openPlatform, String openId) {
		super(context);
		this.openPlatform = openPlatform;
		this.openId = openId;
	}

	@Override
	public String getUrl() {
		return "https://account.game.example/?ct=index&ac=checkOtherPlatformReg";
	}


	/**
	 * Putting openplatform after super.getParams() replaces the base value from getOpenPlatform
	 * with the constructor's argument.
	 */
	@Override
	public Map<String, String> getParams() {
		Map<String, String> map = super.getParams();
		map.put("openplatform", openPlatform);// 标识
		map.put("openid", openId);// open_id
		return map;
	}
	
}
