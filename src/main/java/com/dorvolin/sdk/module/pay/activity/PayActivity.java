/*
 * The order details arrive as intent extras. onCreate keeps the ones needed later in fields and
 * builds the signed query for the page; onDestroy uses those fields to ask SdkManager for the
 * order's state once the activity is finishing. The result goes to sPayCallback as it stands at
 * that moment, and a paid order is also passed to UcSdkBridge.reportPurchase. sPayCallback
 * therefore has to be set before the page closes.
 */
package com.dorvolin.sdk.module.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.f.a.request.PayRequest;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.module.stats.model.PayOrder;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.thirdsdk.UcSdkBridge;

/**
 * The cashier page: PayRequest's signed params on the order's h5 url (PayRequest's own url when
 * there is none) in a WebView. When the page closes, the order is queried and the result goes to
 * the PayCallback that the id-1 channel set.
 */
public class PayActivity extends Activity {
    /**
     * Static, so every PayActivity reports to the channel that set it last.
     */
    public static PayCallback sPayCallback;
    /**
     * These are kept from the intent because onDestroy needs them after the WebView is gone: the
     * order number to query, and the trade number, amount and name to report.
     */
    private String mOrderSn;
    private String mCpTradeSn;
    private String mMoney;
    private String mGoodsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mOrderSn = intent.getStringExtra("order_sn");
        mCpTradeSn = intent.getStringExtra("cp_trade_sn");
        mMoney = intent.getStringExtra("money");
        mGoodsName = intent.getStringExtra("goods_name");
        // The role level arrives as an int extra, defaults to 0, and is sent as a string. The
        // currency is always CNY.
        PayRequest request = new PayRequest(this, intent.getStringExtra("game_role_id"),
                intent.getStringExtra("game_role_name"), String.valueOf(intent.getIntExtra("game_role_level", 0)),
                mCpTradeSn, mMoney, "CNY", intent.getStringExtra("goods_id"),
                mGoodsName, intent.getStringExtra("goods_desc"),
                intent.getStringExtra("server"), intent.getStringExtra("extinfo"));
        String h5Url = intent.getStringExtra("h5_url");
        if (!TextUtils.isEmpty(h5Url)) {
            // Only a non-empty h5 url replaces the request's own url. Either url then goes through
            // resolveUrl, so the server property redirects the page as well.
            request.setUrl(h5Url);
        }
        String url = HttpManager.resolveUrl(request.getUrl());
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages of the cashier stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The signed params are appended as a query, using '&' when the url already has one and
        // '?' otherwise. For example, host/pay?a=1 becomes host/pay?a=1& followed by the params.
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + request.buildSignedParams());
    }

    /**
     * Whatever closed the page, the server tells whether the order was paid; a page recreated
     * (rotated) is still open and reports nothing. Money goes back in cents; a paid order is also
     * reported to the stats.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing()) {
            return;
        }
        // The callback is read when the page closes rather than when the answer arrives, so the
        // channel that set it at closing time is the one told.
        final PayCallback callback = sPayCallback;
        SdkManager.getInstance().queryOrder(this, mOrderSn, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The amount string is turned into cents with rounding. For example, "6.5" gives
                // 650, and "0.29" (28.999... as a double) gives 29 rather than 28.
                int money = (int) Math.round(Double.parseDouble(mMoney) * 100);
                // The same rounded amount fills both the pay amount and the price.
                UcSdkBridge.reportPurchase(PayActivity.this, new PayOrder(mGoodsName, money, money));
                // mOrderSn fills both the second order slot and the last argument; the two slots
                // in between are empty strings.
                callback.onPaySuccess(response.getState(), money, mCpTradeSn, mOrderSn, "", "", mOrderSn);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
