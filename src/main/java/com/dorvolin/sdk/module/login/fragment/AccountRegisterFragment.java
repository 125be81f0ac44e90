/*
 * The registration page: one button posts the typed account and password through
 * LoginManager.register, whose signed-in wrapper stores the new session. The page then reports the
 * outcome to UcSdkBridge and, on success, ends the sign-in through
 * PageContainerActivity.startLogin.
 */
package com.dorvolin.sdk.module.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.thirdsdk.UcSdkBridge;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.ToastUtil;

/**
 * Registers an account with a password and signs it in.
 */
public class AccountRegisterFragment extends BaseFragment {

    private EditText accountEdit;
    private EditText pwdEdit;
    private Button registerButton;

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_account_register");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        accountEdit = findView("et_account");
        pwdEdit = findView("et_pwd");
        registerButton = findView("btn_register");
    }

    @Override
    protected void initListeners() {
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button is the only view with this listener, so every click registers without
        // checking which view fired.
        final String account = accountEdit.getText().toString().trim();
        final String pwd = pwdEdit.getText().toString().trim();
        LoginManager.getInstance().register(getContext(), account, pwd, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Both success and failure are reported to UcSdkBridge; on success the report
                // comes before startLogin closes the screens.
                UcSdkBridge.reportRegister(getContext(), "account", true);
                ((PageContainerActivity) getActivity()).startLogin((LoginResponse) response, account, pwd, true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                UcSdkBridge.reportRegister(getContext(), "account", false);
                // A failed registration leaves the page open and only shows the server's message.
                ToastUtil.show(getContext(), errMsg);
            }
        });
    }

    @Override
    public String getTitle() {
        return "账号注册";
    }
}
