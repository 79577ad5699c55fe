/*
 * Short-lived activity that receives a notification tap and reads the "extra" payload from the
 * intent. It passes a non-empty payload to UpsPushManager.openNotification and then finishes at
 * once.
 */
package com.taldeza.flutter_push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class PushTransferActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_transfer);
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            String extra;
            // The data URI wins; if one is present but has no extra query parameter, the string
            // extra is not consulted.
            if (uri != null) {
                extra = uri.getQueryParameter("extra");
            } else {
                extra = intent.getStringExtra("extra");
            }
            if(!TextUtils.isEmpty(extra)){
                UpsPushManager.getInstance(getApplicationContext()).openNotification(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception, so the activity always closes.
        finish();
    }
}
