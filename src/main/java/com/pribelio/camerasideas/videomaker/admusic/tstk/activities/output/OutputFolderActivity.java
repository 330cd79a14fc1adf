/*
 * Shows saved output files in a swipeable pager with one tab per tool folder. The intent's output
 * type chooses between five audio folders and eleven video folders. onCreate builds the matching
 * tab-name and folder arrays, and FolderPagerAdapter reads them back through the getters. It then
 * attaches the tabs through TabLayoutMediator and selects a starting tab. configureTab styles each
 * tab's custom view once, and the three tab listener callbacks swap its background and text colour
 * as the selection changes. Back and up navigation both end in the ad manager's back handling.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.OutputFolderBinding;

import com.google.android.material.tabs.TabLayout;
import com.videomaker.admusic.tstk.R;

import ads.AdManager;

import java.util.Objects;

import utils.FileNameHelper;

public final class OutputFolderActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * This is the intent extra key read in onCreate. Outside callers reach it, and the two type
     * values, through Companion.
     */
    private static final String outputTypeKey = "output_type";
    private static final String videoType = "video";
    private static final String audioType = "audio";
    public static final Companion Companion = new Companion();
    public String[] tabNames;
    public String[] folderPath;
    public OutputFolderBinding binding;

    /**
     * Tab titles for video output. Their order must match the eleven folders built in onCreate,
     * because tab i shows folder i.
     */
    private final String[] videoTitles = new String[]{"Video Slideshow",
            "Video to GIF",
            "Video Compress",
            "Video To Merge",
            "Video Trim",
            "Video Speed",
            "Video To MP3",
            "Video Reverse",
            "Video Changed Music",
            "Video Filter",
            "Extracted Images"
    };
    /**
     * Tab titles for audio output, in the same order as the five folders built in onCreate.
     */
    private final String[] audioTitles = new String[]{
            "Merge Audio",
            "Convert Audio",
            "Split Audio",
            "Record Audio",
            "Mix Audio"
    };

    public String[] videoFolderPath;
    public String[] audioFolderPath;


    /**
     * A lambda wrapper, so ViewPager2 can use the static transformPage as its PageTransformer.
     */
    private final ViewPager2.PageTransformer pageTransformer = (page, position) -> transformPage(page, position);

    /**
     * Holds the raw "extractImage" extra from onCreate. It is only compared with "extractImages"
     * to pick the starting tab.
     */
    private Object extractImageValue;

    // Spins, slides and shrinks pages as they move away from the centre
    private static final void transformPage(View page, float position) {
        // position is the page's offset from the centre in page widths. At 0.5 the page turns 180
        // degrees, moves 250 down and 175 right, and scales to 0.5. At 1 or beyond the scale is 0,
        // and at 0 the page sits unrotated at full size.
        float abs = Math.abs(position);
        page.setRotation(position * 360);
        page.setTranslationY(500 * abs);
        page.setTranslationX(350 * abs);
        if (abs > 1)
            abs = 0;
        else
            abs = 1 - abs;
        page.setScaleX(abs);
        page.setScaleY(abs);
    }

    /**
     * Builds each tab's custom view from tab_item_layout. Only tab 0 starts with the selected
     * background and keeps the layout's own text colour. Every other tab gets the plain background
     * and black text, the same look onTabUnselected sets later.
     */
    private static final void configureTab(OutputFolderActivity activity, TabLayout.Tab tab, int position) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.tab_item_layout, null, false);

        TextView title = convertView.findViewById(R.id.tab_title);
        title.setText(activity.getTabNames()[position]);
        LinearLayout linearLayout = convertView.findViewById(R.id.tab_layout);
        if (position == 0) {
            linearLayout.setBackgroundResource(R.drawable.tab_bg_selected);
        } else {
            linearLayout.setBackgroundResource(R.drawable.tab_bg);
            title.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }

        tab.setCustomView(convertView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up button takes the same path as the back key, including the ad manager
        // call in onBackPressed.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTabSelected(TabLayout.Tab tab) {
        // This relies on configureTab having given every tab a custom view that contains
        // tab_layout and tab_title.
        View customView = tab.getCustomView();
        LinearLayout linearLayout = customView.findViewById(R.id.tab_layout);
        linearLayout.setBackgroundResource(R.drawable.tab_bg_selected);

        TextView title = customView.findViewById(R.id.tab_title);
        title.setText(getTabNames()[tab.getPosition()]);
        // Below API 23 the text colour stays as it was, and only the background changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            title.setTextColor(getColor(R.color.white));
        tab.setCustomView(customView);
    }

    public final String[] getAudioFolderPath() {
        return audioFolderPath;
    }

    public final OutputFolderBinding getBinding() {
        return binding;
    }

    public final String[] getFolderPath() {
        return folderPath;
    }

    public final String[] getTabNames() {
        return tabNames;
    }

    public final String[] getVideoFolderPath() {
        return videoFolderPath;
    }

    public final void setAudioFolderPath(String[] audioFolderPath) {
        this.audioFolderPath = audioFolderPath;
    }

    public final void setBinding(OutputFolderBinding binding) {
        this.binding = binding;
    }

    public final void setFolderPath(String[] folderPath) {
        this.folderPath = folderPath;
    }

    public final void setTabNames(String[] tabNames) {
        this.tabNames = tabNames;
    }

    public final void setVideoFolderPath(String[] videoFolderPath) {
        this.videoFolderPath = videoFolderPath;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTabUnselected(TabLayout.Tab tab) {
        // Mirrors onTabSelected, but with the plain background and black text.
        View customView = tab.getCustomView();

        LinearLayout linearLayout = customView.findViewById(R.id.tab_layout);
        linearLayout.setBackgroundResource(R.drawable.tab_bg);

        TextView title = customView.findViewById(R.id.tab_title);
        title.setText(getTabNames()[tab.getPosition()]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            title.setTextColor(getColor(R.color.black));
        tab.setCustomView(customView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad manager hears of the back press only after the default back handling has run.
        AdManager.Companion.getInstance(this).handleBackPressed();
    }

    @Override
    @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be stored first, because every later step reads it through
        // getBinding().
        setBinding(OutputFolderBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Loads a banner ad into the layout's appLovinBanner view.
        AdManager.Companion.getInstance(this).loadBanner(this, getBinding().appLovinBanner);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the theme must provide an action
        // bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // String.valueOf turns a missing extra into "null". Any value other than "audio",
        // including no extra at all, therefore takes the video branch.
        String outputType = String.valueOf(getIntent().getStringExtra(outputTypeKey));

        if (outputType.equals(audioType)) {
            actionBar.setTitle("Audio Output");
            setTabNames(audioTitles);

            // Five folders, one for each entry of audioTitles, in the same order.
            String[] audioFolders = new String[5];
            audioFolders[0] = new FileNameHelper(this).getMergeAudioPath();
            audioFolders[1] = new FileNameHelper(this).getConvertAudioPath();
            audioFolders[2] = new FileNameHelper(this).getSplitAudioPath();
            audioFolders[3] = new FileNameHelper(this).getRecordAudioPath();
            audioFolders[4] = new FileNameHelper(this).getMixAudioPath();
            setAudioFolderPath(audioFolders);
            // folderPath is the array FolderPagerAdapter reads, so both branches set it before the
            // adapter is attached below.
            setFolderPath(getAudioFolderPath());
        } else {
            actionBar.setTitle("Video Output");
            setTabNames(videoTitles);
            // Eleven folders in videoTitles order. Index 10 is the extracted images folder that
            // the extractImage extra opens.
            String[] videoFolders = new String[11];
            videoFolders[0] = new FileNameHelper(this).getSlideshowPath();
            videoFolders[1] = new FileNameHelper(this).getGifPath();
            videoFolders[2] = new FileNameHelper(this).getCompressPath();
            videoFolders[3] = new FileNameHelper(this).getMergeVideoPath();
            videoFolders[4] = new FileNameHelper(this).getTrimPath();
            videoFolders[5] = new FileNameHelper(this).getSpeedPath();
            videoFolders[6] = new FileNameHelper(this).getMp3Path();
            videoFolders[7] = new FileNameHelper(this).getReversePath();
            videoFolders[8] = new FileNameHelper(this).getChangedMusicPath();
            videoFolders[9] = new FileNameHelper(this).getFilterPath();
            videoFolders[10] = new FileNameHelper(this).getExtractedImagesPath(this);
            setVideoFolderPath(videoFolders);
            setFolderPath(getVideoFolderPath());
        }
        // The adapter takes the arrays from this activity each time it is asked, not from copies
        // made here.
        getBinding().viewPager.setAdapter(new FolderPagerAdapter(outputType, this));
        getBinding().viewPager.setPageTransformer(pageTransformer);
        getBinding().viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Arguments are autoRefresh false and smoothScroll true. attach() creates one tab per
        // adapter item and calls configureTab with each position.
        new com.google.android.material.tabs.TabLayoutMediator(getBinding().tabs, getBinding().viewPager, false, true,
                (tab, position) -> configureTab(OutputFolderActivity.this, tab, position)

        ).attach();
        getBinding().tabs.setTabMode(TabLayout.MODE_AUTO);
        Bundle bundle = this.getIntent().getExtras();
        // The listener is added before the selection below, so selecting tab 10 restyles tabs 0 and
        // 10 as a tap would; reselecting tab 0 keeps the look configureTab gave it.
        getBinding().tabs.addOnTabSelectedListener(this);

        // get returns the extra whatever its type. Objects.equals also handles a missing bundle or
        // extra, leaving the else branch to pick tab 0.
        this.extractImageValue = bundle == null ? null : bundle.get("extractImage");
        if (Objects.equals(this.extractImageValue, "extractImages")) {
            // Tab 10 is "Extracted Images" in the video list.
            getBinding().tabs.selectTab(getBinding().tabs.getTabAt(10));
        } else {
            getBinding().tabs.selectTab(getBinding().tabs.getTabAt(0));
        }
    }

    @Override
    public void onTabReselected(
            TabLayout.Tab tab
    ) {
        // Applies the same selected background and white text as onTabSelected.
        View customView = tab.getCustomView();
        LinearLayout linearLayout = customView.findViewById(R.id.tab_layout);
        linearLayout.setBackgroundResource(R.drawable.tab_bg_selected);
        TextView title = customView.findViewById(R.id.tab_title);
        title.setText(getTabNames()[tab.getPosition()]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            title.setTextColor(getColor(R.color.white));
        tab.setCustomView(customView);
    }

    /**
     * Exposes the intent key and the two type values to code that builds the intent for this
     * activity.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getOutputTypeKey() {
            return outputTypeKey;
        }

        public final String getAudioType() {
            return audioType;
        }

        public final String getVideoType() {
            return videoType;
        }
    }
}
