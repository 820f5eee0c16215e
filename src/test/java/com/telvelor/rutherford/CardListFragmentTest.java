/*
 * Runs HomeActivity under Robolectric against PictureSite and checks CardListFragment's card list.
 * The first page must load with its titles, and scrolling to the end must fetch the next page.
 * Pull-to-refresh must reload page one without duplicates, and a page past the last must show the
 * failure toast. A tapped card must open a picture or GIF viewer with its url and title. setUp
 * selects tag 0 and waits for a full page, so every test starts from one loaded page.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.otaku.reader.R;
import com.telvelor.rutherford.a.Picture;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import picturesite.PictureSite;

@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {
    private HomeActivity home;
    private CardListFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        showTag(0);
    }

    /**
     * Selects the tag and drains the main looper so the fragment transaction commits. It then
     * takes the fragment now in content_frame and waits until that fragment holds exactly one page
     * and is no longer loading.
     */
    private void showTag(int position) throws InterruptedException {
        home.selectItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CardListFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TestSupport.await(() -> fragment.adapter.getCount() == PictureSite.POSTS_PER_PAGE && !fragment.loading);
    }

    private Set<String> titles() {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            titles.add(((Picture) fragment.adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Reads a private field by reflection from the class that declares it. The tests use it to
     * reach the listeners they then call directly.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void firstPageShowsWithTitlesAndTheEndLoadsTheNext() throws Exception {
        View card = fragment.listView.getAdapter().getView(0, null, fragment.listView);
        assertEquals("top 1-1", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // With one page loaded, page already points at the next page to fetch.
        assertEquals(2, fragment.page);

        fragment.listView.setSelection(PictureSite.POSTS_PER_PAGE - 1);
        // Lets the selection settle, so the visible range reaches the last row before the listener
        // hears that scrolling stopped.
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) field(fragment.listView, AbsListView.class, "mOnScrollListener"))
                .onScrollStateChanged(fragment.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page is appended, not swapped in, so the count doubles.
        TestSupport.await(() -> fragment.adapter.getCount() == 2 * PictureSite.POSTS_PER_PAGE && !fragment.loading);
        assertTrue(titles().contains("top 2-1"));
    }

    @Test
    public void pullRefreshesFromTheFirstPageWithoutDuplicates() throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(fragment.refreshLayout, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // The refresh listener was called directly, without a swipe; the wait then lasts until
        // loading clears.
        TestSupport.await(() -> !fragment.loading);
        assertEquals(PictureSite.POSTS_PER_PAGE, fragment.adapter.getCount());
        // The number of distinct titles equals the count, so the reload replaced page one instead
        // of appending a second copy.
        assertEquals(PictureSite.POSTS_PER_PAGE, titles().size());
        assertTrue(titles().contains("top 1-1"));
        assertFalse(fragment.loadFailed);
    }

    @Test
    public void emptyResultShowsTheToast() throws Exception {
        // Points past PictureSite.PAGES, so the fetch comes back empty.
        fragment.page = PictureSite.PAGES + 1;
        fragment.loadCards();
        TestSupport.await(() -> !fragment.loading);
        assertTrue(fragment.loadFailed);
        // An empty result both sets loadFailed and shows this toast.
        assertEquals("网络不给力，请下拉重试~~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenTheirViewerWithUrlAndTitle() throws Exception {
        // Tapping card 0 on tag 0 must start PictureViewActivity with that card's title and a .jpg
        // url.
        shadowOf(fragment.listView).performItemClick(0);
        Intent picture = shadowOf(home).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("top 1-1", picture.getStringExtra("title"));
        assertTrue(picture.getStringExtra("url").endsWith(".jpg"));

        // On tag 1, whose titles start with "gif", the second card must open GifViewActivity with
        // the adapter item's own image url.
        showTag(1);
        shadowOf(fragment.listView).performItemClick(1);
        Intent gif = shadowOf(home).getNextStartedActivity();
        assertEquals(GifViewActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals("gif 1-2", gif.getStringExtra("title"));
        assertEquals(((Picture) fragment.adapter.getItem(1)).getImageUrl(), gif.getStringExtra("url"));
    }
}
