/*
 * A RecyclerView that connects drag and swipe handling to whatever adapter it is given. setAdapter
 * hands the view to adapters that are DragAdapterHost. It then replaces any previous
 * ItemTouchHelper with a new one built around a SwipeDragCallback. The callback reports to the
 * adapter when the adapter is an ItemMoveListener, and to an EmptyItemMoveListener otherwise.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose items can be dragged and swiped: it owns the SwipeDragCallback and its
 * ItemTouchHelper, whose moves and swipes go to the adapter.
 */
public class DragRecyclerView extends RecyclerView {
    private SwipeDragCallback touchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragAdapterHost) {
            ((DragAdapterHost) adapter).setRecyclerView(this);
        }
        // Detaching the old helper first keeps a second setAdapter call from leaving two helpers
        // handling the same touches.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // Adapters without ItemMoveListener get an empty listener, so the callback is not built
        // with null.
        touchHelperCallback = new SwipeDragCallback(adapter instanceof ItemMoveListener
                ? (ItemMoveListener) adapter : new EmptyItemMoveListener());
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(this);
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public SwipeDragCallback getTouchHelperCallback() {
        return touchHelperCallback;
    }
}
