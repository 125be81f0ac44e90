package com.dorvolin.sdk.module.login.activity;

import android.app.Activity;

import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;

/**
 * Hosts the sdk's login screens.
 */
public class PageContainerActivity extends Activity {

    public void startLogin(LoginResponse response, String account, String pwdOrToken, boolean isRegister) {
        SdkManager.getInstance().onLoginResult(response);
        finish();
    }
}
