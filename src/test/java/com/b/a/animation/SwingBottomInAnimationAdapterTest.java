/*
 * Drives SwingBottomInAnimationAdapter under Robolectric over a five-row ArrayAdapter. It checks
 * that each new row starts hidden and fades in, that a row already shown is not animated again,
 * that reusing a view cancels its pending animation, and that getView fails before setAbsListView.
 */
package com.b.a.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwingBottomInAnimationAdapterTest {
    private ListView listView;
    private SwingBottomInAnimationAdapter adapter;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        listView = new ListView(context);
        adapter = new SwingBottomInAnimationAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c", "d", "e"}));
    }

    private View row(int position, View convertView) {
        return adapter.getView(position, convertView, listView);
    }

    private static void settle() {
        // Runs the main looper through five seconds of virtual time, so every pending animation
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void eachNewRowAnimatesOnceInOrder() {
        adapter.setAbsListView(listView);
        View first = row(0, null);
        View second = row(1, null);
        // Freshly bound rows sit at alpha 0 until the looper runs.
        assertEquals(0f, first.getAlpha(), 0f);
        assertEquals(0f, second.getAlpha(), 0f);
        settle();
        assertEquals(1f, first.getAlpha(), 0f);
        assertEquals(0f, first.getTranslationY(), 0f);

        View third = row(2, null);
        // Position 1 was animated already, so the view it gets now is shown at full alpha at once.
        View backAgain = row(1, null);
        assertEquals(0f, third.getAlpha(), 0f);
        assertEquals("scrolling back does not replay a row", 1f, backAgain.getAlpha(), 0f);
    }

    @Test
    public void recycledViewCancelsItsRunningAnimation() {
        adapter.setAbsListView(listView);
        View recycled = row(0, null);
        row(1, null);
        row(2, null);
        // Passing row 0's view as the convert view for position 1 must reuse that same view.
        assertSame(recycled, row(1, recycled));
        settle();
        // Alpha stays 0 after settling, so reuse cancelled the fade that row 0 had started.
        assertEquals("the cancelled fade never ran", 0f, recycled.getAlpha(), 0f);
    }

    @Test(expected = IllegalStateException.class)
    public void getViewBeforeSetAbsListViewThrows() {
        row(0, null);
    }
}
