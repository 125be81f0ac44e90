/*
 * Lazily picks one OaidProvider and keeps it in a volatile static field, using double-checked
 * locking. The choice depends on which manifest meta-data key is non-empty, checked in the order
 * sswlOaid200, sswlOaid1026, sswlOaid1025, with LegacyOaidProvider as the fallback. getInstance
 * returns that chosen provider itself, not an OaidManager, so callers reach its methods directly.
 * OaidManager's own init and requestOaid delegate to the same field and handle the case where it
 * is null.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.AppInfoUtils;
import com.dorvolin.sdk.util.Log2;

public class OaidManager implements OaidProvider {

    /**
     * volatile makes a provider assigned inside the synchronized block fully visible to threads
     * that pass the unsynchronized first check.
     */
    private static volatile OaidProvider instance;

    // 构造函数私有化
    private OaidManager() {
    }

    // 获取单例
    public static OaidProvider getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    try {
                        // Only whether a key is non-empty matters, not its content, and the first
                        // such key wins. For example, if both sswlOaid200 and sswlOaid1025 are
                        // set, Oaid200Provider is chosen.
                        if(!TextUtils.isEmpty(AppInfoUtils.getMetaValue(SdkContext.getApplication(), "sswlOaid200"))){
                            instance = new Oaid200Provider();
                            Log2.w("运行oaid 2.0.0");
                        }else if(!TextUtils.isEmpty(AppInfoUtils.getMetaValue(SdkContext.getApplication(), "sswlOaid1026"))){
                            instance = new Oaid1026Provider();
                            Log2.w("运行oaid 1.0.26");
                        } else if(!TextUtils.isEmpty(AppInfoUtils.getMetaValue(SdkContext.getApplication(), "sswlOaid1025"))){
                            instance = new Oaid1025Provider();
                            Log2.w("运行oaid 1.0.25");
                        } else {
                            instance = new LegacyOaidProvider();
                            Log2.w("运行oaid 1.0.13");
                        }
                    } catch (Throwable e) {
                        // After a throw, instance stays null: this call returns null, and the next
                        // getInstance tries the selection again.
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context app) {
        if(instance != null){
            instance.init(app);
        }
    }

    /**
     * 主动请求oaid
     */
    @Override
    public boolean requestOaid(Context ctx, StringCallback listener) {
        if(instance != null){
            return instance.requestOaid(ctx, listener);
        }
        // With no provider chosen, the listener fails immediately and false is returned.
        if(listener != null){
            listener.onFail("没有集成oaid sdk");
        }
        return false;
    }
}
