/*
 * Checks that the web page screen loads the URL passed in its url extra and that the left
 * navigation button closes the screen.
 */
package com.lanletix.onlineteacher;

import android.content.Intent;
import android.webkit.WebView;

import com.lanletix.onlineteacher.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page (WebViewActivity). */
public class WebViewTest extends AppTest {

    @Test
    public void webPageLoadsTheGivenUrlAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", "http://api.example/news/1.html");
        WebViewActivity page = launch(WebViewActivity.class, intent);
        // The WebView shadow records the last URL loaded, so no real network load is needed.
        assertEquals("http://api.example/news/1.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The left navigation button finishes the screen.
        page.findViewById(R.id.nav_left).performClick();
        assertTrue(page.isFinishing());
    }
}
