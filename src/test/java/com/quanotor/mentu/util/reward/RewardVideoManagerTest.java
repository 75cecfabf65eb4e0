/*
 * Checks RewardVideoManager's outcomes by building its listeners directly. A video closed without
 * a reward sends the game the current position. Each failure, whether a load error or a play
 * error, turns to the other SDK's video, and that video rewards the game.
 */
package com.quanotor.mentu.util.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanotor.mentu.sdk.UnityMainActivity;
import com.quanotor.mentu.sdk.UnityMainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The reward video rules, with the callbacks that UnityMainActivity.initTgbkSdk sets. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {

    private UnityMainActivity game;
    /**
     * The manager is a singleton, so position and rewarded set by one test carry over to the next;
     * played resets both.
     */
    private final RewardVideoManager manager = RewardVideoManager.getInstance();

    @Before
    public void start() {
        game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(game, "initTgbkSdk");
    }

    private static List<String> messages() {
        // The looper is idled first so messages the listeners posted are logged before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return UnityMainActivityTest.messages();
    }

    /**
     * Starts a fresh play: position is the value the game is told when the video closes, and
     * rewarded starts as false, so a close counts as having no reward.
     */
    private RewardInteractionListener played(int position) {
        manager.position = position;
        manager.rewarded = false;
        return new RewardInteractionListener(new RewardLoadListener(manager, game));
    }

    @Test
    public void closedWithoutRewardTellsGame() {
        played(4).onPageDismiss();
        assertEquals(List.of("4"), messages());
    }

    @Test
    public void failedVideoFallsBackToOtherSdk() {
        // A load error with code 40003, followed by a play error, gives two failures and therefore
        // two reward messages.
        new RewardLoadListener(manager, game).onError(40003, "no ad");
        played(4).onVideoPlayError(1, 0);
        // each failure loads the other SDK's video, which rewards the game
        assertEquals(List.of("{\"\":0}", "{\"\":0}"), messages());
    }
}
