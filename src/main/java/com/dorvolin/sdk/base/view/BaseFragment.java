/*
 * Base for the sdk's login pages. onCreateView inflates the page's layout and runs the three init
 * steps. onStart tells the hosting PageContainerActivity to show the page's title and back button,
 * and the navigation helpers all delegate to that Activity.
 */
package com.dorvolin.sdk.base.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.util.ResUtil;

/**
 * A page of PageContainerActivity: its layout is looked up by name, then initData, initViews and
 * initListeners run in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * The page's title, shown by PageContainerActivity.
     */
    public String getTitle() {
        return "";
    }

    /**
     * Whether PageContainerActivity hides its back button on this page.
     */
    public boolean isNavigationHidden() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the init steps because findView and getString need it.
        mContext = getActivity();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Data comes first so initViews can fill views from the arguments. The whole sequence runs
        // again each time the view is recreated, as when a page comes back after a pop.
        initData();
        initViews();
        initListeners();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the page returns to the front, so the title and back button follow
        // whichever page is shown.
        container().showPage(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(String idName) {
        // The cast to T is unchecked, so a wrong target type fails only at the caller's
        // assignment.
        return (T) mRootView.findViewById(ResUtil.getId(mContext, idName));
    }

    public String getString(String resName) {
        return ResUtil.getString(mContext, resName);
    }

    public void addFragment(Fragment fragment, String tag) {
        container().addFragment(fragment, tag);
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        container().addFragment(fragment, tag, addToBackStack);
    }

    public void popFragment(String tag) {
        container().popFragment(tag);
    }

    public void goBack() {
        container().goBack();
    }

    private PageContainerActivity container() {
        // Holds only while the page sits in PageContainerActivity; any other host throws
        // ClassCastException.
        return (PageContainerActivity) getActivity();
    }
}
