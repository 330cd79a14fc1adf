package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.view.View;

// Receives clicks on an item's delete (1) and edit (2) buttons and long clicks on an item
public interface ItemActionListener {

    /**
     * Fired for a long click anywhere on the item view.
     */
    void onItemLongClick(View view, int position);

    void onItemClick(View view, int position, int action);
}
