package com.dorvolin.sdk.module.pay.activity;

import android.app.Activity;

public class PayActivity extends Activity {
}
