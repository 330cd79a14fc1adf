/*
 * Process-wide holder for the slideshow being built, made up of three image lists that screens
 * reach through getInstance and static music flags whose defaults resetState restores. onCreate
 * sets the instance, records the screen size in pixels and initialises the file and music helpers.
 * resetState starts over: it empties the lists, restores the flags, clears the chosen audio and
 * counts the device's images into ShareData.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager;

import java.util.ArrayList;

import ads.AdManager;
import model.ImageItem;
import oa.MusicConfig;
import prefs.ShareData;
import utils.FileUtils;

/**
 * Holds the state of the slideshow being made: its three image lists and its music settings.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static int screenWidth;
    public static int screenHeight;

    public static boolean musicProcessed;
    public static boolean defaultFadeIn = true;
    public static boolean fadeIn = true;
    public static boolean defaultFadeOut = true;
    public static boolean fadeOut = true;
    public static boolean defaultLoop = true;
    public static boolean loop = true;
    public boolean musicChanged;

    private final ArrayList<ImageItem> primaryList = new ArrayList<>();
    private final ArrayList<ImageItem> secondaryList = new ArrayList<>();
    private final ArrayList<ImageItem> tertiaryList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance returns this object for the rest of the
        // process.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        FileUtils.init(this);
        MusicConfig.init(this);
        new AppOpenManager(this);
    }

    /**
     * Returns the live list, not a copy, so edits made by one screen are seen by every later
     * caller.
     */
    public ArrayList<ImageItem> getPrimaryList() {
        return primaryList;
    }

    public ArrayList<ImageItem> getSecondaryList() {
        return secondaryList;
    }

    public ArrayList<ImageItem> getTertiaryList() {
        return tertiaryList;
    }

    public void showInterstitialAd() {
        AdManager.getInstance(this).showInterstitial();
    }

    /**
     * A new slideshow starts with no images and the default music settings, and counts the
     * images on the device for the picker.
     */
    public void resetState() {
        primaryList.clear();
        secondaryList.clear();
        tertiaryList.clear();
        musicChanged = false;
        musicProcessed = false;
        fadeIn = defaultFadeIn;
        fadeOut = defaultFadeOut;
        loop = defaultLoop;
        ShareData.audioFile = null;
        // Only the _ID column is requested, since just the row count is used. Try-with-resources
        // closes the cursor, and a null cursor counts as 0.
        try (Cursor images = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            ShareData.imageCount = images == null ? 0 : images.getCount();
        }
    }
}
