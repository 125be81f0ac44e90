/*
 * Submits a name and ID card number for verification as name and idcard, and exposes both through
 * getters.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

import java.util.Map;

public class VerifyIdcardRequest extends BaseRequest{

	private String mName, idcard;
	
	public VerifyIdcardRequest(Context context, String name, String idcard) {
		super(context);
		this.mName = name;
		this.idcard = idcard;
	}

	@Override
	public String getUrl() {
		return "https://account.game.example/?ct=user&ac=verifyIdcard";
	}

    @Override
    public Map<String, String> getParams() {

        Map<String, String> map = super.getParams();
		map.put("name", mName);
		map.put("idcard", idcard);

        return map;

    }

	/**
	 * These getters return the constructor's values, not anything read back from the parameter
	 * map.
	 */
	public String getName() {
		return mName;
	}

	public String getIdcard() {
		return idcard;
	}
	
	

}
