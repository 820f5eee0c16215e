/*
 * Drives the home screen under Robolectric, with each test building a HomeActivity after
 * TestSupport.freshProcess has reset process-wide statics. The tests cover the tag drawer, the
 * share action, and the settings popup's lock, update, ad-removal and feedback items. The popup
 * helper clicks the settings action and reads the private popupMenu field, so each call reopens
 * the menu and returns the items built at that moment. Results are read through shadows: the next
 * started intent, the latest toast and the latest dialog. QiubaiApplication.removeAd is reset by
 * freshProcess, and the update test clears its system properties in a finally block.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.otaku.reader.R;
import com.umeng.fb.FeedbackActivity;
import com.way.pattern.UnlockGesturePasswordActivity;
import com.way.view.LockPatternHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import picturesite.PictureSite;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        // setup() runs create, start and resume so the drawer and fragment exist; idling the main
        // looper then runs whatever the activity posted during those steps before any test reads
        // its views.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The popup is only reachable through a private field, so reflection is needed to get its
     * Menu. The lock test depends on a second call reflecting state saved after the first.
     */
    private Menu popup() throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Field field = HomeActivity.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        return ((PopupMenu) field.get(home)).getMenu();
    }

    @Test
    public void drawerListsTheTagsAndPickingOneShowsItsCards() throws Exception {
        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        // Fourteen is the same count ResourcesTest asserts for R.array.home_menu.
        assertEquals(14, drawer.getAdapter().getCount());
        assertEquals("置顶", drawer.getAdapter().getItem(0));
        // Clicking position 1 replaces the content fragment; idling lets that transaction commit
        // so findFragmentById returns the new fragment and not the old one.
        shadowOf(drawer).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        CardListFragment fragment = (CardListFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("http://qiushibaike.mobi/tag/gif", fragment.url);
        assertEquals("GIF", home.getSupportActionBar().getTitle());
        // await pumps the looper until the background page fetch posts its cards; a full page is
        // PictureSite.POSTS_PER_PAGE items.
        TestSupport.await(() -> fragment.adapter.getCount() == PictureSite.POSTS_PER_PAGE);
    }

    @Test
    public void shareIntentCarriesTheShareText() throws Exception {
        Field provider = HomeActivity.class.getDeclaredField("shareActionProvider");
        provider.setAccessible(true);
        assertNotNull("the share action is linked", provider.get(home));
        // ActivityChooserModel is not public API, so it is reached by reflection and looked up by
        // the history file name the share provider uses, which yields the intent the provider was
        // given.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Object history = model.getMethod("get", Context.class, String.class).invoke(null, home, "share_history.xml");
        Intent share = (Intent) model.getMethod("getIntent").invoke(history);
        assertEquals(home.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void popupOpensTheLockAndRelabelsItOnceAPatternExists() throws Exception {
        Menu menu = popup();
        assertEquals(home.getString(R.string.action_app_lock), menu.getItem(0).getTitle());
        menu.performIdentifierAction(R.id.action_app_lock, 0);
        Intent lock = shadowOf(home).getNextStartedActivity();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this passes only if the activity put change_lock
        // as true.
        assertTrue(lock.getBooleanExtra("change_lock", false));

        // Once a pattern is saved through the helper on the application context, a freshly opened
        // popup shows the change-lock title in place of the set-lock one.
        new LockPatternHelper(RuntimeEnvironment.getApplication()).savePattern("1235");
        assertEquals(home.getString(R.string.action_change_app_lock), popup().getItem(0).getTitle());
    }

    @Test
    public void popupUpdateAndRemoveAds() throws Exception {
        popup().performIdentifierAction(R.id.action_update, 0);
        // With no update system property set, the update check reports the installed release as
        // the latest.
        assertEquals(home.getString(R.string.already_latest_version), ShadowToast.getTextOfLatestToast());

        // removeAd is read when the item is chosen: true gives only a toast, false opens the
        // donation dialog.
        QiubaiApplication.removeAd = true;
        popup().performIdentifierAction(R.id.action_remove_ad, 0);
        assertEquals(home.getString(R.string.remove_ad_already), ShadowToast.getTextOfLatestToast());

        QiubaiApplication.removeAd = false;
        popup().performIdentifierAction(R.id.action_remove_ad, 0);
        AlertDialog donation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The donation message is formatted with the argument 3; idling after the positive click
        // lets the start of UserInfoInputActivity go through.
        assertEquals(home.getString(R.string.donation_msg, 3), shadowOf(donation).getMessage());
        donation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserInfoInputActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popupUpdateOffersANewerPublishedRelease() throws Exception {
        // The update check reads these properties: versionCode 1 counts as the installed release
        // and gives the latest-version toast, while 2 with versionName 1.1 shows an offer dialog
        // naming 1.1. The finally block clears both so later tests in the same JVM do not see
        // them.
        System.setProperty("umeng.update.versionCode", "1");
        try {
            popup().performIdentifierAction(R.id.action_update, 0);
            assertEquals("the installed release", home.getString(R.string.already_latest_version), ShadowToast.getTextOfLatestToast());
            System.setProperty("umeng.update.versionCode", "2");
            System.setProperty("umeng.update.versionName", "1.1");
            popup().performIdentifierAction(R.id.action_update, 0);
            AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(shadowOf(offer).getMessage().toString().contains("1.1"));
        } finally {
            System.clearProperty("umeng.update.versionCode");
            System.clearProperty("umeng.update.versionName");
        }
    }

    /**
     * The feedback screen's single root view is read by child index (0 the text field, 1 the send
     * button, 2 the message list), so reordering that layout breaks these casts.
     */
    private static ViewGroup feedbackScreen(FeedbackActivity feedback) {
        return (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void popupFeedbackRefusesBlankAndKeepsMessagesInOrder() throws Exception {
        popup().performIdentifierAction(R.id.action_feed_back, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        ViewGroup screen = feedbackScreen(Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get());
        EditText text = (EditText) screen.getChildAt(0);
        View send = screen.getChildAt(1);
        // Whitespace-only input counts as blank: sending sets an error on the field and adds
        // nothing to the list.
        text.setText("  ");
        send.performClick();
        assertNotNull(text.getError());
        assertEquals(0, ((ListView) screen.getChildAt(2)).getAdapter().getCount());

        text.setText("first");
        send.performClick();
        assertEquals("", text.getText().toString());
        text.setText("second");
        send.performClick();
        // A second, newly built FeedbackActivity lists both messages in send order, so sent
        // messages outlive the activity instance that sent them.
        ListView kept = (ListView) feedbackScreen(Robolectric.buildActivity(FeedbackActivity.class).setup().get()).getChildAt(2);
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("first", kept.getAdapter().getItem(0));
        assertEquals("second", kept.getAdapter().getItem(1));
    }
}
