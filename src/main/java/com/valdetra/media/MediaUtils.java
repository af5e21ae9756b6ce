/*
 * Media helpers that pull album covers from a file's media metadata, read radio entries from a
 * content provider into RadioSource objects, and load radio icons from an external resource
 * package. Covers and icons each sit in their own static LRU cache shared by all callers, so
 * repeated lookups for the same key skip the decoding work. The three methods are independent and
 * need no call order.
 */
package com.valdetra.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.valdetra.media.entities.RadioSource;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;

public class MediaUtils
{
	/**
	 * Keyed by file path. With the default sizeOf, the limit of 100 counts entries rather than
	 * bytes, so up to 100 covers are held before the least recently used one is evicted.
	 */
	public static LruCache<String, Bitmap> mMusicCache = new LruCache<String, Bitmap>(100);
    /**
     * Keyed by icon name without its extension, as set in readOnlineIconFromFile, with the same
     * 100-entry limit.
     */
    public static LruCache<String, Drawable> mOnlineCache = new LruCache<String, Drawable>(100);
	/**
	 * Returns the cached cover for the path if there is one. Otherwise it tries a video frame
	 * first and falls back to the embedded picture. A non-null result is cached; a null result is
	 * not, so files without art are read again on every call.
	 */
	@SneakyThrows
	public static Bitmap createAlbumCover(String path)
	{
		Bitmap bitmap = null;
		if (mMusicCache.get(path) != null)
		{
			bitmap = mMusicCache.get(path);
		} else
		{
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			try
			{
				// A failure here is only logged, and the retriever is still queried below.
				mmr.setDataSource(path);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			bitmap = mmr.getFrameAtTime(-1); 
			if (bitmap == null)
			{
				try
				{
					byte[] buffer = mmr.getEmbeddedPicture();
					if (buffer != null && buffer.length > 0)
					{
						bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
            if (path != null && bitmap != null)
			{
				mMusicCache.put(path, bitmap);
			}
			// close() is only available from API 29, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			{
                mmr.close();
			}
			mmr.release();
		}
		return bitmap;
	}


    /**
     * Returns radio rows whose path equals selections[0], ordered by _id. The list is empty, never
     * null, when the provider returns no cursor or no rows.
     */
    public static ArrayList<RadioSource> queryRadios(ContentResolver cr, String[] selections) {
		Uri data_uri = Uri.parse("content://com.valdetra.media/radio");
		Cursor c = cr.query(data_uri, null, "path=?",
				selections, "_id");
		ArrayList<RadioSource> list = new ArrayList<RadioSource>();
		if (c != null) {
			int count = c.getCount();
			if (count > 0) {
				c.moveToFirst();
				int columnCount = c.getColumnCount();
				if (columnCount > 0) {
					do {
						RadioSource source = new RadioSource();
						source.setId(c.getInt(
								c.getColumnIndex("_id")));
						source.setTitle(c.getString(
								c.getColumnIndex("title")));
						source.setDisplayName(c.getString(
								c.getColumnIndex("displayName")));
						source.setPath(c.getString(
								c.getColumnIndex("path")));
						source.setArtist(c.getString(
								c.getColumnIndex("artist")));
						source.setAlbum(c.getString(
								c.getColumnIndex("album")));
						source.setDuration(c.getInt(
								c.getColumnIndex("duration")));
						// Stored as an integer column; only the value 1 counts as favorite.
						source.setFavorite(
								c.getInt(c.getColumnIndex("favorite"))
										== 1);
						source.setLength(c.getInt(
								c.getColumnIndex("length")));
						source.setType(c.getString(c.getColumnIndex("type")));
						source.setCountry(c.getString(
								c.getColumnIndex("country")));
						source.setLocal(c.getString(
								c.getColumnIndex("local")));
						source.setFreqTitle(c.getString(
								c.getColumnIndex("freq")));
						source.setIcon(c.getString(
								c.getColumnIndex("icon")));
						list.add(source);
					} while (c.moveToNext());
				}
			}
			c.close();
		}
		return list;
	}

	static final String RADIO_RES_PATH = "odm/app/cabinet.data";

	// Loads the drawable named after the icon from the external resource package via reflection.
	public static Drawable readOnlineIconFromFile(Context context, String iconPath) {
		File resourceFile = new File(RADIO_RES_PATH);
		if (resourceFile.exists()) {
			// The cache key and the field name both use the name without its extension, so
			// "rock.png" becomes "rock".
			iconPath = FilenameUtils.removeExtension(iconPath);
			if (mOnlineCache.get(iconPath) != null) {
				return mOnlineCache.get(iconPath);
			}
			try {
				// A new AssetManager pointed at the package file lets its resources be resolved
				// with this device's display metrics and configuration.
				AssetManager assetManager = AssetManager.class.newInstance();
				AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager,
						RADIO_RES_PATH);
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				Configuration configuration = context.getResources().getConfiguration();
				Resources resources = new Resources(assetManager, metrics, configuration);
				File dexDir = context.getDir("dex", Context.MODE_PRIVATE);
				if (!dexDir.exists()) {
					dexDir.mkdir();
				}
				// The class loader is used only to read the package's generated drawable ID table.
				// The dex directory serves as its optimized-output location.
				DexClassLoader classLoader = new DexClassLoader(RADIO_RES_PATH,
						dexDir.getAbsolutePath(), null, context.getClassLoader());
				Class<?> clazz = classLoader.loadClass("com.yezi.cabinet.R$drawable");
				Field field = clazz.getField(iconPath);
				int resId = (int) field.get(null);
				Drawable drawable = resources.getDrawable(resId);
				if (iconPath != null && drawable != null) {
					mOnlineCache.put(iconPath, drawable);
				}
				return drawable;
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including an icon name with no matching field, returns null and
				// caches nothing.
				return null;
			}
		}
		// Also returns null when the package file is absent, and the cache is not checked in that
		// case.
		return null;
	}

}
