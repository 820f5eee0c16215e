package com.telvelor.rutherford;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.otaku.reader.R;
import com.telvelor.rutherford.a.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the README's start command (not a test): starts the manifest's launcher
 * activity, with the Application from the manifest, the picture site and the native SDK stand-ins,
 * follows it to the home screen, waits for the first tag's cards, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        CardListFragment cards = (CardListFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TestSupport.await(() -> cards.adapter.getCount() > 0 && !cards.loading);

        System.out.println("Started " + launch.getComponent().getShortClassName() + ", then " + home.getLocalClassName());
        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        ListAdapter tags = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        StringBuilder drawer = new StringBuilder("Drawer:");
        for (int i = 0; i < tags.getCount(); i++) {
            drawer.append(' ').append(tags.getItem(i));
        }
        System.out.println(drawer);
        System.out.println("Cards (" + cards.url + "):");
        for (int i = 0; i < cards.adapter.getCount(); i++) {
            Picture card = (Picture) cards.adapter.getItem(i);
            System.out.println("  " + card.getTitle() + "  " + card.getWidth() + "x" + card.getHeight() + "  " + card.getImageUrl());
        }
    }
}
