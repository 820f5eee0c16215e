/*
 * Inflates activity_home with the theme the manifest gives the application and checks its drawer
 * structure and the length of the tag array that feeds the drawer.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;

import android.app.Application;
import android.support.v4.widget.DrawerLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.otaku.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void homeLayoutInflatesWithTheAppTheme() {
        Application app = RuntimeEnvironment.getApplication();
        // A zero theme id means the manifest sets none; the wrapper below needs a real theme for
        // the AppCompat views in the layout.
        assertNotEquals(0, app.getApplicationInfo().theme);
        ContextThemeWrapper themed = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        View home = LayoutInflater.from(themed).inflate(R.layout.activity_home, null);
        assertTrue(home instanceof DrawerLayout);
        assertTrue(home.findViewById(R.id.content_frame) instanceof FrameLayout);
        assertTrue(home.findViewById(R.id.left_drawer) instanceof ListView);
        // HomeActivityTest checks the same count of 14 on the drawer's adapter.
        assertEquals(14, app.getResources().getStringArray(R.array.home_menu).length);
    }
}
