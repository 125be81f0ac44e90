/*
 * Gives the sdk's dialogs a fixed creation order and a by-name view lookup, and keeps the owning
 * Activity for resource ids.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dorvolin.sdk.util.ResUtil;

/**
 * The sdk's dialogs: onCreate builds the view (initView) and then wires it (bindListeners).
 */
public abstract class BaseDialog extends Dialog {
    protected Activity mActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // bindListeners comes second so it can use the views that initView set up.
        bindListeners();
    }

    protected abstract void initView();

    protected abstract void bindListeners();

    /**
     * The view under root with the id of that name.
     */
    protected View findViewByName(View root, String idName) {
        // ResUtil gives 0 for an unknown name, so a misspelt name looks up id 0.
        return root.findViewById(ResUtil.getId(mActivity, idName));
    }
}
