/*
 * Shows a dimmed dialog with a customer-service QR image that Glide loads from the URL given to
 * the constructor. A back button closes it, and a save button stores the loaded bitmap through
 * ImageUtils. The window has a fixed size of 335 by 258 dp, converted to pixels for the current
 * density.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ImageUtils;
import com.dorvolin.sdk.util.Log2;
import com.dorvolin.sdk.util.ResUtil;

/**
 * 微信客服二维码
 */

public class WechatServiceQrDialog extends BaseDialog {
    private ImageView backButton;
    private Button saveButton;
    private ImageView qrcodeImage;

    private String qrcodeUrl;

    public WechatServiceQrDialog(Activity activity, String qrcodeUrl) {
        super(activity, ResUtil.getStyleId(activity, "com_dorvolin_dim_enable_dialog_style"));
        this.qrcodeUrl = qrcodeUrl;
    }

    @Override
    protected void initView() {
        View contentView = LayoutInflater.from(mActivity).inflate(ResUtil.getLayoutId(mActivity, "com_dorvolin_dialog_wechat_cs_qrcode"), null);
        getWindow().setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.dip2px(mActivity, 335);
        params.height = DensityUtil.dip2px(mActivity, 258);
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.5f);

        backButton = contentView.findViewById(ResUtil.getId(mActivity, "iv_back"));
        qrcodeImage = contentView.findViewById(ResUtil.getId(mActivity, "iv_qrcode"));
        saveButton = contentView.findViewById(ResUtil.getId(mActivity, "btn_save"));

        Log2.i("微信客服二维码url：" + qrcodeUrl);

        // Glide loads asynchronously, so the image view stays empty until the bitmap arrives.
        // asBitmap is what the save handler's BitmapDrawable cast relies on.
        Glide.with(getContext()).load(HttpManager.resolveUrl(qrcodeUrl)).asBitmap().into(qrcodeImage);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the image view holds a BitmapDrawable, as set by the bitmap
                // load in initView.
                BitmapDrawable drawable = (BitmapDrawable)qrcodeImage.getDrawable();
                // 二维码尚未加载完成时没有可保存的图片
                if (drawable == null) {
                    return;
                }
                // The bitmap taken from the displayed drawable is what gets saved, so the saved
                // image matches what the user sees.
                ImageUtils.saveBitmap(saveButton.getContext(), drawable.getBitmap());
            }
        });
    }
}
