/*
 * Drives UnityMainActivity under Robolectric by calling its methods by name through reflection, as
 * the engine does. Each test checks the effects: views added to the engine's player view, toasts,
 * dialogs, started activities and messages sent back to the game. Messages are read from the log
 * lines written under UnityPlayer.TAG. To test each reward outcome without a network, the private
 * mAdHorRewardVideo field is replaced with a stub whose load calls the listener directly.
 */
package com.quanotor.mentu.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanotor.mentu.R;
import com.quanotor.mentu.ui.web.WebDialog;
import com.quanotor.mentu.util.reward.RewardVideoManager;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The game's calls on UnityMainActivity, made by name as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
public class UnityMainActivityTest {

    private ActivityController<UnityMainActivity> controller;
    private UnityMainActivity game;
    private UnityPlayer player;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        game = controller.get();
        // The engine's player view is read from a private field, because overlays are looked for
        // among its children.
        player = ReflectionHelpers.getField(game, "mUnityPlayer");
    }

    /** What the game has been sent, one message each, in order. */
    public static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Keeps only the text after "message=". If a line had no such marker, indexOf would
            // return -1 and the text from offset 7 onward would be kept.
            out.add(item.msg.substring(item.msg.indexOf("message=") + "message=".length()));
        }
        return out;
    }

    private Object call(String method, ReflectionHelpers.ClassParameter<?>... args) {
        // Idling after each call lets anything the method posted to the main thread run before the
        // test asserts.
        Object result = ReflectionHelpers.callInstanceMethod(game, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void gameStartShowsSplashOverEngineAndInitsAds() {
        // The splash image is searched for under the player view, which shows it is placed over
        // the engine's view.
        View splash = player.findViewById(R.id.imv_flash);
        assertNotNull(splash);
        // Setup has already prepared both the splash animation and the second SDK's reward video
        // object.
        assertNotNull(ReflectionHelpers.getField(game, "animation"));
        assertNotNull(ReflectionHelpers.getField(game, "mAdHorRewardVideo"));
    }

    @Test
    public void hideSplashRemovesOverlay() {
        call("hideSplash");
        assertNull(player.findViewById(R.id.imv_flash));
    }

    @Test
    public void loginStopsWithoutNetwork() {
        // The test environment has no network, so login stops at the network check: it shows a
        // toast and sends the game nothing.
        call("login", from(int.class, 8));
        assertEquals(game.getString(R.string.tip_neterro), ShadowToast.getTextOfLatestToast());
        assertTrue(messages().isEmpty());
    }

    @Test
    public void storeSignInSendsSuccessJson() {
        // loginMi finishes even without a network and sends the game exactly one JSON result.
        call("loginMi");
        // the keys of the JSON are hidden strings, so all six land on "": the last is vipLevel 0
        assertEquals(List.of("{\"\":0}"), messages());
    }

    @Test
    public void showAd2ShowsLoadingThenStopsWithoutNetwork() {
        // The loading overlay is shown before the network check, so it stays visible after the
        // check fails.
        call("showAd2", from(int.class, 3), from(String.class, "ids"), from(int.class, 1));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ry_loadinged_ground).getVisibility());
        assertEquals(game.getString(R.string.tip_neterro), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstSdkRewardVideoRewardsGameAndStopsLoading() {
        // Here the first SDK's init and load are also run by hand. Its reward both sends the JSON
        // to the game and removes the loading overlay.
        call("showAd2", from(int.class, 3), from(String.class, "ids"), from(int.class, 7));
        call("initTgbkSdk");
        RewardVideoManager.getInstance().loadAd(game, 3);
        assertEquals(List.of("{\"\":0}"), messages());
        assertNull(player.findViewById(R.id.ry_loadinged_ground));
    }

    @Test
    public void secondSdkRewardVideoRewardsGameOnly() {
        // showMiAd, with the SDK object that setup created, ends in the same reward JSON as the
        // first SDK's video.
        call("showMiAd");
        assertEquals(List.of("{\"\":0}"), messages());
    }

    @Test
    public void secondSdkLoadErrorAndEmptyLoadTellGame() {
        // requestCode is the value sent to the game on failure, so setting it to 5 makes each
        // failure message read "5".
        ReflectionHelpers.setField(game, "requestCode", 5);
        ReflectionHelpers.setField(game, "mAdHorRewardVideo", new MMAdRewardVideo(game, "") {
            @Override
            public void load(MMAdConfig config, RewardVideoAdListener listener) {
                // The stub reports a load error and then a null ad. Each one sends requestCode,
                // which gives two messages.
                listener.onRewardVideoAdLoadError(new MMAdError(-1));
                listener.onRewardVideoAdLoaded(null);
            }
        });
        call("showMiAd");
        assertEquals(List.of("5", "5"), messages());
    }

    @Test
    public void secondSdkVideoClosedWithoutRewardTellsGame() {
        ReflectionHelpers.setField(game, "requestCode", 6);
        ReflectionHelpers.setField(game, "mAdHorRewardVideo", new MMAdRewardVideo(game, "") {
            @Override
            public void load(MMAdConfig config, RewardVideoAdListener listener) {
                // The stub ad is shown and closed with no reward callback in between, so the game
                // receives requestCode 6 once instead of the reward JSON.
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd() {
                    private RewardVideoAdInteractionListener listener;

                    @Override
                    public void setInteractionListener(RewardVideoAdInteractionListener l) {
                        listener = l;
                    }

                    @Override
                    public void showAd(Activity activity) {
                        listener.onAdShown(this);
                        listener.onAdClosed(this);
                    }
                });
            }
        });
        call("showMiAd");
        assertEquals(List.of("6"), messages());
    }

    @Test
    public void bannerIsPlacedWhereJsonSays() {
        // The banner is expected to be the first child added after this count, that is, at index
        // before.
        int before = player.getChildCount();
        // A single entry under the empty key sets both margins to 120, so both position reads use
        // that one key here.
        call("showBannerAd", from(String.class, "{\"\":120}"));
        View banner = player.getChildAt(before);
        assertTrue(banner instanceof RelativeLayout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        assertEquals(120, params.leftMargin);
        assertEquals(120, params.topMargin);
    }

    @Test
    public void exitDialogTellsGameWhenClosed() {
        // The exit dialog is a WebDialog. Closing it with dismiss rather than a button still sends
        // the game one empty message.
        call("showExitDialog", from(int.class, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebDialog && dialog.isShowing());
        dialog.dismiss();
        // Dismiss listeners run through a main-thread message, so the looper is idled before
        // messages are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(""), messages());
    }

    @Test
    public void payResultGoesToGame() {
        // payF is called directly, without call(), and passes its argument on to the game
        // unchanged.
        game.payF("paid");
        assertEquals(List.of("paid"), messages());
    }

    @Test
    public void joinQqGroupOpensLinkOrToastsWhenNoAppTakesIt() {
        // The first attempt starts an activity. After checkActivities(true), Robolectric refuses
        // intents that no installed app can handle, so the second attempt starts nothing and shows
        // a toast instead.
        call("joinQqGroup");
        assertNotNull(shadowOf(game).getNextStartedActivity());
        shadowOf(game.getApplication()).checkActivities(true);
        call("joinQqGroup");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isETellsInstalledPackages() {
        // The app's own package counts as installed, so isE returns true for it and false for a
        // name that does not exist.
        assertTrue(UnityMainActivity.isE(game, game.getPackageName()));
        assertFalse(UnityMainActivity.isE(game, "com.example.none"));
    }

    @Test
    public void backKeyExitsThroughStoreSdk() {
        // Robolectric records the process kill instead of stopping the JVM, so the test can assert
        // on it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void destroyReleasesAdsAndLoading() {
        // The loading overlay is shown first so that destroy has something to remove.
        call("showAd2", from(int.class, 3), from(String.class, "ids"), from(int.class, 1));
        // The lifecycle goes through pause and stop before destroy, the same order a device uses.
        controller.pause().stop().destroy();
        assertNull(ReflectionHelpers.getField(game, "v_load"));
        assertNull(player.findViewById(R.id.ry_loadinged_ground));
        assertNull(ReflectionHelpers.getField(game, "mAdHorRewardVideo"));
    }
}
