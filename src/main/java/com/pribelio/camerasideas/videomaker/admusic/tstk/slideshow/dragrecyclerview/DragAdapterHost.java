/*
 * Gives a drag adapter its DragRecyclerView and the drag handle's view id.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

public interface DragAdapterHost {

    void setRecyclerView(DragRecyclerView recyclerView);

    void setDragViewId(int id);
}
