/*
 * Answer to a password reset. Its only extra field is the user name from data, an empty string
 * when absent.
 */
package com.dorvolin.sdk.network.api.response;

import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.network.http.response.BaseResponse;

public class ResetPwdResponse extends BaseResponse {

    public String getUserName() {
        return data.optString(SdkConstants.ResponseKeys.USERNAME);
    }
}
