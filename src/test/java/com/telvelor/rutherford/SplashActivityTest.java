/*
 * Building SplashActivity is enough to check its whole run: the version text is set, the fade-in
 * has already ended under Robolectric, HomeActivity has been started, and the splash is finishing,
 * all without any waiting.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.otaku.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsNameAndVersionThenOpensHomeWhenTheFadeEnds() throws Exception {
        TestSupport.freshProcess();
        // Robolectric runs a view animation to its end as soon as the view is shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("宅男看图 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(splash.fadeIn.hasEnded());
        // Home is started when the fade ends, which is why hasEnded is asserted first.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
