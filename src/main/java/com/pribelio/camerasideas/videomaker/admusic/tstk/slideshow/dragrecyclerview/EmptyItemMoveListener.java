/*
 * A listener whose three callbacks have empty bodies, for places that need a non-null
 * ItemMoveListener.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

/**
 * Listener that ignores all item move events
 */
public class EmptyItemMoveListener implements ItemMoveListener {

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public void onItemDrop(int fromPosition, int toPosition) {

    }
}
