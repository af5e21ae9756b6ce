/*
 * Robolectric tests of three static MediaUtils helpers: an album cover taken from a video frame, a
 * radio query through a content resolver, and an icon lookup by file name. Each test first sets up
 * its source (a frame registered with the metadata-retriever shadow, RadioProvider registered with
 * Robolectric, or the app's resources), then calls the helper and checks the result, including the
 * cache, filter and null cases.
 */
package com.valdetra.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.valdetra.media.entities.RadioSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Test
    public void albumCoverIsAFrameCachedPerPath() {
        // Registers a frame at time -1 for this path; the odd 7 by 5 size lets the test recognise
        // the returned bitmap.
        ShadowMediaMetadataRetriever.addFrame("/music/video.mp4", -1,
                Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
        Bitmap cover = MediaUtils.createAlbumCover("/music/video.mp4");
        assertEquals(7, cover.getWidth());
        assertEquals(5, cover.getHeight());
        // After the reset no frames are registered, so getting the same instance back proves the
        // cover is cached per path.
        ShadowMediaMetadataRetriever.reset();
        assertSame(cover, MediaUtils.createAlbumCover("/music/video.mp4"));
        // A path with no registered frame yields null.
        assertNull(MediaUtils.createAlbumCover("/music/plain.mp3"));
    }

    @Test
    public void radiosAreTheRowsOfOnePathInIdOrder() {
        // Routes the radio content URI to RadioProvider, so MediaUtils reads rows inserted by this
        // test.
        Robolectric.setupContentProvider(RadioProvider.class, "com.valdetra.media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        insert(resolver, "FM 1", "/fm", 1);
        insert(resolver, "AM 1", "/am", 1);
        // The /am row sits between the two /fm rows, so the result depends on the path filter and
        // not on insertion order.
        insert(resolver, "FM 2", "/fm", 2);

        ArrayList<RadioSource> radios = MediaUtils.queryRadios(resolver, new String[]{"/fm"});
        assertEquals(2, radios.size());
        RadioSource first = radios.get(0);
        assertEquals("FM 1", first.getTitle());
        assertEquals("/fm", first.getPath());
        assertEquals("98.1", first.getFreqTitle());
        // The first row was stored with favorite 1 and reads true, while the second row was stored
        // with 2 and reads false, so the flag is not simply non-zero.
        assertTrue(first.isFavorite());
        assertEquals("FM 2", radios.get(1).getTitle());
        assertEquals(false, radios.get(1).isFavorite());
        // The table's AUTOINCREMENT ids rise with each insert, so this checks that rows come back
        // in id order.
        assertTrue(radios.get(0).getId() < radios.get(1).getId());

        // A path with no rows gives an empty list, not null.
        assertTrue(MediaUtils.queryRadios(resolver, new String[]{"/dab"}).isEmpty());
    }

    private static void insert(ContentResolver resolver, String title, String path, int favorite) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("path", path);
        values.put("favorite", favorite);
        values.put("freq", "98.1");
        resolver.insert(Uri.parse("content://com.valdetra.media/radio"), values);
    }

    @Test
    public void onlineIconComesFromTheResourcePackage() {
        // news.png is expected to load at 48 pixels wide; nothing.png is not found and gives null.
        Drawable news = MediaUtils.readOnlineIconFromFile(RuntimeEnvironment.getApplication(), "news.png");
        assertEquals(48, news.getIntrinsicWidth());
        assertNull(MediaUtils.readOnlineIconFromFile(RuntimeEnvironment.getApplication(), "nothing.png"));
    }
}
