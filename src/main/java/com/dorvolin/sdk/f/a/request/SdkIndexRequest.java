/*
 * Points at a static HTML index page rather than a query endpoint and adds no parameters of its
 * own.
 */
package com.dorvolin.sdk.f.a.request;

import android.content.Context;

public class SdkIndexRequest extends BaseRequest{

    public SdkIndexRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://static.vendor.example/sdkh5/new/sdk/index.html";
    }

}
