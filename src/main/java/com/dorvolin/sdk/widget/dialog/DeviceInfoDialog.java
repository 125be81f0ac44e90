/*
 * Shows a dialog listing device and app identifiers, each with a button that copies its text to
 * the clipboard, plus a clear button that wipes the cache and logs out. initView inflates the
 * layout by resource name, fills the text views, and hides the IMEI or OAID row when no value is
 * available. bindListeners then wires the buttons to those same views, so initView must have run
 * first. show sizes the window to the content's natural size after the base show.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.callback.CallbackRegistry;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.CacheUtils;
import com.dorvolin.sdk.util.ClipboardUtils;
import com.dorvolin.sdk.util.DeviceUtils;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.ToastUtil;
import com.dorvolin.sdk.thirdsdk.oaid.OaidManager;

/**
 * 显示设备信息
 */
public class DeviceInfoDialog extends BaseDialog {
    private TextView deviceIdText;
    private Button copyDeviceIdButton;
    private TextView imeiText;
    private Button copyImeiButton;
    private TextView channelIdText;
    private Button copyChannelIdButton;
    private View clearButton;

    private TextView appIdText;
    private Button copyAppIdButton;

    private TextView oaidText;
    private Button copyOaidButton;

    /**
     * Root of the inflated layout, kept so the OAID callback can look up rows by name and show()
     * can measure it.
     */
    private View mContentView;

    public DeviceInfoDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // Inflated with a null parent, so the root's own layout params are dropped; show() later
        // sizes the window from a measurement instead.
        mContentView = LayoutInflater.from(getContext()).inflate(ResUtil.getLayoutId(getContext(), "com_dorvolin_dialog_param"), null);
        getWindow().setContentView(mContentView);
        deviceIdText = (TextView) findViewByName(mContentView, "tv_deviceid");
        copyDeviceIdButton = (Button) findViewByName(mContentView, "btn_copy_deviceid");
        imeiText = (TextView) findViewByName(mContentView, "tv_imei");
        copyImeiButton = (Button) findViewByName(mContentView, "btn_copy_imei");
        channelIdText = (TextView) findViewByName(mContentView, "tv_channel_id");
        copyChannelIdButton = (Button) findViewByName(mContentView, "btn_copy_channel_id");
        clearButton = findViewByName(mContentView, "btn_clear");
        appIdText = (TextView) findViewByName(mContentView, "tv_appid");
        copyAppIdButton = (Button) findViewByName(mContentView, "btn_copy_appid");
        oaidText = (TextView) findViewByName(mContentView, "tv_oaid");
        copyOaidButton = (Button) findViewByName(mContentView, "btn_copy_oaid");

        deviceIdText.setText(DeviceUtils.getDeviceId(getContext()));

        // An empty or null IMEI hides the whole ll_imei row rather than leaving a blank field.
        String imei = DeviceUtils.getImei(getContext());
        if (!TextUtils.isEmpty(imei)) {
            imeiText.setText(imei);
        } else {
            findViewByName(mContentView, "ll_imei").setVisibility(View.GONE);
        }

        channelIdText.setText(AppInfoUtils.getChannelId(getContext()));
        appIdText.setText(AppInfoUtils.getAppId(getContext()));

        // The OAID arrives through a callback, so its text view keeps the layout's text until
        // onSuccess or onFail runs; an empty id and a failure both hide the ll_oaid row.
        OaidManager.getInstance().requestOaid(mActivity.getApplication(), new StringCallback() {
            @Override
            public void onSuccess(String id) {
                if (TextUtils.isEmpty(id)) {
                    findViewByName(mContentView, "ll_oaid").setVisibility(View.GONE);
                } else {
                    oaidText.setText(id);
                }
            }

            @Override
            public void onFail(String msg) {
                findViewByName(mContentView, "ll_oaid").setVisibility(View.GONE);
            }
        });

        // Unlike the version update dialog, this one can be closed with back or a touch outside
        // it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void bindListeners() {
        copyDeviceIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each copy button reads its text view's current content, trimmed, so it copies
                // whatever is shown, including the layout's text if no value was ever set.
                ClipboardUtils.copyToClipboard(mActivity, deviceIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "Device ID已复制到剪贴板");
            }
        });

        copyImeiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(mActivity, imeiText.getText().toString().trim());
                ToastUtil.show(mActivity, "IMEI已复制到剪贴板");
            }
        });
        copyChannelIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(mActivity, channelIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "channelId已复制到剪贴板");
            }
        });

        copyAppIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(mActivity, appIdText.getText().toString().trim());
                ToastUtil.show(mActivity, "appId已复制到剪贴板");
            }
        });

        copyOaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(mActivity, oaidText.getText().toString().trim());
                ToastUtil.show(mActivity, "oaid已复制到剪贴板");
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in order inside one try: clear the cache, dismiss, finish the
                // activity, then call onLogout on the registered listener. An exception at any
                // step skips the remaining steps and is only printed.
                try {
                    CacheUtils.clearCache(getContext().getApplicationContext());
                    // The dialog is dismissed before its owning activity is finished.
                    dismiss();
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                    // The listener is a shared static field that may be unset, hence the null
                    // check before onLogout.
                    if (CallbackRegistry.sdkListener != null) {
                        CallbackRegistry.sdkListener.onLogout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Measure specs of 0 mean UNSPECIFIED with size 0, so the content reports its natural,
        // unconstrained size, which then becomes the window's width and height. This needs
        // initView to have set mContentView first.
        mContentView.measure(0, 0);
        params.width = mContentView.getMeasuredWidth();
        params.height = mContentView.getMeasuredHeight();
        getWindow().setAttributes(params);
    }
}
