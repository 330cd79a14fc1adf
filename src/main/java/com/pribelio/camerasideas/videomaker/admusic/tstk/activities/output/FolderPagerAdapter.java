/*
 * Supplies one MediaFragment page per tab of OutputFolderActivity. It reads the activity's tab
 * names for the page count and, by the same index, its folder paths for each page.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import media.MediaFragment;

public final class FolderPagerAdapter extends FragmentStateAdapter  {
    final String outputType;
    final OutputFolderActivity activity;

    FolderPagerAdapter(String outputType, OutputFolderActivity activity) {
        super(activity);
        this.outputType = outputType;
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        return MediaFragment.Companion.newInstance(position, outputType, activity.getFolderPath()[position]);
    }

    @Override
    public int getItemCount() {
        // The page count comes from tabNames, but createFragment indexes folderPath, so the two
        // arrays must have the same length.
        return activity.getTabNames().length;
    }
}
