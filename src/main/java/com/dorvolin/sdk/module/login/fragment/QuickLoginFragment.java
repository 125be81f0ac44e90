/*
 * Shows a one-tap login page that prefills a remembered account and signs in with its stored
 * password or, failing that, its stored token. initData merges the account names from AccountStore
 * passwords and tokens, and initViews can prefill the edit box only if that list is already
 * filled. Tapping the input row shows the list in a PopupWindow that is created on first use. The
 * list's touch listener records where the finger landed, and the item click uses that point to
 * either pick the account or delete it from memory, storage and the adapter. The enter button
 * checks the terms box, then picks password or token login, and falls back to AccountLoginFragment
 * when the credential is empty or the request fails for any reason other than no network.
 */
package com.dorvolin.sdk.module.login.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.AgreementUtil;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.Log2;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.SdkConfig;
import com.dorvolin.sdk.util.TextLinkUtil;
import com.dorvolin.sdk.util.ToastUtil;
import com.dorvolin.sdk.module.common.fragment.WebViewFragment;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.widget.textview.ClickSpanBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuickLoginFragment extends BaseFragment {

    private EditText accountEdit;
    private Button enterButton;
    private TextView accountRegisterText;
    private TextView phoneLoginText;
    private TextView accountLoginText;
    /**
     * Names shown in the dropdown: saved-password accounts first, then token-only accounts; null
     * when neither store has entries, and then no ListView is built.
     */
    private List<String> accountNames;
    private RelativeLayout accountInputLayout;
    /**
     * Dropdown content, built only when at least one account exists; null makes taps on the input
     * do nothing.
     */
    private ListView mListView;
    /**
     * Built on the first tap of the input and reused afterwards; null until then.
     */
    private PopupWindow accountPopup;
    private ArrayAdapter<String> accountAdapter;
    /**
     * Token per account name; used for any account without a saved-password entry.
     */
    private Map<String, String> localTokens;
    /**
     * Name from the last-login record; a token-only account with this name is put at index 0 so it
     * becomes the prefill.
     */
    private String lastAccount = "";

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_quick_login");
    }

    @Override
    protected void initViews() {
        accountEdit = findView("et_account");
        enterButton = findView("btn_enter_game");
        accountRegisterText = findView("tv_go_account_register");
        phoneLoginText = findView("tv_go_phone_login");
        accountLoginText = findView("tv_go_account_login");
        termCheckBox = findView("cb_term");
        termText = findView("tv_term");
        // The box is set from termAccepted rather than left at its layout default, so a rebuilt
        // view shows the choice the checkbox listener last stored.
        if (termCheckBox != null) {
            termCheckBox.setChecked(termAccepted);
        }
        // INVISIBLE rather than GONE, so the register link still takes up its space in the layout.
        if (!SdkConfig.isRegisterEnabled()) {
            accountRegisterText.setVisibility(View.INVISIBLE);
        }

        // Prefill with the first entry, which is either a saved-password account in key-set order
        // or the last-login token-only account moved to the front.
        if (accountNames != null && accountNames.size() > 0) {
            accountEdit.setText(accountNames.get(0));
        }

        accountInputLayout = findView("rl_et");
    }

    private TextView termText;
    private CheckBox termCheckBox;
    private boolean termAccepted;

    /**
     * Password per account name from AccountStore; its keys seed accountNames, and onClick uses
     * key presence to choose password login over token login.
     */
    private Map<String, String> savedPasswords;

    @Override
    protected void initData() {
        savedPasswords = AccountStore.getPasswords(getContext(), false);
        localTokens = AccountStore.getTokens(getContext());
        if (savedPasswords != null && savedPasswords.size() > 0) {
            accountNames = new ArrayList<>();
            for (String item : savedPasswords.keySet()) {
                accountNames.add(item);
            }
        }

        // The record is split on commas, and a name is taken only when there are exactly two
        // non-empty parts, e.g. "user1,pw1" gives "user1", while "user1" or "user1,a,b" leaves
        // lastAccount empty.
        String lastUserNameAndPwd = DeviceHelper.getLastLoginAccount(getContext());
        if (!TextUtils.isEmpty(lastUserNameAndPwd)) {
            String[] userNameAndPwd = lastUserNameAndPwd.split(",");
            if (userNameAndPwd.length == 2 && !TextUtils.isEmpty(userNameAndPwd[0]) && !TextUtils.isEmpty(userNameAndPwd[1])) {
                lastAccount = userNameAndPwd[0];
            }
        }

        // Token-only accounts are added after the password ones, skipping names already present
        // and empty names.
        if (localTokens != null && localTokens.size() > 0) {
            if (accountNames == null) {
                accountNames = new ArrayList<>();
            }
            for (String item: localTokens.keySet()) {
                if (!accountNames.contains(item) && !TextUtils.isEmpty(item)) {
                    if (item.equals(lastAccount)) {
                        accountNames.add(0, item);
                    } else {
                        accountNames.add(item);
                    }
                }
            }
        }

        // Each row uses a layout holding the tv_account text view and an iv_delete icon, which the
        // item click looks up.
        if (accountNames != null && accountNames.size() > 0) {
            mListView = new ListView(getContext());
            accountAdapter = new ArrayAdapter<String>(getContext(),
                    ResUtil.getLayoutId(getContext(), "com_dorvolin_layout_listview_item_with_del"),
                    ResUtil.getId(getContext(), "tv_account"),
                    accountNames);
            mListView.setAdapter(accountAdapter);
        }
    }

    @Override
    protected void initListeners() {
        Log.w("dev01", "initListeners...");
        accountLoginText.setOnClickListener(this);
        accountRegisterText.setOnClickListener(this);
        phoneLoginText.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        accountEdit.setOnClickListener(this);
        // Builds the agreement sentence from four strings: plain text, a user-agreement link,
        // plain text, a privacy-policy link; each link opens WebViewFragment on its URL.
        if (termText != null && termCheckBox != null) {
            termText.setText(getString("com_dorvolin_user_agreement1"));
            TextLinkUtil.appendClickableText(termText, getString("com_dorvolin_user_agreement2"),
                    new ClickSpanBuilder(mContext, new ClickSpanBuilder.ClickSpanListener() {
                        @Override
                        public void onClick() {
                            WebViewFragment fragment = new WebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString(WebViewFragment.KEY_URL, AgreementUtil.getUserAgreementUrl(getContext()));
                            fragment.setArguments(bundle);
                            addFragment(fragment, "webview_tag");
                        }
                    })
                            .setColor(mContext.getResources().getColor(ResUtil.getColorId(mContext, "com_dorvolin_color_protocol")))
                            .setRadius(DensityUtil.dip2px(mContext, 10)));

            termText.append(getString("com_dorvolin_user_agreement3"));
            TextLinkUtil.appendClickableText(termText, getString("com_dorvolin_user_agreement4"),
                    new ClickSpanBuilder(mContext, new ClickSpanBuilder.ClickSpanListener() {
                        @Override
                        public void onClick() {
                            WebViewFragment fragment = new WebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString(WebViewFragment.KEY_URL, AgreementUtil.getPrivacyPolicyUrl(getContext()));
                            fragment.setArguments(bundle);
                            addFragment(fragment, "webview_tag");
                        }
                    })
                            .setColor(mContext.getResources().getColor(ResUtil.getColorId(mContext, "com_dorvolin_color_protocol")))
                            .setRadius(DensityUtil.dip2px(mContext, 10)));

            // The enter button reads termAccepted, not the checkbox, so this listener is the only
            // thing that enables login.
            termCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    termAccepted = isChecked;
                }
            });
        }

        // The whole input row opens the dropdown, not just the edit box.
        if (accountInputLayout != null) {
            accountInputLayout.setOnClickListener(this);
        }

        if (mListView != null) {
            mListView.setBackgroundResource(ResUtil.getDrawableId(getContext(), "com_dorvolin_round_rectangle_gray_stroke_gray"));
            mListView.setSelector(getContext().getResources().getDrawable(ResUtil.getDrawableId(getContext(), "com_dorvolin_selected_bg")));
            // Stores the raw screen coordinates of every touch and returns false so the list still
            // handles the event; the item click that follows reads touchX and touchY.
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    touchX = (int) motionEvent.getRawX();
                    touchY = (int) motionEvent.getRawY();
                    return false;
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    view.setSelected(true);

                    TextView tvAccount = view.findViewById(ResUtil.getId(getContext(), "tv_account"));
                    ImageView ivDel = view.findViewById(ResUtil.getId(getContext(), "iv_delete"));
                    // 以删除图标在屏幕上的位置判断是否点中了删除
                    int[] location = new int[2];
                    ivDel.getLocationOnScreen(location);
                    // The hit area starts at the delete icon's top-left corner on screen and
                    // extends by the row's measured width and height.
                    int left = location[0];
                    int top = location[1];
                    int right = view.getMeasuredWidth() + left;
                    int bottom = view.getMeasuredHeight() + top;

                    // Both sides are raw screen coordinates, so the test does not depend on where
                    // the popup is placed.
                    if (touchY >= top && touchY <= bottom && touchX >= left && touchX <= right) {
                        Log2.i("点击了删除账号");

                        if (accountNames != null && accountNames.size() >= position) {
                            // The name is taken out of the list, then out of whichever stores hold
                            // it, both in the in-memory map and in AccountStore.
                            String account = accountNames.remove(position);

                            if (savedPasswords.containsKey(account)) {
                                savedPasswords.remove(account);
                                AccountStore.removePassword(getContext(), account);
                            }

                            if (localTokens.containsKey(account)) {
                                localTokens.remove(account);
                                AccountStore.removeToken(getContext(), account);
                            }

                            accountAdapter.remove(account);
                            accountAdapter.notifyDataSetChanged();

                            // Removing the last account clears the box, opens AccountLoginFragment
                            // with login type 8 and pops this page; otherwise the new first name
                            // is prefilled.
                            if (accountNames.size() == 0) {
                                accountEdit.setText("");
                                AccountLoginFragment fragment = new AccountLoginFragment();
                                fragment.setLoginType(8);
                                addFragment(fragment, "account_login_tag", false);
                                popFragment("quick_login_tag");
                            } else {
                                accountEdit.setText(accountNames.get(0));
                            }
                        }

                    } else {
                        // A tap outside the delete area selects that row's account.
                        accountEdit.setText(tvAccount.getText().toString().trim());
                    }
                    // The list is only visible inside the popup, so accountPopup is already set
                    // here, and both paths close it.
                    accountPopup.dismiss();
                }
            });
        }
    }

    /**
     * Last raw touch point on the dropdown list, written by its touch listener and read by its
     * item click.
     */
    private int touchX;
    private int touchY;

    @Override
    public void onClick(View v) {
        Log.i("dev01", "点击...");
        // Any click first closes an open dropdown, and a tap on the input then stops here, so the
        // input toggles the list.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            if (v == accountEdit || v == accountInputLayout) {
                return;
            }
        }

        if (v == accountRegisterText) {
            addFragment(new AccountRegisterFragment(), "account_register_tag");
        } else if (v == accountLoginText) {
            addFragment(new AccountLoginFragment(), "account_login_tag");
        } else if (v == phoneLoginText) {
            addFragment(new PhoneLoginFragment(), "phone_login_tag");
        } else if (v == enterButton) {
            // 同意条款
            if (termCheckBox != null && !termAccepted){
                ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_toast_login_remind_read_term"));
                return;
            }

            // The typed text is used untrimmed as the key into both credential maps.
            String accountName = accountEdit.getText().toString();
            // 判断是否有账号信息
            if (savedPasswords.containsKey(accountName)) {
                String pwd = savedPasswords.get(accountName);
                // A password of only spaces counts as empty and sends the user to manual login
                // with the name filled in.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd.trim())) {
                    ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_quick_login_pwd_empty"));
                    AccountLoginFragment fragment = new AccountLoginFragment();
                    Bundle args = new Bundle();
                    args.putString("user_name", accountName);
                    fragment.setArguments(args);
                    addFragment(fragment, "account_login_tag");
                } else {
                    // 登录
                    LoginManager.getInstance().loginWithPassword(getContext(), accountName, pwd, new LoginCallback() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // The result goes to the host only while the activity is alive, and
                            // the host is cast to PageContainerActivity.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ((PageContainerActivity) getActivity()).startLogin((LoginResponse) response, accountName, pwd, false);
                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // With no network the user stays on this page and only a log line is
                            // written; any other failure opens manual login prefilled with the
                            // name.
                            if (SdkConstants.ResponseKeys.NETWORK_UNAVAILABLE == errCode) {
                                Log2.e("网络不可用");
                            } else {
                                AccountLoginFragment fragment = new AccountLoginFragment();
                                Bundle args = new Bundle();
                                args.putString("user_name", accountName);
                                fragment.setArguments(args);
                                addFragment(fragment, "account_login_tag");
                            }
                        }
                    });
                }
            } else {
                // An unknown name gives a null token, which TextUtils.isEmpty treats as empty, so
                // it ends up at manual login too.
                String token = localTokens.get(accountName);
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(token.trim())) {
                    ToastUtil.show(getContext(), ResUtil.getString(getContext(), "com_dorvolin_local_token_empty"));
                    AccountLoginFragment fragment = new AccountLoginFragment();
                    Bundle args = new Bundle();
                    args.putString("user_name", accountName);
                    fragment.setArguments(args);
                    addFragment(fragment, "account_login_tag");
                } else {
                    LoginManager.getInstance().loginWithToken(getContext(), accountName, token, new LoginCallback() {

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            LoginResponse res = (LoginResponse) baseResponse;
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ((PageContainerActivity) getActivity()).startLogin(res, accountName, res.getToken(), false);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (SdkConstants.ResponseKeys.NETWORK_UNAVAILABLE == errCode) {
                                Log2.e("网络不可用");
                            } else {
                                AccountLoginFragment fragment = new AccountLoginFragment();
                                Bundle args = new Bundle();
                                args.putString("user_name", accountName);
                                fragment.setArguments(args);
                                addFragment(fragment, "account_login_tag");
                            }
                        }
                    });
                }
            }
        } else if (v == accountEdit || v == accountInputLayout) {
            if (mListView == null) {
                return;
            }
            // The width is measured on the first show, using the input row when present, and is
            // kept for later shows.
            if (accountPopup == null) {
                accountPopup = new PopupWindow();
                int popWidth = accountEdit.getMeasuredWidth();
                if (accountInputLayout != null) {
                    popWidth = accountInputLayout.getMeasuredWidth();
                }
                accountPopup.setWidth(popWidth);
                accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                // A fully transparent background, so only the list's own background drawable is
                // seen.
                accountPopup.setBackgroundDrawable(new ColorDrawable(0));
                accountPopup.setContentView(mListView);
            }
            if (accountInputLayout != null) {
                accountPopup.showAsDropDown(accountInputLayout);
            } else {
                accountPopup.showAsDropDown(accountEdit);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dropdown when the page stops so the popup window does not stay up over
        // whatever comes next.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
    }

    @Override
    public boolean isNavigationHidden() {
        return false;
    }

    @Override
    public String getTitle() {
        return "快速登录";
    }
}
