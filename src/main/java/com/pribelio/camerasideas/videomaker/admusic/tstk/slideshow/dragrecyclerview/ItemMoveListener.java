/*
 * Callbacks for reordering rows and removing swiped rows, by adapter position.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);

    void onItemDrop(int fromPosition, int toPosition);
}
