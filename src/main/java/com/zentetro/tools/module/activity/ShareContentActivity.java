package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentetro.tools.R;
import com.zentetro.tools.config.Constant;

/**
 * The drawer's "share": offers the app's download link to other apps through the share chooser,
 * then closes.
 */
public class ShareContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, Constant.APP_DOWNLOAD_URL);
        startActivity(Intent.createChooser(send, getString(R.string.app_name)));
        finish();
    }
}
