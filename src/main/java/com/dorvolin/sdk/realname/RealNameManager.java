/*
 * Checks the signed-in user's real-name state. verifyIdCardInfo first posts a UserInfoRequest;
 * when is_verified is 1, the RealNameInfo goes straight to the callback. Otherwise a dialog that
 * cannot be cancelled collects the name and ID number and posts a VerifyIdcardRequest, and its
 * answer both closes the dialog and completes the callback. verifyIdCard runs the same flow but
 * passes on only the age. Answers come through HttpManager on the main thread, which is what
 * allows the dialog to be built inside a callback.
 */
package com.dorvolin.sdk.realname;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.f.a.request.UserInfoRequest;
import com.dorvolin.sdk.f.a.request.VerifyIdcardRequest;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.realname.bean.RealNameInfo;
import com.dorvolin.sdk.realname.callback.VerifyIdCardCallback;
import com.dorvolin.sdk.realname.callback.VerifyIdCardInfoCallback;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.ToastUtil;

/**
 * Real-name check of the signed-in user: reads the state from the server and, when the user is
 * not verified, asks for the name and ID number in a dialog and submits them.
 */
public class RealNameManager {
    private static final RealNameManager INSTANCE = new RealNameManager();

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /**
     * Like verifyIdCardInfo, answering with the age only.
     */
    public void verifyIdCard(Activity activity, final VerifyIdCardCallback callback) {
        verifyIdCardInfo(activity, new VerifyIdCardInfoCallback() {
            @Override
            public void onSuccess(RealNameInfo info) {
                // Only the age is passed on; the underage flag and play time are dropped.
                callback.onSuccess(info.getAge());
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    public void verifyIdCardInfo(final Activity activity, final VerifyIdCardInfoCallback callback) {
        // The answer is parsed as a plain BaseResponse because RealNameInfo reads the raw data
        // object itself.
        HttpManager.post(activity, new UserInfoRequest(activity), BaseResponse.class, new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse authResult) {
                RealNameInfo info = new RealNameInfo(authResult.getExtraData());
                // Any value other than 1, including a missing key read as 0, counts as unverified
                // and opens the dialog.
                if (info.getIsVerified() == 1) {
                    callback.onSuccess(info);
                } else {
                    // The dialog is attached to activity, so the activity has to be alive when
                    // this answer arrives.
                    showVerifyDialog(activity, callback);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's code is dropped; only the message reaches the callback.
                callback.onFail(msg);
            }
        });
    }

    /**
     * The dialog stays until the server answers the submitted name and ID number; either answer
     * closes it and goes to the callback.
     */
    private void showVerifyDialog(final Activity activity, final VerifyIdCardInfoCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(ResUtil.getLayoutId(activity, "com_dorvolin_dialog_real_name"));
        // Back and outside taps cannot close the dialog; only a server answer to a submit does.
        dialog.setCancelable(false);
        final EditText etName = dialog.findViewById(ResUtil.getId(activity, "et_name"));
        final EditText etIdcard = dialog.findViewById(ResUtil.getId(activity, "et_idcard"));
        dialog.findViewById(ResUtil.getId(activity, "btn_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idcard = etIdcard.getText().toString().trim();
                // Only emptiness is checked here. The ID number's format is left to the server,
                // and the dialog stays open for another try.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
                    ToastUtil.show(activity, ResUtil.getString(activity, "com_dorvolin_real_name_empty"));
                    return;
                }
                HttpManager.post(activity, new VerifyIdcardRequest(activity, name, idcard), BaseResponse.class,
                        new LoginCallback() {
                            @Override
                            public void onSuccess(BaseResponse authResult) {
                                dialog.dismiss();
                                // The RealNameInfo passed on comes from the verify answer's data,
                                // not from the earlier UserInfoRequest.
                                callback.onSuccess(new RealNameInfo(authResult.getExtraData()));
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // A failed check also closes the dialog, so another attempt means
                                // calling verifyIdCardInfo again.
                                dialog.dismiss();
                                callback.onFail(msg);
                            }
                        });
            }
        });
        dialog.show();
    }
}
