/*
 * Checks the shared request and navigation rules of the WebView clients on three pages: two
 * fragments of QingsnTabActivity and one of ShenheqingsnTabActivity. Each page's client is taken
 * from its WebView and given the same URLs, so one set of rules is checked on all three. A
 * resource request gets a placeholder image, an empty response, or null so the WebView loads it. A
 * navigation is swallowed, handed to another app, or left to the WebView.
 */
package ralvorix.mfyousxiaos.qingshaonian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AdBlockFilter;

/** The three pages' InterceptWebViewClient rules. */
@RunWith(RobolectricTestRunner.class)
public class InterceptWebViewClientTest {

    /**
     * Maps each page's WebView to the activity that hosts it, so started intents are read from the
     * right activity; LinkedHashMap keeps the order in which pages were added.
     */
    Map<WebView, Activity> pages = new LinkedHashMap<>();

    @Before
    public void openScreens() {
        QingsnTabActivity teen = Robolectric.buildActivity(QingsnTabActivity.class).setup().get();
        ShenheqingsnTabActivity review = Robolectric.buildActivity(ShenheqingsnTabActivity.class).setup().get();
        // Idling the main looper lets the fragments create their views before webView is read.
        shadowOf(Looper.getMainLooper()).idle();
        pages.put(((BWHKRQTJFragment) teen.fragments.get(0)).webView, teen);
        pages.put(((QSNBWHUVaSubFragment) teen.fragments.get(1)).webView, teen);
        pages.put(((ShenheQSNBWHUVaSubFragment) review.fragments.get(0)).webView, review);
    }

    @Test
    public void listedImagesGetThePlaceholderListedAdsAnEmptyResponseOthersLoad() throws IOException {
        // The expected placeholder is read from the asset at AdBlockFilter.assetPath, using the
        // first page's assets.
        byte[] placeholder = read(pages.values().iterator().next().getAssets().open(AdBlockFilter.assetPath));
        for (WebView web : pages.keySet()) {
            WebViewClient client = shadowOf(web).getWebViewClient();
            // on both lists and in upper case: the placeholder wins
            WebResourceResponse image = client.shouldInterceptRequest(web, "http://POS.BAIDU.COM/ADIMG/1.png");
            assertEquals("image/png", image.getMimeType());
            assertArrayEquals(placeholder, read(image.getData()));
            // A listed script URL gets a response whose data is null, so nothing loads.
            WebResourceResponse ad = client.shouldInterceptRequest(web, "https://ad.doubleclick.net/x.js");
            assertNull(ad.getData());
            // Null leaves the WebView to load the request itself.
            assertNull(client.shouldInterceptRequest(web, "http://localhost:8765/page.png"));
        }
    }

    @Test
    public void listedPrefixesAreSwallowedOtherSchemesGoToAnAppWebLinksStay() {
        for (Map.Entry<WebView, Activity> page : pages.entrySet()) {
            WebViewClient client = shadowOf(page.getKey()).getWebViewClient();
            // Returning true means the WebView does not load the URL; these two prefixes are
            // swallowed and start no activity.
            assertTrue(client.shouldOverrideUrlLoading(page.getKey(), "qingtingfm://app.play/1"));
            assertTrue(client.shouldOverrideUrlLoading(page.getKey(), "alipays://platformapi/start"));
            assertNull(shadowOf(page.getValue()).getNextStartedActivity());
            // A different app scheme is also handled, here by an ACTION_VIEW intent that carries
            // the same URL.
            assertTrue(client.shouldOverrideUrlLoading(page.getKey(), "weixin://dl/chat"));
            Intent app = shadowOf(page.getValue()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, app.getAction());
            assertEquals("weixin://dl/chat", app.getDataString());
            // False leaves web links to the WebView, and no intent is started.
            assertFalse(client.shouldOverrideUrlLoading(page.getKey(), "https://localhost:8765/next"));
            assertNull(shadowOf(page.getValue()).getNextStartedActivity());
        }
    }

    /**
     * Reads the whole stream and closes it, even when the read throws.
     */
    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
