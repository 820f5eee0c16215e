/*
 * Opens WebActivity and checks the URL it loads, then checks that its ad close button is visible
 * and that clicking it hides the whole ad area.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.otaku.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsItsPageAndTheCloseButtonHidesTheAd() throws Exception {
        TestSupport.freshProcess();
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's WebView loads nothing; its shadow only records the last URL passed in.
        assertEquals("http://baike.baidu.com/view/601906.htm", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        View close = web.findViewById(R.id.iv_remove_add);
        assertEquals("shown once the banner switched an ad in", View.VISIBLE, close.getVisibility());
        close.performClick();
        // The click hides the adLayout container, not just the close button.
        assertEquals(View.GONE, web.adLayout.getVisibility());
    }
}
