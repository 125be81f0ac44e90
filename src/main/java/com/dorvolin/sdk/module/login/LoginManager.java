/*
 * Builds one request per account action and posts it through HttpManager with the expected
 * response class. The calls that end with a signed-in account (password, token, registration and
 * phone code) wrap the caller's callback in signedIn, which stores the session before passing the
 * result on. The code, password-reset and info calls hand the caller's callback straight to
 * HttpManager and change no session. One shared instance serves all screens and holds no state of
 * its own.
 */
package com.dorvolin.sdk.module.login;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.f.a.request.CheckTokenRequest;
import com.dorvolin.sdk.f.a.request.EditPwdRequest;
import com.dorvolin.sdk.f.a.request.LoginRequest;
import com.dorvolin.sdk.f.a.request.PhoneLoginRequest;
import com.dorvolin.sdk.f.a.request.RegisterRequest;
import com.dorvolin.sdk.f.a.request.SendEditPwdSmsRequest;
import com.dorvolin.sdk.f.a.request.SmsRequest;
import com.dorvolin.sdk.f.a.request.SysInfoRequest;
import com.dorvolin.sdk.f.a.request.UpdateDataRequest;
import com.dorvolin.sdk.network.api.response.ResetPwdResponse;
import com.dorvolin.sdk.network.api.response.ServiceInfo;
import com.dorvolin.sdk.network.api.response.VercodeResponse;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.DeviceHelper;

/**
 * The account calls of the sdk's own login screens.
 */
public class LoginManager {
    /**
     * Created eagerly with the class, so getInstance never returns null and needs no locking.
     */
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void loginWithPassword(Context context, String account, String pwd, LoginCallback callback) {
        HttpManager.post(context, new LoginRequest(context, account, pwd), LoginResponse.class, signedIn(context, callback));
    }

    public void loginWithToken(Context context, String account, String token, LoginCallback callback) {
        HttpManager.post(context, new CheckTokenRequest(context, account, token), LoginResponse.class, signedIn(context, callback));
    }

    public void register(Context context, String account, String pwd, LoginCallback callback) {
        HttpManager.post(context, new RegisterRequest(context, account, pwd, "", "1"), LoginResponse.class, signedIn(context, callback));
    }

    /**
     * @param type one of SdkConstants.VerifyCodeTypes
     */
    public void sendSmsCode(Context context, String phone, String type, LoginCallback callback) {
        // Sending a code signs nobody in, so the answer goes to the caller untouched.
        HttpManager.post(context, new SmsRequest(context, phone, type), BaseResponse.class, callback);
    }

    public void loginWithPhone(Context context, String phone, String code, LoginCallback callback) {
        HttpManager.post(context, new PhoneLoginRequest(context, phone, code), LoginResponse.class, signedIn(context, callback));
    }

    public void sendVercode(Context context, String phone, LoginCallback callback) {
        HttpManager.post(context, new SendEditPwdSmsRequest(context, phone), VercodeResponse.class, callback);
    }

    public void resetPassword(Context context, String phone, String vercode, String newPwd, LoginCallback callback) {
        // The reset answer is passed on as is. The new password is not stored here, so the user
        // must sign in again with it.
        HttpManager.post(context, new EditPwdRequest(context, phone, vercode, newPwd), ResetPwdResponse.class, callback);
    }

    /**
     * Unlike the other calls it takes an Activity, which also serves as the request's context.
     */
    public void reportUpdateAction(Activity activity, String gameId, String action, LoginCallback callback) {
        HttpManager.post(activity, new UpdateDataRequest(activity, gameId, action), BaseResponse.class, callback);
    }

    public void loadServiceInfo(Context context, LoginCallback callback) {
        HttpManager.post(context, new SysInfoRequest(context), ServiceInfo.class, callback);
    }

    /**
     * Keeps the session of a successful login: every later request carries its token and uid.
     */
    public static LoginCallback signedIn(final Context context, final LoginCallback callback) {
        return new LoginCallback() {
            @Override
            public void onSuccess(BaseResponse authResult) {
                LoginResponse response = (LoginResponse) authResult;
                // The session is stored before the caller hears of it, so any request the caller
                // makes from onSuccess already carries the new token.
                BaseRequest.token = response.getToken();
                // The response's code is what is saved as the uid.
                DeviceHelper.saveUid(context, response.getCode());
                callback.onSuccess(authResult);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures pass through unchanged and leave any earlier token in place.
                callback.onFail(code, msg);
            }
        };
    }
}
