/*
 * Resets a password with a phone verification code and keeps the send-code countdown running when
 * the page is left and reopened. onDestroyView saves the milliseconds left, the time of saving,
 * the phone and the user name. initData reads them back, and when more than a second is still
 * left, initViews prefills the phone and initListeners restarts a VercodeTimer for the rest.
 * Customer-service info is loaded once to decide whether the online-service link is shown and what
 * it opens.
 */
package com.dorvolin.sdk.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.callback.CountDownCallback;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.api.response.ResetPwdResponse;
import com.dorvolin.sdk.network.api.response.VercodeResponse;
import com.dorvolin.sdk.network.api.response.ServiceInfo;
import com.dorvolin.sdk.util.Log2;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.PhoneUtil;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.ToastUtil;
import com.dorvolin.sdk.util.VercodeTimer;
import com.dorvolin.sdk.module.common.fragment.WebViewFragment;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.widget.dialog.WechatServiceQrDialog;

public class RetrievePwdFragment extends BaseFragment {

    private EditText phoneEdit;
    private EditText newPwdEdit;
    private TextView sendVercodeText;
    private TextView onlineServiceText;
    private Button resetButton;
    private EditText vercodeEdit;
    private View backView;
    /**
     * User name from the send-code response or restored from storage; kept only so onDestroyView
     * can save it.
     */
    private String userName;
    /**
     * Milliseconds the countdown had left when saved; with vercodeSaveTime the time still left is
     * vercodeLeftTime minus the time since saving.
     */
    private Long vercodeLeftTime;
    private Long vercodeSaveTime;
    private VercodeTimer vercodeTimer;
    /**
     * Phone restored for a countdown still running; initViews puts it into the phone field.
     */
    private String savedPhone;
    private ServiceInfo serviceInfo;

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_retrieve_pwd");
    }

    @Override
    protected void initViews() {
        phoneEdit = findView("et_phone");
        vercodeEdit = findView("et_vercode");
        newPwdEdit = findView("et_new_pwd");
        sendVercodeText = findView("tv_send_vercode");
        resetButton = findView("btn_reset_pwd");
        onlineServiceText = findView("tv_online_service");
        backView = findView("tv_back");

        if (!TextUtils.isEmpty(savedPhone)) {
            phoneEdit.setText(savedPhone);
        }
    }

    @Override
    protected void initData() {
        vercodeLeftTime = DeviceHelper.getLong(getContext(), "vercode_left_time");
        vercodeSaveTime = DeviceHelper.getLong(getContext(), "vercode_save_time");

        // E.g. 45000 ms left, saved 20000 ms ago: 25000 > 1000, so the phone and name are
        // restored; otherwise both stored values are cleared so a finished countdown leaves
        // nothing behind.
        if ((vercodeLeftTime - (System.currentTimeMillis() - vercodeSaveTime)) > 1000) {
            savedPhone = DeviceHelper.getString(getContext(), "vercode_phone_num");
            userName = DeviceHelper.getString(getContext(), "vercode_user_name");
        } else {
            DeviceHelper.putString(getContext(), "vercode_phone_num", "");
            DeviceHelper.putString(getContext(), "vercode_user_name", "");
        }

        LoginManager.getInstance().loadServiceInfo(getContext(), new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                serviceInfo = (ServiceInfo) response;
                // The link is hidden only when neither a service URL nor a QR code is given; on
                // failure nothing changes and serviceInfo stays null, so clicks on the link do
                // nothing.
                if (TextUtils.isEmpty(serviceInfo.getServiceUrl()) && TextUtils.isEmpty(serviceInfo.getQrCodeUrl())) {
                    onlineServiceText.setVisibility(View.GONE);
                } else {
                    onlineServiceText.setVisibility(View.VISIBLE);
                }

                // The QR bitmap is preloaded so the dialog opened from the service link can show
                // it without waiting.
                if (!TextUtils.isEmpty(serviceInfo.getQrCodeUrl())) {
                    // 预加载客服二维码图片
                    Glide.with(getActivity())
                            .load(HttpManager.resolveUrl("https://static.sdk.example/" + serviceInfo.getQrCodeUrl())).asBitmap().preload();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    protected void initListeners() {
        resetButton.setOnClickListener(this);
        sendVercodeText.setOnClickListener(this);
        onlineServiceText.setOnClickListener(this);
        backView.setOnClickListener(this);

        // Remaining time is worked out again at this point; e.g. 25400 ms left starts the timer at
        // 25400 and shows "25s".
        long elapsed = System.currentTimeMillis() - vercodeSaveTime;
        if (vercodeLeftTime - elapsed > 1000) {
            final long leftTime = vercodeLeftTime - elapsed;

            vercodeTimer = new VercodeTimer(getContext(), leftTime, 1000, new CountDownCallback() {
                @Override
                public void onStart() {
                    sendVercodeText.setEnabled(false);
                    sendVercodeText.setText(leftTime / 1000 + "s");
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    sendVercodeText.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    sendVercodeText.setEnabled(true);
                    sendVercodeText.setText(ResUtil.getString(getContext(), "com_dorvolin_btn_vercode"));
                    // Once the countdown ends, the stored phone is cleared so a later visit does
                    // not prefill it.
                    DeviceHelper.putString(getContext(), "vercode_phone_num", "");
                }
            });
            vercodeTimer.start();
        } else {
            DeviceHelper.putString(getContext(), "vercode_phone_num", "");
        }
    }

    @Override
    public String getTitle() {
        return "找回密码-手机号验证码";
    }

    @Override
    public void onClick(View v) {
        if (v == sendVercodeText) {
            // The phone must pass PhoneUtil before any code is requested.
            final String phone = phoneEdit.getText().toString().trim();
            // 判断是否为手机号
            if (!PhoneUtil.isPhoneNumber(getContext(), phone)) {
                ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_phone_error"));
                return;
            }
            LoginManager.getInstance().sendVercode(getContext(), phone, new LoginCallback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The name from the response is kept so onDestroyView can save it with the
                    // countdown.
                    userName = ((VercodeResponse) response).getUserName();

                    ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_send_vercdoe"));
                    // 倒计时
                    vercodeTimer = new VercodeTimer(getContext(), 60 * 1000, 1000, new CountDownCallback() {
                        @Override
                        public void onStart() {
                            sendVercodeText.setEnabled(false);
                            sendVercodeText.setText(60 + "s");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log2.e("验证码：" + millisUntilFinished);
                            sendVercodeText.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            sendVercodeText.setEnabled(true);
                            sendVercodeText.setText(ResUtil.getString(getContext(), "com_dorvolin_btn_vercode"));
                        }
                    });
                    vercodeTimer.start();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.show(getContext(), errMsg);
                }
            });
        } else if (v == resetButton) {
            // Phone, code and new password are checked in that order, and the first failure shows
            // its toast and stops.
            final String phone = phoneEdit.getText().toString().trim();
            if (!PhoneUtil.isPhoneNumber(getContext(), phone)) {
                ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_phone_error"));
                return;
            }

            final String vercode = vercodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(vercode)) {
                ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_vercode_error"));
                return;
            }

            final String newPwd = newPwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_pwd_error"));
                return;
            }

            LoginManager.getInstance().resetPassword(getContext(), phone, vercode, newPwd, new LoginCallback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ResetPwdResponse data = (ResetPwdResponse) response;

                    // The new password is saved under the returned name so
                    // AccountStore.getPasswords readers see it.
                    if (!TextUtils.isEmpty(data.getUserName()) && !TextUtils.isEmpty(newPwd)) {
                        AccountStore.savePassword(getContext(), data.getUserName(), newPwd);
                    }
                    // 返回登录页
                    ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_change_pwd_success"));
                    AccountLoginFragment fragment = new AccountLoginFragment();
                    Bundle args = new Bundle();
                    args.putString("user_name", data.getUserName());
                    fragment.setFromResetPwd(false);
                    fragment.setArguments(args);
                    addFragment(fragment, "account_login_tag", false);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.show(getContext(), errMsg);
                }
            });
        } else if (v == onlineServiceText) {
            // The QR dialog wins over the web page when both are set; nothing happens if the
            // service info never loaded.
            if (serviceInfo != null) {
                if (!TextUtils.isEmpty(serviceInfo.getQrCodeUrl())) {
                    String url = "https://static.sdk.example/" + serviceInfo.getQrCodeUrl();
                    new WechatServiceQrDialog(getActivity(), url).show();
                } else if (!TextUtils.isEmpty(serviceInfo.getServiceUrl())) {
                    // 显示网页
                    WebViewFragment fragment = new WebViewFragment();
                    Bundle args = new Bundle();
                    args.putString(WebViewFragment.KEY_URL, serviceInfo.getServiceUrl());
                    fragment.setArguments(args);
                    addFragment(fragment, "webview_tag");
                } else {
                    ToastUtil.show("在线客服在维护中");
                }
            }
        } else if (v == backView) {
            goBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled first so it no longer updates this view after it is gone.
        if (vercodeTimer != null) {
            vercodeTimer.cancel();
        }
        // 保存倒计时
        if (vercodeTimer == null || vercodeTimer.getLeftTime() <= 1000) {
            return;
        }
        // 保存剩余时间到本地
        DeviceHelper.putLong(getContext(), "vercode_left_time", vercodeTimer.getLeftTime());
        DeviceHelper.putLong(getContext(), "vercode_save_time", System.currentTimeMillis());
        // Phone and name are written only when non-empty, so earlier stored values stay otherwise.
        String phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            DeviceHelper.putString(getContext(), "vercode_phone_num", phone);
        }

        if (!TextUtils.isEmpty(userName)) {
            DeviceHelper.putString(getContext(), "vercode_user_name", userName);
        }
    }
}
