/*
 * Wraps an SdkApiImpl and exposes it as an SSWLSdkApi by plain forwarding. Setup, init, account,
 * payment, role-data, exit, activity-result and permission-result calls pass through unchanged
 * with the same arguments. Every launch-activity and activity lifecycle hook is empty here, so the
 * wrapped object never sees those events through this class. The delegate is fixed at construction
 * and never checked, so a null delegate throws on the first forwarded call.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;

class SdkApiDelegate extends SSWLSdkApi {


    /**
     * Set only by the constructor and not reassigned in this class.
     */
    private SdkApiImpl delegate;

    public SdkApiDelegate(SdkApiImpl delegate) {
        this.delegate = delegate;
    }

    /**
     * Gives callers direct access to the wrapped implementation, including any methods that
     * SSWLSdkApi does not declare.
     */
    public SdkApiImpl getDelegate() {
        return delegate;
    }


    @Override
    public void attachBaseContext(Context base) {
        delegate.attachBaseContext(base);
    }

    @Override
    public void initApplication(Application application) {
        delegate.initApplication(application);
    }

    @Override
    public void init(Activity activity, ISSWLCallback initCallback) {
        delegate.init(activity, initCallback);
    }

    @Override
    public void login(Activity activity) {
        delegate.login(activity);
    }

    @Override
    public void logout(Activity activity) {
        delegate.logout(activity);
    }

    @Override
    public void pay(Activity activity, PayParam payParam) {
        delegate.pay(activity, payParam);
    }

    @Override
    public void uploadUserData(Activity activity, RoleParam roleParam) {
        delegate.uploadUserData(activity, roleParam);
    }

    @Override
    public boolean exit(Activity activity) {
        // The delegate's boolean is returned unchanged; this class adds no exit handling of its
        // own.
        return delegate.exit(activity);
    }


    /**
     * The launch-activity hooks from here through onLaunchRestart do nothing and are not
     * forwarded.
     */
    @Override
    public void onLaunchCreate(Activity activity) {

    }

    @Override
    public void onLaunchStart(Activity activity) {

    }

    @Override
    public void onLaunchResume(Activity activity) {

    }

    @Override
    public void onLaunchPause(Activity activity) {

    }

    @Override
    public void onLaunchStop(Activity activity) {

    }

    @Override
    public void onLaunchDestroy(Activity activity) {

    }

    @Override
    public void onLaunchRestart(Activity activity) {

    }

    /**
     * These activity hooks, through onNewIntent, are also no-ops. Forwarding any of them would
     * mean adding a delegate call here.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onLaunchNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }


    /**
     * Forwarded so the delegate can match request codes it started itself.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        delegate.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
