/*
 * Answer to a verification-code request. It reads the bound user name from data and gives an empty
 * string when it is absent.
 */
package com.dorvolin.sdk.network.api.response;

import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.network.http.response.BaseResponse;

public class VercodeResponse extends BaseResponse {

    /**
     * The account that the phone number is bound to.
     */
    public String getUserName() {
        return data.optString(SdkConstants.ResponseKeys.USERNAME);
    }
}
