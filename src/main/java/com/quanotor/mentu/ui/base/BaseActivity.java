/*
 * Base activity that adds each created activity to the shared ActivityStack and removes it on
 * finish or destroy. Before finishing, it hides the soft keyboard using the window token of the
 * decor view.
 */
package com.quanotor.mentu.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotor.mentu.Decryptor;

public class BaseActivity extends AppCompatActivity {

    private ActivityStack activityStack = ActivityStack.getInstance();

    public void hideSoftInput() {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(Decryptor.decrypt(new byte[]{}, new byte[]{}));
        // The decor view always exists for a created window, so its token can be used even when no
        // input field has focus.
        View v = getWindow().getDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        hideSoftInput();
        // This removal also runs again in onDestroy; removing an absent item does nothing, so the
        // second call has no effect.
        activityStack.removeActivity(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.addActivity(this);
        // Passing null drops the default window background drawable that comes from the theme.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onDestroy() {
        activityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
