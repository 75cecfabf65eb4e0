/*
 * Full-screen dialog that loads one of several URLs, chosen by the mode argument, into the custom
 * web view. It shows a spinning loading image while a page loads. The constructor sets the URL and
 * calls show. show runs onCreate, which inflates the layout, binds views, starts the first load
 * and then configures the window. The web view reports back through WebLoadListener: page start
 * starts the rotation animator, and page finish cancels it and hides the overlay. With no network
 * the load is skipped and a retry view appears; tapping it runs the check again. The web view is
 * destroyed when the dialog leaves the window.
 */
package com.quanotor.mentu.ui.web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.R;
import com.quanotor.mentu.util.AppInitializer;

public class WebDialog extends AlertDialog implements View.OnClickListener, WebLoadListener {
    private Activity activity;
    private String url;
    private fw webView;
    private RelativeLayout backLayout;

    private TextView tryButton;

    private RelativeLayout loadingLayout;
    private ImageView loadingImage;

    /**
     * Created lazily by startLoading and set back to null by hideLoading, so each page load gets a
     * fresh animator.
     */
    private ObjectAnimator rotateAnimator;


    private void configureWindow() {
        Window window = this.getWindow();
        // Top-left gravity, MATCH_PARENT size and zero decor padding together make the dialog
        // cover the whole screen.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From Android 9, content may extend into the display cutout, and the system bars are
        // hidden in sticky immersive mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams window_attrs = window.getAttributes();
            window_attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(window_attrs);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            View decor = window.getDecorView();
            if(decor != null) {
                // Older versions get this single fixed flag value instead of the immersive flag
                // set.
                decor.setSystemUiVisibility(8);
            }
        }

        // Commits the MATCH_PARENT width and height set above.
        window.setAttributes(layoutParams);
    }

    private void loadContent() {
        // Only the network check gates the load. When offline, the retry view is shown and nothing
        // is requested.
        if(AppInitializer.isNetworkAvailable(activity)) {
            tryButton.setVisibility(View.GONE);
            this.webView.loadUrl(url);
        } else {
            tryButton.setVisibility(View.VISIBLE);
        }

    }

    private void startLoading() {
        // If the animator already exists because startLoading ran twice without hideLoading, it is
        // reused and only start is called again.
        if(rotateAnimator == null) {
            if(loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            rotateAnimator = ObjectAnimator.ofFloat(loadingImage, Decryptor.decrypt(new byte[]{}, new byte[]{}), 0.0F, 360.0F);
            rotateAnimator.setDuration(1500L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            // One full turn every 1.5 seconds at constant speed, repeating until hideLoading
            // cancels it.
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    @Override
    public void onPageStarted2() {
        this.startLoading();
    }

    public void hideLoading() {
        if(loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            // The animator is cancelled and cleared only when the loading layout was found in the
            // inflated view.
            if(rotateAnimator != null) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
        }
    }

    @Override
    public void onPageFinished2() {
        this.hideLoading();
    }

    public void onClick(View v) {
        // The back layout closes the dialog; the retry view repeats the network check and load.
        if(v.getId() == R.id.ry_xieyidialog_back) {
            this.dismiss();
        } else if(v.getId() == R.id.ty_tryxieyi){
            this.loadContent();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainLayout = LayoutInflater.from(activity).inflate(R.layout.layout_web, null);
        bindViews(mainLayout);
        // Window setup runs after bindViews, so the first load has already begun when the window
        // becomes full screen.
        this.configureWindow();
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mainLayout);
    }

    public WebDialog(Activity activity, int direction, int mode) {
        super(activity, R.style.Theme_Dialog_NoTitle_Translucent);
        this.activity = activity;
        // Modes other than 0, 1 and 2 leave url null.
        switch(mode) {
        case 0:
            url = Decryptor.decrypt(new byte[]{}, new byte[]{});
            break;
        case 1:
            url = Decryptor.decrypt(new byte[]{}, new byte[]{});
            break;
        case 2:
            url = Decryptor.decrypt(new byte[]{}, new byte[]{});
        }

        // show runs onCreate, which starts loading url, so url must be set before this call.
        show();
    }

    private void bindViews(View view) {
        this.backLayout = view.findViewById(R.id.ry_xieyidialog_back);
        this.webView = view.findViewById(R.id.web_xieyi);
        this.tryButton = view.findViewById(R.id.ty_tryxieyi);
        this.loadingLayout = view.findViewById(R.id.ry_loadinged_ground);
        this.loadingImage = view.findViewById(R.id.imv_loadinged);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP subresources; wb applies the same setting in its own
            // setup.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        this.webView.setOnCustomScroolChangeListener(new OnScrollChangeListener() {
            public void onScrolled(int l, int t, int oldl, int oldt) {
                WebDialog.this.webView.getContentHeight();
                WebDialog.this.webView.getScale();
                WebDialog.this.webView.getHeight();
                WebDialog.this.webView.getScrollY();
            }
        });
        this.backLayout.setOnClickListener(this);
        this.tryButton.setOnClickListener(this);
        // Registers this dialog for page start and finish callbacks before the first load, so the
        // spinner reacts to that load.
        this.webView.setLoadListner(this);
        this.loadContent();
    }

    @Override
    public void onDetachedFromWindow() {
        if(this.webView != null) {
            // Destroys the web view once the dialog is removed from its window, so a closed
            // dialog's view cannot be reused.
            this.webView.destroy();
        }

        super.onDetachedFromWindow();
    }
}
