/*
 * WebView subclass that applies its settings in every constructor and sends page events to a
 * single WebLoadListener. The inner PageClient reports page start and finish to the listener and
 * decides each navigation. With no network, it shows a toast and blocks the navigation. URLs that
 * match neither of two prefixes go out as a browsable intent, and all others load in this view.
 * ChromeClient passes loading progress on to the hosting activity. The listener is set after
 * construction, so events before that find it null and are skipped.
 */
package com.quanotor.mentu.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.R;
import com.quanotor.mentu.util.AppInitializer;

public class wb extends WebView {

    /**
     * Null until setLoadListner is called; every use in PageClient checks for null first.
     */
    private WebLoadListener loadListener;

    private PageClient pageClient = new PageClient();
    private ChromeClient chromeClient = new ChromeClient();

    /**
     * Kept from the constructor; ChromeClient casts it to Activity, and shouldOverrideUrlLoading
     * starts activities with it.
     */
    private Context context;

    public void setLoadListner(WebLoadListener listener) {
        this.loadListener = listener;
    }

    public void setLoadUrl(String url) {
        // A null or empty URL throws instead of loading.
        if(TextUtils.isEmpty(url)) {
            throw new NullPointerException(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            this.loadUrl(url);
        }
    }

    private void initSettings(Context context) {
        WebSettings webSettings = this.getSettings();
        // JavaScript, DOM storage, wide viewport and pinch zoom are enabled, and the on-screen
        // zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5.0, third-party cookies are accepted and mixed HTTP content is allowed
            // on HTTPS pages.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setPluginState(WebSettings.PluginState.ON);
        this.setWebViewClient(this.pageClient);
        this.setWebChromeClient(this.chromeClient);
        this.onResume();
    }

    public wb(Context context) {
        super(context);
        this.context = context;
        // The two clients are field initializers, so they exist before initSettings installs them.
        this.initSettings(context);
    }

    public wb(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initSettings(context);
    }

    public wb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initSettings(context);
    }

    private class PageClient extends WebViewClient {
        private PageClient() {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The listener is told before the default handling runs.
            if(loadListener != null) {
                loadListener.onPageStarted2();
            }

            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Exceptions from the listener are caught, so they do not leave this WebView callback.
            try {
                if(loadListener != null) {
                    loadListener.onPageFinished2();
                }
            } catch (Exception e) {
            }

        }

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true while offline cancels the navigation and keeps the current page.
            if(!AppInitializer.isNetworkAvailable(wb.this.getContext())) {
                Toast.makeText(wb.this.getContext(), getContext().getResources().getString(R.string.tip_neterro), Toast.LENGTH_LONG).show();
                return true;
            }
            try {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }

                // Only URLs that start with one of the two prefixes stay in this view; any other
                // URL is handed to an external app.
                if (!url.startsWith(Decryptor.decrypt(new byte[]{}, new byte[]{})) && !url.startsWith(Decryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    // Non-web links are handed to another app
                    Intent intent = new Intent(Decryptor.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // A null component lets the system pick a handler from the action, the
                    // category and the URI.
                    intent.setComponent(null);
                    context.startActivity(intent);
                    // No page loads here in this case, so the finish callback is fired by hand,
                    // which hides the loading indicator.
                    if (loadListener != null) {
                        loadListener.onPageFinished2();
                    }
                } else {
                    // Loads the URL explicitly and returns true, so navigation stays in this view
                    // under this client.
                    view.loadUrl(url);
                }

                return true;
            } catch (Exception e) {
                // If anything throws, such as an ActivityNotFoundException when no app handles the
                // intent, returning false lets the WebView load the URL itself.
                return false;
            }
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        protected void finalize() throws Throwable {
            super.finalize();
        }

        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    private class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        /**
         * Progress is multiplied by 1000 before it reaches the hosting activity, so 50 becomes
         * 50000. The cast requires the context to be an Activity.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity)context).setProgress(newProgress * 1000);
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }
}
