/*
 * Drives the SDK from a minimal game screen. onCreate shows a text view and starts init with a
 * callback. That callback starts login once init succeeds, updates the text on login and logout,
 * and finishes the Activity on either kind of exit. Activity results, permission results and the
 * back key all go to SSWLSdkApi.
 */
package com.dorvolin.ljzcldcq1z;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.callback.ISSWLCallback;

/**
 * The game shell's Activity: inits the SDK, logs in once init succeeds and shows the signed-in
 * user. Each callback the game gets is logged under TAG.
 */
public class MainActivity extends Activity {
    public static final String TAG = "GameShell";
    private TextView mUserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserView = new TextView(this);
        // The same placeholder returns on logout, so the view shows either this text or the
        // signed-in login name.
        mUserView.setText("未登录");
        setContentView(mUserView);
        SSWLSdkApi.getInstance().init(this, new ISSWLCallback() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "onInitSuccess");
                // Login starts only from here, so a failed init leaves the game signed out with
                // nothing but a log line.
                SSWLSdkApi.getInstance().login(MainActivity.this);
            }

            @Override
            public void onInitFail(String error) {
                Log.i(TAG, "onInitFail " + error);
            }

            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Log.i(TAG, "onLoginSuccess " + loginResult.getLoginName() + " uid=" + loginResult.getUid());
                mUserView.setText(loginResult.getLoginName());
            }

            @Override
            public void onLoginFail(String error) {
                Log.i(TAG, "onLoginFail " + error);
            }

            @Override
            public void onLogout(boolean loginAgain) {
                Log.i(TAG, "onLogout " + loginAgain);
                mUserView.setText("未登录");
            }

            @Override
            public void onChannelExit() {
                Log.i(TAG, "onChannelExit");
                finish();
            }

            @Override
            public void onGameExit() {
                Log.i(TAG, "onGameExit");
                finish();
            }

            @Override
            public void onPaySuccess() {
                Log.i(TAG, "onPaySuccess");
            }

            @Override
            public void onPayFail(String error) {
                Log.i(TAG, "onPayFail " + error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SSWLSdkApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, so the SDK sees every permission answer this Activity receives.
        SSWLSdkApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the Activity by itself. Closing waits
        // for onGameExit or onChannelExit, and both of them finish it.
        SSWLSdkApi.getInstance().exit(this);
    }
}
