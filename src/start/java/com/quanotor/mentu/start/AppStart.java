/*
 * Runs the whole app in one Robolectric test. The launcher comes from the package manager, the
 * splash is accepted, and each scripted call is then dispatched to the game activity by
 * reflection. After every step, report prints only what is new, using three counters as cursors
 * into Robolectric's records of messages, toasts and dialogs. All output goes through say, so
 * every line has the form ">> what: value".
 */
package com.quanotor.mentu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Button;

import com.quanotor.mentu.R;
import com.quanotor.mentu.sdk.UnityMainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * The app's start, with Robolectric as its Android host (see README): launches the launcher
 * activity, lets the splash time pass, taps Agree on the first-launch dialog, then makes the
 * game's calls on UnityMainActivity given in the system property "calls" (one call a line:
 * the method's name, then its arguments separated by spaces; "back" presses the back key),
 * and prints what the screen shows and every message that the game gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * These counters hold how many game messages, toasts and dialogs have already been printed.
     * report moves each one up to its list's current size, so no entry is printed twice.
     */
    private int messagesSeen;
    private int toastsSeen;
    private int dialogsSeen;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest's launch intent rather than being named here, so a
        // different launcher activity needs no change to this code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        say("activity", launcher.getSimpleName());
        // Two seconds of main-looper time let the splash's delayed work, such as showing the
        // agreement dialog, run before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        report();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // On a later launch no dialog is showing, so the tap is skipped.
        if (agreement != null && agreement.isShowing()) {
            say("tap", ((Button) agreement.findViewById(R.id.btn_xy_agree)).getText());
            agreement.findViewById(R.id.btn_xy_agree).performClick();
        }
        // This needs the splash to have started the game by now. If no intent was started, next is
        // null and the following line throws a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("started", next.getComponent().getShortClassName());
        // The game activity is built from the same intent the splash sent, so any extras it
        // carries reach the game.
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class, next).setup().get();
        say("activity", "UnityMainActivity");
        report();

        // Calls come from the "calls" property, one per line. Blank lines are skipped, and if the
        // property is absent no calls are made.
        for (String call : System.getProperty("calls", "").split("\n")) {
            if (!call.trim().isEmpty()) {
                play(game, call.trim());
            }
        }
    }

    /**
     * Runs one scripted call and then drains the main looper, so anything the call posts has
     * finished before report prints its effects.
     */
    private void play(UnityMainActivity game, String call) throws Exception {
        say("call", call);
        if (call.equals("back")) {
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            String name = call.split("\\s+", 2)[0];
            Method method = null;
            // Only methods declared on UnityMainActivity itself are found. If several share the
            // name, the last one in getDeclaredMethods order is used, and that order is
            // unspecified.
            for (Method m : UnityMainActivity.class.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    method = m;
                }
            }
            if (method == null) {
                throw new IllegalArgumentException("UnityMainActivity has no method " + name);
            }
            Class<?>[] types = method.getParameterTypes();
            // Context parameters are filled with the activity itself and take no word from the
            // call line, so only the other parameters are counted.
            int wordCount = 0;
            for (Class<?> type : types) {
                wordCount += type == Context.class ? 0 : 1;
            }
            // The limit of wordCount + 1 keeps the name plus one word per parameter, so the last
            // parameter takes the rest of the line, spaces included. For example, "showAd2 3 ids
            // 1" with (int, String, int) gives four words, while "foo a b c" with one String
            // parameter gives "a b c".
            String[] words = call.split("\\s+", wordCount + 1);
            Object[] args = new Object[types.length];
            for (int i = 0, w = 1; i < types.length; i++) {
                if (types[i] == Context.class) {
                    args[i] = game;
                } else {
                    // A missing word becomes the empty string. For an int parameter, that makes
                    // Integer.parseInt throw NumberFormatException.
                    String word = w < words.length ? words[w++] : "";
                    // Only int is converted. Every other non-Context parameter receives the word
                    // as a String, so only String parameters can be filled this way.
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(word) : word;
                }
            }
            // Private methods are made callable here, the same way the engine calls them by name.
            method.setAccessible(true);
            Object result = method.invoke(method.getDeclaringClass().isInstance(game) ? game : null, args);
            // Void methods print nothing. Any other method prints its result, even when the result
            // is null.
            if (method.getReturnType() != void.class) {
                say("returns", result);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        report();
        // Reading the next started intent also removes it, so each launch is reported only once.
        Intent started = shadowOf(game).getNextStartedActivity();
        if (started != null) {
            say("started", started);
        }
        // Robolectric only records a kill, so the run continues and reports it.
        if (ShadowProcess.wasKilled(Process.myPid())) {
            say("process", "killed");
        }
    }

    /**
     * Prints only the entries added since the previous report: each counter starts where the last
     * call stopped and ends at the list's current size.
     */
    private void report() {
        // Messages sent to the game appear as log lines under UnityPlayer.TAG, and that is how
        // they are observed here.
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        for (; messagesSeen < messages.size(); messagesSeen++) {
            say("game gets", messages.get(messagesSeen).msg);
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            say("toast", ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            // Dialogs are reported by class name, such as AgreementDialog or WebDialog, not by
            // their content.
            say("dialog", dialogs.get(dialogsSeen).getClass().getSimpleName());
        }
    }

    private static void say(String what, Object value) {
        System.out.println(">> " + what + ": " + value);
    }
}
