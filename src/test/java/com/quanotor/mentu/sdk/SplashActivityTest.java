/*
 * Tests the splash screen's first-launch agreement. After two seconds the agreement dialog is
 * showing. Agree starts the game with a fade and clears the first-launch flag. Cancel finishes
 * without starting anything and keeps the flag. The first-launch state lives in FirstLaunchPrefs,
 * so the later-launch test marks it before building the activity, and that launch skips the
 * dialog.
 */
package com.quanotor.mentu.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quanotor.mentu.R;
import com.quanotor.mentu.device.FirstLaunchPrefs;
import com.quanotor.mentu.ui.web.AgreementDialog;
import com.quanotor.mentu.ui.web.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds and resumes the splash, then advances the main looper two seconds so its delayed
     * dialog has appeared.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void firstLaunchAgreeStartsGameWithFade() {
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(R.id.imv_flash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_xy_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityMainActivity.class.getName(), next.getComponent().getClassName());
        // Both transition ids are compared exactly, so swapping or changing the animations in the
        // splash breaks this test.
        assertEquals(R.anim.fade_out, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        // Agreeing is the step that clears the first-launch flag.
        assertFalse(FirstLaunchPrefs.isFirstLaunch(splash));
    }

    @Test
    public void cancelClosesAppAndAsksAgainNextTime() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_xy_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancel must start no activity and must leave the first-launch flag set, so the dialog
        // appears again on the next launch.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(FirstLaunchPrefs.isFirstLaunch(splash));
    }

    @Test
    public void laterLaunchGoesStraightToGame() {
        FirstLaunchPrefs.markNotFirstLaunch(RuntimeEnvironment.getApplication());
        // No looper idling follows: the game has already been started during setup itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(UnityMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The result is null because no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        launch();
        TextView look = ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyi_look);
        Spanned text = (Spanned) look.getText();
        // Spans are located by character offset. Offsets 7 and 15 fall inside the two bracketed
        // titles, as the next two checks confirm.
        ClickableSpan[] userAgreement = text.getSpans(7, 8, ClickableSpan.class);
        ClickableSpan[] privacy = text.getSpans(15, 16, ClickableSpan.class);
        // The first title runs from offset 7 to its span's end. The second runs from its span's
        // start to the end of the text, so it must be the final part of that text.
        assertEquals("《用户协议》", text.subSequence(7, text.getSpanEnd(userAgreement[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(privacy[0]), text.length()).toString());

        userAgreement[0].onClick(look);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        privacy[0].onClick(look);
        // Three dialogs in total: the agreement plus one for each link clicked.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
