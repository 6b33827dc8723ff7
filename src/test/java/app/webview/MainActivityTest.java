/*
 * Robolectric checks of the activity's shell. The page loads with the bridge, and AppWebViewClient
 * serves only the app's own assets and keeps only the content host inside the WebView. A lost
 * renderer replaces only the activity's own WebView. The bridge's touch and exit and the chrome
 * client's video poster behave as the page expects.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import net.stmpro.mapflixx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own activity taken
     * through create, start and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private AppWebViewClient client() {
        return (AppWebViewClient) shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * A bare GET for the main frame in which only the URL varies; headers are null, so these cases
     * are judged without them.
     */
    private WebResourceResponse request(String url) {
        return client().shouldInterceptRequest(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void startLoadsThePageWithTheBridge() {
        ShadowWebView webView = shadowOf(activity.webView);
        assertEquals("https://content.example/app/index.html", webView.getLastLoadedUrl());
        assertTrue(webView.getJavascriptInterface("app") instanceof JsBridge);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertSame(activity.container, activity.webView.getParent());
    }

    @Test
    public void servesThePageFromAssets() throws Exception {
        // The served page must define onEvent, the function that sendEvent calls.
        WebResourceResponse page = request("https://content.example/app/index.html");
        assertEquals("text/html", page.getMimeType());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = page.getData()) {
            in.transferTo(bytes);
        }
        assertTrue(bytes.toString("UTF-8").contains("function onEvent("));
        // Null means not intercepted: another host, a path outside /app/, a path with a .. segment
        // (which Uri.parse leaves in place), and an asset that does not exist.
        assertNull(request("https://other.example/app/index.html"));
        assertNull(request("https://content.example/index.html"));
        assertNull(request("https://content.example/app/../app/index.html"));
        assertNull(request("https://content.example/app/missing.js"));
    }

    @Test
    public void keepsOnlyTheContentHostInside() {
        // false keeps the load in the WebView; true stops it, both for other hosts and for non-web
        // schemes such as about:blank.
        assertFalse(client().shouldOverrideUrlLoading(activity.webView, "https://content.example/app/x.html"));
        assertTrue(client().shouldOverrideUrlLoading(activity.webView, "https://other.example/"));
        assertTrue(client().shouldOverrideUrlLoading(activity.webView, "about:blank"));
    }

    @Test
    public void rendererLossReplacesOnlyItsOwnWebView() {
        WebView old = activity.webView;
        WebView foreign = new WebView(activity);
        // A WebView the activity does not own is still reported as handled with true, which keeps
        // the app process alive, but the activity keeps its own view.
        assertTrue(client().onRenderProcessGone(foreign, null));
        assertSame(old, activity.webView);

        // For its own view, the old WebView is detached and a new one placed in the container
        // reloads the page.
        assertTrue(client().onRenderProcessGone(old, null));
        assertNotSame(old, activity.webView);
        assertNull(old.getParent());
        assertSame(activity.container, activity.webView.getParent());
        assertEquals("https://content.example/app/index.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void touchIsATouchscreenThatIsNoTv() {
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("app");
        // touch is true only with a touchscreen and outside television mode. No touchscreen gives
        // false, a touchscreen gives true, and television mode then turns it false again.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.touchscreen", false);
        assertFalse(bridge.touch());
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.touchscreen", true);
        assertTrue(bridge.touch());
        shadowOf((UiModeManager) activity.getSystemService("uimode")).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertFalse(bridge.touch());
    }

    @Test
    public void exitFinishesTheActivity() {
        ((JsBridge) shadowOf(activity.webView).getJavascriptInterface("app")).exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPosterIsOneTransparentPixel() {
        Bitmap poster = shadowOf(activity.webView).getWebChromeClient().getDefaultVideoPoster();
        // A 1x1 bitmap whose only pixel is 0, alpha included, so the poster is fully transparent.
        assertEquals(1, poster.getWidth());
        assertEquals(1, poster.getHeight());
        assertEquals(0, poster.getPixel(0, 0));
    }
}
