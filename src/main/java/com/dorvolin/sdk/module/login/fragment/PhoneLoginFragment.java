/*
 * Signs a user in with a phone number and an SMS code. Both clickable views share one click
 * handler: it checks the typed number first, then either asks LoginManager to send a code or
 * submits the number with the typed code. The view lookups in initViews must run before
 * initListeners, which registers this fragment as the listener on both views. A successful sign-in
 * is handed to the hosting PageContainerActivity, so the fragment works only inside that activity.
 * A failure of either request is shown as a toast with the server's message.
 */
package com.dorvolin.sdk.module.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.PhoneUtil;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.ToastUtil;

/**
 * Sign-in with a phone number and the code sent to it by SMS.
 */
public class PhoneLoginFragment extends BaseFragment {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private Button loginButton;

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_phone_login");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        phoneEdit = findView("et_phone");
        codeEdit = findView("et_vercode");
        sendCodeText = findView("tv_send_vercode");
        loginButton = findView("btn_login");
    }

    @Override
    protected void initListeners() {
        // Both views point to this fragment's onClick, which uses the clicked view to choose what
        // to do.
        sendCodeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The field is read on every click rather than cached, so edits made between taps are
        // picked up.
        final String phone = phoneEdit.getText().toString().trim();
        // The number check runs before either action, so an invalid number neither requests a code
        // nor attempts a login.
        if (!PhoneUtil.isPhoneNumber(getContext(), phone)) {
            ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_phone_error"));
            return;
        }
        // Any view other than sendCodeText falls through to the login path below, which is how
        // loginButton is handled.
        if (v == sendCodeText) {
            LoginManager.getInstance().sendSmsCode(getContext(), phone, SdkConstants.VerifyCodeTypes.PHONE_LOGIN, new LoginCallback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_send_vercdoe"));
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.show(getContext(), errMsg);
                }
            });
            // Without this return, a tap on send-code would go on to attempt a login.
            return;
        }
        String code = codeEdit.getText().toString().trim();
        // Only emptiness is checked here; whether the code is correct is left to the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_vercode_error"));
            return;
        }
        LoginManager.getInstance().loginWithPhone(getContext(), phone, code, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast requires loginWithPhone to answer with a LoginResponse, and the next
                // line requires the host activity to be a PageContainerActivity.
                LoginResponse res = (LoginResponse) response;
                ((PageContainerActivity) getActivity()).startLogin(res, res.getUserName(), res.getToken(), false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.show(getContext(), errMsg);
            }
        });
    }

    @Override
    public String getTitle() {
        // Unlike the toast texts, the title is a literal string and is not looked up through
        // ResUtil.
        return "手机号登录";
    }
}
