/*
 * Manages the activity's WebView. It rebuilds the view when its renderer dies, keeps navigation on
 * content.example, and serves content.example/app/ requests from the APK's www assets, with a MIME
 * type chosen by file extension.
 */
package app.webview;

import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import net.stmpro.mapflixx.MainActivity;

public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true keeps the app process alive after a renderer crash. Playback stops, and the
     * dead view is detached and destroyed before createWebView runs; focus then goes to whatever
     * activity.webView holds.
     */
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Игнорировать чужие вебвью
        if (view != activity.webView) {
            return true;
        }
        activity.stopPlayback();
        activity.container.removeView(activity.webView);
        activity.webView.destroy();
        activity.createWebView();
        activity.webView.requestFocus();
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true blocks the navigation, so only content.example pages load; a URL with no
        // host gives null and is blocked as well.
        return !"content.example".equals(Uri.parse(url).getHost());
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String path = uri.getPath();
        // Для простоты общения с html'ом не разрешаем в путях никакие маневры.
        if (!"content.example".equals(uri.getHost()) || path == null || !path.startsWith("/app/") || path.contains("..")) {
            return null;
        }
        // Drops the five-character "/app/" prefix, so "/app/js/main.js" is read from asset
        // "www/js/main.js" and served as application/javascript.
        path = path.substring(5);
        try {
            String mime;
            if (path.endsWith(".html")) {
                mime = "text/html";
            } else if (path.endsWith(".js")) {
                mime = "application/javascript";
            } else if (path.endsWith(".css")) {
                mime = "text/css";
            } else if (path.endsWith(".png")) {
                mime = "image/png";
            } else {
                // Any other extension, or none at all, is labelled font/ttf.
                mime = "font/ttf";
            }
            return new WebResourceResponse(mime, "utf-8", activity.getAssets().open("www/" + path));
        } catch (IOException e) {
            return null;
        }
    }
}
