package com.zentetro.tools;

import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part: on a device WebView.setBackgroundColor leaves a background drawable that
 * getBackground() returns; Robolectric's WebView only records the colour. This shadow keeps both.
 */
@Implements(WebView.class)
public class ShadowWebViewWithBackground extends ShadowWebView {
    @RealObject
    private WebView realWebView;

    @Implementation
    @Override
    protected void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        realWebView.setBackground(new ColorDrawable(color));
    }
}
