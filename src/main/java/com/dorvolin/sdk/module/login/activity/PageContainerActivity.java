/*
 * Hosts the sdk's login pages as fragments in one container. Pages pushed with addToBackStack sit
 * on the FragmentManager's back stack, named by their tag. The back button and goBack walk that
 * stack, and when it is empty the Activity finishes. A page that completes a sign-in calls
 * startLogin; onDestroy uses the flag that startLogin sets to report a closed screen as a failed
 * login.
 */
package com.dorvolin.sdk.module.login.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.module.login.fragment.AccountLoginFragment;
import com.dorvolin.sdk.module.login.fragment.QuickLoginFragment;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.ResUtil;

/**
 * Hosts the sdk's login screens: one page at a time in one container, under the page's title.
 * The first page is quick login when accounts are saved on this device, else account login.
 */
public class PageContainerActivity extends Activity implements View.OnClickListener {

    private TextView titleText;
    private View backView;
    private int containerId;
    /**
     * Set only by startLogin, just before finish; onDestroy reads it to tell a completed sign-in
     * from a closed screen.
     */
    private boolean signedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "com_dorvolin_activity_page_container"));
        containerId = ResUtil.getId(this, "fl_container");
        titleText = findViewById(ResUtil.getId(this, "tv_title"));
        backView = findViewById(ResUtil.getId(this, "iv_back"));
        backView.setOnClickListener(this);
        // On recreation the FragmentManager restores the pages itself, so the first page is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            // Either store is enough: one saved password or one saved token opens quick login.
            if (AccountStore.getPasswords(this, false).isEmpty() && AccountStore.getTokens(this).isEmpty()) {
                addFragment(new AccountLoginFragment(), "account_login_tag", false);
            } else {
                addFragment(new QuickLoginFragment(), "quick_login_tag", false);
            }
        }
    }

    public void addFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag, true);
    }

    /**
     * Shows the page. Without addToBackStack it becomes the first page: the pages before it are
     * closed and back leaves the screens.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager manager = getFragmentManager();
        if (!addToBackStack) {
            // Example: account login is shown and register is pushed on top. Adding a first page
            // this way pops the register entry, replaces the page in the container and leaves the
            // back stack count at 0.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Closes the page with the tag and those above it.
     */
    public void popFragment(String tag) {
        // The tag must be a name that addFragment gave with addToBackStack; if no entry has that
        // name, nothing is popped.
        getFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Back to the page before, or out of the screens from the first page.
     */
    public void goBack() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Called by the page that has come to the front.
     */
    public void showPage(BaseFragment fragment) {
        titleText.setText(fragment.getTitle());
        backView.setVisibility(fragment.isNavigationHidden() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        goBack();
    }

    /**
     * Closed without a sign-in: the login that SdkManager.showLoginDialog started fails.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the Activity is only being recreated, so a rotation reports
        // nothing. Only a real close before startLogin reports the failure.
        if (isFinishing() && !signedIn) {
            SdkManager.getInstance().onLoginClosed(ResUtil.getString(this, "com_dorvolin_login_closed"));
        }
    }

    /**
     * Ends a sign-in: keeps the account on this device, hands the result to the login that
     * SdkManager.showLoginDialog started, and closes the screens.
     *
     * @param pwdOrToken the password, or the token when the account signed in without one
     */
    public void startLogin(LoginResponse response, String account, String pwdOrToken, boolean isRegister) {
        // A token sign-in passes the token itself, which then equals the response's token, so it
        // is never saved as a password. Example: password "abc123" with returned token "t9" saves
        // both.
        if (!pwdOrToken.equals(response.getToken())) {
            AccountStore.savePassword(this, account, pwdOrToken);
        }
        AccountStore.saveToken(this, account, response.getToken());
        DeviceHelper.saveLastLoginAccount(this, account, pwdOrToken);
        // Set before finish, so onDestroy does not also report the screen as closed.
        signedIn = true;
        SdkManager.getInstance().onLoginResult(response);
        finish();
    }
}
