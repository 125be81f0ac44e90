/*
 * Shows a version update prompt with HTML release notes from the constructor. Tapping update
 * starts a download behind a DownloadProgressDialog and installs the APK when it finishes; closing
 * reports a cancel and dismisses. A forced update hides the close control, and the dialog can
 * never be cancelled with back or an outside touch, so update is then the only way forward. Both
 * choices are reported to LoginManager with the game id, and the replies are ignored.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.util.DownloadCallback;
import com.dorvolin.sdk.util.DownloadUtils;
import com.dorvolin.sdk.util.Log2;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.sdk.util.ToastUtil;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.receiver.DownloadReceiver;

/**
 * 版本更新
 */
public class VersionUpdateDialog extends BaseDialog {
    private String mUrl;
    private String fileName;
    private View closeView;
    private Button updateButton;
    private TextView contentText;
    private boolean forceUpdate;
    private String gameId;
    private String contentHtml;

    private View mContentView;

    /**
     * content is HTML text; fileName is passed unchanged to DownloadUtils as the download's file
     * name.
     */
    public VersionUpdateDialog(Activity activity, String url, String fileName, boolean forceUpdate, String gameId, String content) {
        super(activity);
        this.mUrl = url;
        this.fileName = fileName;
        this.forceUpdate = forceUpdate;
        this.gameId = gameId;
        this.contentHtml = content;
    }

    @Override
    protected void initView() {
        mContentView = LayoutInflater.from(mActivity).inflate(ResUtil.getLayoutId(mActivity, "com_dorvolin_dialog_version_update"), null);
        getWindow().setContentView(mContentView);

        updateButton = mContentView.findViewById(ResUtil.getId(mActivity, "btn_update"));
        closeView = mContentView.findViewById(ResUtil.getId(mActivity, "tv_close"));
        contentText = mContentView.findViewById(ResUtil.getId(mActivity, "tv_content"));
        // Empty content leaves the layout's default text. API 24 and up use the compact HTML mode;
        // older versions use the single-argument overload.
        if(!TextUtils.isEmpty(contentHtml)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentText.setText(Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_COMPACT));
            } else {
                contentText.setText(Html.fromHtml(contentHtml));
            }
        }

        if(forceUpdate) {
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }


        // Set to false for both forced and optional updates, so only the close view or a setup
        // error can dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void bindListeners() {

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new progress dialog is made on each tap, and this dialog stays showing
                    // underneath it during the download.
                    final DownloadProgressDialog dialog = new DownloadProgressDialog(mActivity);
                    dialog.show();
                    // Success dismisses the progress dialog and hands the file path to
                    // DownloadReceiver.installApk. Failure dismisses it, logs the message and
                    // shows it in a toast. Progress values go straight to setProgress, which
                    // expects a fraction.
                    DownloadUtils.download(mActivity, mUrl, fileName, new DownloadCallback.Listener() {
                        @Override
                        public void onSuccess(String filePath) {
                            dialog.dismiss();
                            DownloadReceiver.installApk(mActivity, filePath);
                        }

                        @Override
                        public void onFail(String msg) {
                            Log2.e("下载失败：" + msg);
                            dialog.dismiss();
                            ToastUtil.show(mActivity, "下载失败：" + msg);
                        }

                        @Override
                        public void onProgress(float progress) {
                            dialog.setProgress(progress);
                        }
                    });
                    // The update action is reported right after the download starts, without
                    // waiting for its result.
                    LoginManager.getInstance().reportUpdateAction(mActivity, gameId, "update", new LoginCallback() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
                } catch (Exception e) {
                    // An exception thrown during setup closes this dialog, but a progress dialog
                    // already shown is not dismissed here.
                    e.printStackTrace();
                    dismiss();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal follows the report call at once; the empty callbacks mean a failed
                // report changes nothing.
                LoginManager.getInstance().reportUpdateAction(mActivity, gameId, "cancel", new LoginCallback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        DisplayMetrics activityDisplayMetrics = mActivity.getResources().getDisplayMetrics();
        Log2.e("sswl","--> activityDisplayMetrics.density = " + activityDisplayMetrics.density
                + " ,activityDisplayMetrics.densityDpi = "+activityDisplayMetrics.densityDpi+" activityDisplayMetrics.scaledDensity ="+activityDisplayMetrics.scaledDensity);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Measure specs of 0 are UNSPECIFIED, so the window takes the content's natural size,
        // which is logged together with the display density above.
        mContentView.measure(0, 0);
        params.width = mContentView.getMeasuredWidth();
        params.height = mContentView.getMeasuredHeight();
        getWindow().setAttributes(params);

        Log2.e("sswl","--> params.width = " + params.width + " ,params.height = " + params.height);
    }
}
