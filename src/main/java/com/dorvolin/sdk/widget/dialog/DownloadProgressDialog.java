/*
 * Shows a dimmed, fixed-height bar that reports download progress as a percentage, fed by
 * setProgress from a download callback. initView sizes the window from the screen's orientation
 * and sets the bar's max to 100, which setProgress's scaling assumes.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ResUtil;

public class DownloadProgressDialog extends BaseDialog {
    private ProgressBar progressBar;
    private TextView progressText;

    public DownloadProgressDialog(Activity activity) {
        super(activity, ResUtil.getStyleId(activity, "com_dorvolin_dim_enable_dialog_style"));
    }

    @Override
    protected void initView() {
        View contentView = LayoutInflater.from(mActivity).inflate(ResUtil.getLayoutId(mActivity, "com_dorvolin_dialog_update_progress"), null);
        getWindow().setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = DensityUtil.getScreenWidth(mActivity);
        int screenHeight = DensityUtil.getScreenHeight(mActivity);
        // A screen wider than it is tall gives half the width, e.g. 1920x1080 gives 960 px.
        // Otherwise the dialog gets nine tenths of the width, e.g. 1080 wide gives 972 px. The
        // height is 40 dp either way.
        if(screenWidth > screenHeight) {
            params.width = screenWidth / 2;
            params.height = DensityUtil.dip2px(mActivity, 40);
        } else {
            params.width = screenWidth * 9 / 10;
            params.height = DensityUtil.dip2px(mActivity, 40);
        }
        getWindow().setAttributes(params);

        progressText = (TextView) findViewByName(contentView, "tv_progress");
        progressBar = (ProgressBar) findViewByName(contentView, "pb");
        progressBar.setMax(100);

        getWindow().setDimAmount(0.7f);

    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Expects a fraction: 0.4567 becomes 45.67, the bar gets 45 after truncation, and the text
     * reads "45.67%".
     */
    public void setProgress(float progress) {
        float percent = progress * 100;
        progressBar.setProgress((int) percent);
        progressText.setText(String.format("%.2f", percent) + "%");
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }
}
