/*
 * Opens the picture viewers with an intent whose url points at the picture site started by
 * TestSupport, and checks saving to external storage and GIF playback. open drives each viewer
 * through its full lifecycle. Waits go through TestSupport.await because downloads finish on
 * background threads and post their results to the main looper.
 */
package com.telvelor.rutherford;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import com.otaku.reader.R;
import com.telvelor.rutherford.b.AppUtils;
import com.telvelor.rutherford.b.FileCache;
import com.telvelor.rutherford.view.HttpGifImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    /**
     * Each viewer reads the url and title extras; the title "t" is later checked against the
     * action bar.
     */
    private static <T extends BasePictureActivity> T open(Class<T> viewer, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra("url", url).putExtra("title", "t");
        return Robolectric.buildActivity(viewer, intent).setup().get();
    }

    @Test
    public void downloadSavesTheImageUnderTheAppFolder() throws Exception {
        // Mounted storage lets the save go ahead; the expected path is AppUtils.getAppDirectory
        // joined with the URL's cached file name, which is the MD5 of the URL plus its extension.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = TestSupport.site.address() + "/img/save-1-1.jpg";
        PictureViewActivity activity = open(PictureViewActivity.class, url);
        assertEquals("t", activity.getSupportActionBar().getTitle());
        shadowOf(activity).clickMenuItem(R.id.action_download);
        File saved = new File(AppUtils.getAppDirectory(), AppUtils.getCachedFileName(url));
        // The toast appears only after the background save posts, so await idles until one exists
        // before its text is compared.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.image_saved_to, saved.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void downloadWithoutExternalStorageSaysSo() throws Exception {
        // With storage removed, the download reports no_external_storage and saves nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        PictureViewActivity activity = open(PictureViewActivity.class, TestSupport.site.address() + "/img/save-1-2.jpg");
        shadowOf(activity).clickMenuItem(R.id.action_download);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.no_external_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gifViewFetchesTheFileAndPlaysIt() throws Exception {
        String url = TestSupport.site.address() + "/img/play-1-1.gif";
        HttpGifImageView view = (HttpGifImageView) open(GifViewActivity.class, url).findViewById(R.id.iv_picture);
        // Playback is ready once the file is held in FileCache under its URL and a first frame is
        // set as a BitmapDrawable.
        TestSupport.await(() -> FileCache.getInstance().getFile(url) != null && view.getDrawable() instanceof BitmapDrawable);
        Bitmap first = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Advancing the main looper clock by 150 ms must bring a new frame: a different Bitmap
        // object whose pixel at (5, 5) differs from the first frame's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Bitmap second = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotSame(first, second);
        assertNotEquals(first.getPixel(5, 5), second.getPixel(5, 5));
    }
}
