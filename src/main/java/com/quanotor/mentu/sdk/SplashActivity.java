/*
 * Launch screen that initializes the app and then routes to UnityMainActivity. On a first launch
 * it waits two seconds and shows AgreementDialog. Agreeing clears the first-launch flag, starts
 * the main activity with a fade and finishes this one, while cancelling only finishes. On later
 * launches it goes to the main activity at once.
 */
package com.quanotor.mentu.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotor.mentu.R;
import com.quanotor.mentu.device.FirstLaunchPrefs;
import com.quanotor.mentu.ui.web.AgreementDialog;
import com.quanotor.mentu.util.AppInitializer;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f);
        // AppInitializer.init runs before navigation each time this activity is created.
        AppInitializer.init(this);
        startNavigation();
    }

    private void startNavigation() {
        navigateNext();
    }

    private void navigateNext() {
        if (FirstLaunchPrefs.isFirstLaunch(this)) {
            // A Handler made with no looper binds to the current thread's looper, here the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AgreementDialog(SplashActivity.this).setYxCLickListener(new AgreementDialog.AgreementListener() {
                        @Override
                        public void onAgree() {
                            // The flag is cleared only on agreement, so after a cancel the dialog
                            // shows again on the next launch.
                            FirstLaunchPrefs.markNotFirstLaunch(SplashActivity.this);
                            Intent intent = new Intent(SplashActivity.this, UnityMainActivity.class);
                            startActivity(intent);
                            // overridePendingTransition is called right after startActivity so
                            // that it applies to this transition.
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                            finish();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                }
            }, 2000);
        } else {
            startActivity(new Intent(SplashActivity.this, UnityMainActivity.class));
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            finish();
        }
    }
}
