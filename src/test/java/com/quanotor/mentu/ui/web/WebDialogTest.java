/*
 * Tests WebDialog, a full-screen dialog created on an Activity. Back closes it. Without a network,
 * the retry view stays visible and nothing loads, and links are refused with a toast. The loading
 * overlay follows page start and finish. The dialog is already showing after construction, since
 * no test calls show.
 */
package com.quanotor.mentu.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.quanotor.mentu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    private Activity activity;
    private WebDialog dialog;
    private fw web;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Construction alone is enough to show the dialog.
        dialog = new WebDialog(activity, 0, 2);
        web = dialog.findViewById(R.id.web_xieyi);
    }

    @Test
    public void fullScreenAndBackCloses() {
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attrs.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attrs.height);
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        dialog.findViewById(R.id.ry_xieyidialog_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNetworkRetryShowsAndRetries() {
        View retry = dialog.findViewById(R.id.ty_tryxieyi);
        // With no network, the retry view is visible from the start. Clicking it runs the check
        // again, which fails again, so no URL is loaded.
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void spinnerRunsWhilePageLoads() {
        View loading = dialog.findViewById(R.id.ry_loadinged_ground);
        assertEquals(View.GONE, loading.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The test calls the client's callbacks itself, because Robolectric's web view does not
        // load pages.
        client.onPageStarted(web, "https://example.com/", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, "https://example.com/");
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void linkIsNotFollowedWithoutNetwork() {
        // Every WebResourceRequest method is stubbed, and the request is a main-frame mailto link
        // made with a user gesture.
        WebResourceRequest request = new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("mailto:help@example.com"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // Returning true means the web view does not follow the link. While offline, the client
        // shows the network toast and starts no activity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
        assertEquals(activity.getString(R.string.tip_neterro), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setLoadUrlLoadsOrRejectsEmpty() {
        web.setLoadUrl("https://example.com/terms");
        assertEquals("https://example.com/terms", shadowOf(web).getLastLoadedUrl());
        // An empty URL throws NullPointerException instead of loading, so callers must pass a real
        // URL.
        assertThrows(NullPointerException.class, () -> web.setLoadUrl(""));
    }
}
