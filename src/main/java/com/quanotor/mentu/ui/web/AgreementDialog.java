/*
 * Modal agreement dialog that shows itself as soon as it is constructed, builds its layout in
 * onCreate and reports the user's choice through AgreementListener. The text under the title is a
 * spannable string with two ranges that are colored and clickable; each range opens a full-screen
 * WebDialog in a different mode. Both buttons go to one onClick, which calls the listener if one
 * is set and then dismisses. Back presses and outside taps are disabled, so only the two buttons
 * close the dialog.
 */
package com.quanotor.mentu.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanotor.mentu.R;
import com.quanotor.mentu.util.AppInitializer;

public class AgreementDialog extends AlertDialog implements View.OnClickListener {

    private Activity activity;

    /**
     * Set through setYxCLickListener and may stay null; the buttons then only dismiss.
     */
    private AgreementListener listener;

    private Button agreeButton;
    private TextView agreementText;
    private Button cancelButton;

    private void bindViews(View mainLayout) {
        TextView titleText = mainLayout.findViewById(R.id.tv_xy_title);
        TextView contentText = mainLayout.findViewById(R.id.tv_xy_content);
        agreeButton = mainLayout.findViewById(R.id.btn_xy_agree);
        agreementText = mainLayout.findViewById(R.id.tv_xieyi_look);
        cancelButton = mainLayout.findViewById(R.id.btn_xy_cancel);

        // Without LinkMovementMethod, taps on the ClickableSpan ranges would not reach their
        // onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        Resources res = activity.getResources();
        String lookText = res.getString(R.string.st_xieyi_look);

        agreementText.setText(this.buildText(lookText));

        agreeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private SpannableStringBuilder buildText(String lookText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(lookText);
        ClickableSpan containerSpan = new ClickableSpan() {
            public void onClick(View widget) {
                // Mode 0 picks the first URL in WebDialog; the WebDialog constructor calls show
                // itself, so no show call is needed here.
                WebDialog container = new WebDialog(activity, 0, 0);
                container.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }

            public void updateDrawState(TextPaint ds) {
                // Removes the underline that ClickableSpan draws by default; the link color comes
                // from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan serviceSpan = new ClickableSpan() {
            public void onClick(View widget) {
                WebDialog container = new WebDialog(activity, 0, 1);
                container.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Offsets are fixed: characters 7 to 12 form the first link and 14 to the end form the
        // second, with index 13 left plain. For a 20-character string, the second link covers 14
        // to 19. The string resource must have at least 14 characters, or setSpan throws.
        spannableStringBuilder.setSpan(containerSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(serviceSpan, 14, lookText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.fontblue)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.fontblue)), 14, lookText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public void setYxCLickListener(AgreementListener l) {
        this.listener = l;
    }

    public void onClick(View v) {
        // Buttons are matched by view id; any other id falls through and leaves the dialog open.
        if(v.getId() == R.id.btn_xy_agree) {
            if(this.listener != null) {
                this.listener.onAgree();
            }

            this.dismiss();
        } else if(v.getId() == R.id.btn_xy_cancel) {
            if(this.listener != null) {
                this.listener.cancel();
            }

            this.dismiss();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainLayout = LayoutInflater.from(this.activity).inflate(R.layout.d_fopen_xy, null);
        this.bindViews(mainLayout);
        // 12 dp is converted to pixels for the screen density and used as padding on all four
        // sides.
        int padding = AppInitializer.dpToPx(this.activity, 12.0F);
        this.getWindow().getDecorView().setPadding(padding, padding, padding, padding);
        // With both flags set to false, neither the back key nor a tap outside dismisses the
        // dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setContentView(mainLayout);
        super.setContentView(mainLayout);
    }

    public AgreementDialog(Activity activity) {
        super(activity, R.style.Theme_Dialog_NoTitle_Translucent);
        this.activity = activity;
        // show runs onCreate, which reads the activity field, so the field must be assigned before
        // this call.
        show();
    }

    public interface AgreementListener {
        void onAgree();

        void cancel();
    }
}
