/*
 * Consent dialog showing the policy page in a WebView, linked policy and terms labels, an
 * agreement checkbox and an agree button. The caller's listener runs only when the box is ticked
 * and a 20-second CountDownTimer, started in onViewCreated, has finished; until then the button
 * reports the seconds left. onDestroy tears down both the WebView and the timer, and closing
 * dismisses the dialog and notifies ActivityStack.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zentetro.tools.R;
import com.zentetro.tools.module.activity.PrivacyPolicyOrServiceActivity;

import app.util.ClickableSpanHelper;
import app.util.ToastHelper;

import listener.StyledDialogFragment;

import advert.ActivityStack;

public class PrivacyPolicyDialog extends StyledDialogFragment {

    /**
     * Passed to ClickableSpanHelper as the text to mark within each resource string.
     */
    public String privacyPolicyLabel = "Privacy Policy";
    public String termsLabel = "Terms of Services";

    public View.OnClickListener agreeListener;
    /**
     * Mirrors the checkbox; flipped by its click handler and read by the agree button.
     */
    public boolean agreeChecked = false;

    /**
     * Length of the mandatory reading wait in milliseconds; the timer ticks once per second.
     */
    public int countdownMillis = 20000;
    public boolean countdownFinished = false;
    /**
     * Built in the field initializer, so it takes countdownMillis as it stands at construction
     * (20000); assigning countdownMillis later does not change this timer.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(countdownMillis, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Stops further ticks once the finished flag has been set.
            if (countdownFinished) countdownTimer.cancel();
            // Feeds the agree-button message; stays 0 until the first tick arrives.
            remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // This flag is what unlocks the agree button.
            countdownFinished = true;
            countdownTimer.cancel();
        }
    };

    public long remainingMillis;
    public WebView webView;

    public void show(FragmentManager fragmentManager, View.OnClickListener agreeListener) {
        super.showSafely(fragmentManager);
        // Stored after showSafely; the agree button calls it only once both conditions hold.
        this.agreeListener = agreeListener;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_privacy_policy_description, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
        if (countdownTimer != null) {
            // Cancelling stops tick callbacks from continuing to update this fragment after it is
            // destroyed.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting here counts the wait from when the dialog's view exists rather than from
        // construction.
        countdownTimer.start();
        setupWebView(view);


        LinearLayout content = view.findViewById(R.id.linear);
        TextView title = view.findViewById(R.id.content);
        TextView agreeBtn = view.findViewById(R.id.agree_txt);


        view.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);

        SpannableString  spannableString= new SpannableString(getResources().getString(R.string.private_policy_description));
        // The privacy label opens the policy page with type 0 and the terms label the terms page
        // with type 1; both labels sit in the same string, and only setClickableText is given the
        // TextView, so the policy span is added to the string first.
        ClickableSpanHelper.applyClickableSpan(spannableString, getResources().getColor(R.color.color_5BA7F4), privacyPolicyLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyPolicyOrServiceActivity.class).putExtra("type", 0));
            }
        });
        ClickableSpanHelper.setClickableText(title, spannableString, getResources().getColor(R.color.color_5BA7F4), termsLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyPolicyOrServiceActivity.class).putExtra("type", 1));
            }
        });


        CheckBox checkBox = view.findViewById(R.id.radio_button);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself on click; setting it from the flag afterwards keeps
                // box and flag equal.
                agreeChecked = !agreeChecked;
                checkBox.setChecked(agreeChecked);
            }
        });



        SpannableString  tips = new SpannableString(getString(R.string.i_acknowledge_and_agree_to_the_terms_of_use_and_privacy_policy));
        ClickableSpanHelper.applyClickableSpan(tips, getResources().getColor(R.color.color_5BA7F4), privacyPolicyLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyPolicyOrServiceActivity.class).putExtra("type", 0));
            }
        });
        ClickableSpanHelper.setClickableText(agreeBtn, tips, getResources().getColor(R.color.color_5BA7F4), termsLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrivacyPolicyOrServiceActivity.class).putExtra("type", 1));

            }
        });
        view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick is checked before the timer. Example: ticked with 12400 ms left,
                // integer division gives 12 and the toast ends in "12s".
                if (!agreeChecked) ToastHelper.showToast("Please tick to read and agree to the Privacy Policy and Terms of Service ");
                else {
                    // Only here, with the box ticked and the wait over, does control pass to the
                    // caller's listener.
                    if (countdownFinished) agreeListener.onClick(v);
                    else {
                        ToastHelper.showToast(getString(R.string.pls_read_privacy_policy)+" " + remainingMillis / 1000 + "s");
                    }
                }
            }
        });


    }


    private void onCloseClick(View view) {
        // Dismiss comes first, then ActivityStack is told the dialog closed.
        dismiss();
        ActivityStack.getInstance().onDialogClosed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(View view) {

        // Clears all cookies and web storage before loading, so the page starts without earlier
        // session state; CookieManager and WebStorage are process-wide, so this also affects other
        // WebViews in the app.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebStorage.getInstance().deleteAllData();


        // An existing WebView is reused; releaseWebView nulls the field so a later call builds a
        // new one.
        if (webView == null) {
            webView = new WebView(getActivity());
        }

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnClickListener(PrivacyPolicyDialog::onWebViewClick);
        webView.setOnLongClickListener(PrivacyPolicyDialog::onWebViewLongClick);

        RelativeLayout relativeLayout = view.findViewById(R.id.webViewLayout);
        relativeLayout.setOnClickListener(null);
        // The WebView is created in code and fills the layout's container.
        relativeLayout.addView(webView, layoutParam);

        // Together with LOAD_NO_CACHE below, the page is fetched from the network each time the
        // dialog opens.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();


        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Wide viewport with overview mode fits the page's width to the view, and zoom is
        // disabled.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Renders the WebView in a software layer on API levels from Honeycomb up.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        webView.setWebViewClient(new WebViewClient() {
            // Keeps navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        });


        // Loaded last, after the client and settings are in place, so the first navigation uses
        // them.
        webView.loadUrl( "https://docs.example/privacy.html");
    }

    public final void releaseWebView() {
        if (webView != null) {
            // Detached from its parent before destroy, since a WebView should not be destroyed
            // while still attached.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes a second call do nothing and lets setupWebView create a
            // fresh view.
            webView = null;
        }
    }


    public static void onWebViewClick(View v) {

    }

    // Consumes long clicks on the page.
    public static boolean onWebViewLongClick(View v) {
        return true;
    }

}
