/*
 * The account-login page: it can be the first page or be pushed by another. It fills the account
 * from its arguments and links to registration, phone login and password recovery by pushing those
 * pages on the back stack. A successful password login hands the response, with the typed account
 * and password, to PageContainerActivity.startLogin.
 */
package com.dorvolin.sdk.module.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.SdkConfig;
import com.dorvolin.sdk.util.ToastUtil;

/**
 * Sign-in with account and password; the argument "user_name" fills the account.
 */
public class AccountLoginFragment extends BaseFragment {

    private EditText accountEdit;
    private EditText pwdEdit;
    private Button loginButton;
    private TextView registerText;
    private TextView phoneLoginText;
    private TextView forgetPwdText;
    private String userName;
    private int loginType;
    private boolean fromResetPwd;

    /**
     * How the page was reached (8: the last saved account was deleted).
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setFromResetPwd(boolean fromResetPwd) {
        this.fromResetPwd = fromResetPwd;
    }

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_account_login");
    }

    @Override
    protected void initData() {
        // Arguments are optional here; without them the account field starts empty.
        if (getArguments() != null) {
            userName = getArguments().getString("user_name");
        }
    }

    @Override
    protected void initViews() {
        accountEdit = findView("et_account");
        pwdEdit = findView("et_pwd");
        loginButton = findView("btn_login");
        registerText = findView("tv_go_register");
        phoneLoginText = findView("tv_go_phone_login");
        forgetPwdText = findView("tv_forget_pwd");
        if (!TextUtils.isEmpty(userName)) {
            accountEdit.setText(userName);
        }
        if (!SdkConfig.isRegisterEnabled()) {
            // INVISIBLE keeps the link's space in the layout, so the other views do not shift when
            // registration is off.
            registerText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        phoneLoginText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The pushed pages go on the back stack, so back returns to this page.
        if (v == registerText) {
            addFragment(new AccountRegisterFragment(), "account_register_tag");
        } else if (v == phoneLoginText) {
            addFragment(new PhoneLoginFragment(), "phone_login_tag");
        } else if (v == forgetPwdText) {
            addFragment(new RetrievePwdFragment(), "retrieve_pwd_tag");
        } else if (v == loginButton) {
            final String account = accountEdit.getText().toString().trim();
            // Both values are trimmed, so spaces typed around the password are not sent; the
            // server judges whether the values are valid.
            final String pwd = pwdEdit.getText().toString().trim();
            // On success the typed password becomes pwdOrToken, so startLogin saves it as the
            // account's password unless it equals the returned token. isRegister is false.
            LoginManager.getInstance().loginWithPassword(getContext(), account, pwd, new LoginCallback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ((PageContainerActivity) getActivity()).startLogin((LoginResponse) response, account, pwd, false);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failure only shows the server's message; the page stays open for another
                    // try.
                    ToastUtil.show(getContext(), errMsg);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return "账号登录";
    }
}
