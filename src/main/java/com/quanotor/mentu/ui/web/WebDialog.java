package com.quanotor.mentu.ui.web;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanotor.mentu.Decryptor;
import com.quanotor.mentu.R;
import com.quanotor.mentu.util.AppInitializer;

public class WebDialog extends AlertDialog implements View.OnClickListener, com.quanotor.mentu.ui.web.WebLoadListener {
    private Activity activity;
    private String url;
    private fw webView;
    private RelativeLayout backLayout;

    private TextView tryButton;

    private RelativeLayout loadingLayout;
    private ImageView loadingImage;

    private ObjectAnimator rotateAnimator;


    private void configureWindow() {
        Window window = this.getWindow();
        window.setGravity(51);
        window.setFlags(1024, 1024);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(-1);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        if(Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams window_attrs = window.getAttributes();
            window_attrs.layoutInDisplayCutoutMode = 1;
            window.setAttributes(window_attrs);
            window.getDecorView().setSystemUiVisibility(7942);
        } else {
            View decor = window.getDecorView();
            if(decor != null) {
                decor.setSystemUiVisibility(8);
            }
        }

        window.setAttributes(layoutParams);
    }

    private void loadContent() {
        if(AppInitializer.isNetworkAvailable(activity)) {
            tryButton.setVisibility(8);
            this.webView.loadUrl(url);
        } else {
            tryButton.setVisibility(0);
        }

    }

    private void startLoading() {
        if(rotateAnimator == null) {
            if(loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            rotateAnimator = ObjectAnimator.ofFloat(loadingImage, Decryptor.decrypt(new byte[]{}, new byte[]{}), new float[]{0.0F, 360.0F});
            rotateAnimator.setDuration(1500L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(-1);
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
        this.configureWindow();
        this.setCanceledOnTouchOutside(false);
        this.setContentView(mainLayout);
    }

    public WebDialog(Activity activity, int direction, int mode) {
        super(activity, R.style.Theme_Dialog_NoTitle_Translucent);
        this.activity = activity;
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

        show();
    }

    private void bindViews(View view) {
        this.backLayout = view.findViewById(R.id.ry_xieyidialog_back);
        this.webView = view.findViewById(R.id.web_xieyi);
        this.tryButton = view.findViewById(R.id.ty_tryxieyi);
        this.loadingLayout = view.findViewById(R.id.ry_loadinged_ground);
        this.loadingImage = view.findViewById(R.id.imv_loadinged);
        if(Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(0);
        }

        this.webView.setOnCustomScroolChangeListener(new com.quanotor.mentu.ui.web.OnScrollChangeListener() {
            public void onScrolled(int l, int t, int oldl, int oldt) {
                WebDialog.this.webView.getContentHeight();
                WebDialog.this.webView.getScale();
                WebDialog.this.webView.getHeight();
                WebDialog.this.webView.getScrollY();
            }
        });
        this.backLayout.setOnClickListener(this);
        this.tryButton.setOnClickListener(this);
        this.webView.setLoadListner(this);
        this.loadContent();
    }

    @Override
    public void onDetachedFromWindow() {
        if(this.webView != null) {
            this.webView.destroy();
        }

        super.onDetachedFromWindow();
    }
}
