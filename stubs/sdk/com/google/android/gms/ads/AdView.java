/* Part of the Google Mobile Ads stand-in (see MobileAds.java). */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain text view that shows a placeholder once loaded. */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            setTextColor(Color.BLACK);
            setText("Ad");
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
