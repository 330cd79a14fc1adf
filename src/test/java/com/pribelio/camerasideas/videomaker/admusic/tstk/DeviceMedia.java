package com.pribelio.camerasideas.videomaker.admusic.tstk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store, as a phone holding media files answers it: rows of audio and images,
 * each a map of column to value, answered for the columns asked.
 */
public class DeviceMedia extends ContentProvider {
    private final List<Map<String, Object>> audio = new ArrayList<>();
    private final List<Map<String, Object>> images = new ArrayList<>();

    /** Registers an empty media store for the app; rows are added to the returned one. */
    public static DeviceMedia install() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    public DeviceMedia addAudio(String path, String title, String artist, long duration) {
        // A row may have no path, as on newer phones.
        Map<String, Object> row = new HashMap<>(Map.of("title", title, "artist", artist, "duration", duration));
        row.put("_data", path);
        audio.add(row);
        return this;
    }

    public DeviceMedia addImage(String path) {
        images.add(Map.of("_id", (long) images.size() + 1, "_data", path));
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : uri.getPath().contains("/audio/") ? audio : images) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
