package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;

import java.util.ArrayList;

import model.ImageItem;

/**
 * Data lives in MyApplication's three lists, so every adapter instance edits the same shared
 * lists.
 */
public abstract class BaseDragAdapter extends RecyclerView.Adapter implements DragAdapterHost, ItemMoveListener {

    private final Context context;
    private DragRecyclerView recyclerView;
    private ItemMoveListener itemMoveListener;
    private boolean dragEnabled = true;
    private MyApplication app;

    public BaseDragAdapter(Context context) {
        app = MyApplication.getInstance();
        this.context = context;
    }

    // Starts dragging as soon as the drag view is pressed
    private boolean startDragOnTouch(DragViewHolder drag, View view, MotionEvent event) {
        // Only the down event starts the drag; returning false leaves the event to the view's own
        // handling.
        if (dragEnabled && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            recyclerView.getItemTouchHelper().startDrag(drag);
        }
        return false;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<ImageItem> getPrimaryItems() {
        return app.getPrimaryList();
    }

    public ArrayList<ImageItem> getSecondaryItems() {
        return app.getSecondaryList();
    }

    public ArrayList<ImageItem> getTertiaryItems() {
        return app.getTertiaryList();
    }


    /**
     * Enables or disables dragging for all items
     *
     * @param enabled true to enable dragging for all items
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /**
     * Enables or disables item swiping
     *
     * @param swipeEnabled Pass true to enable swiping
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        // Needs setRecyclerView to have run first, or recyclerView is null.
        recyclerView.getTouchHelperCallback().setSwipeEnabled(swipeEnabled);
    }

    /**
     * Set the item action listener
     *
     * @param listener If not null will be called when an item button is clicked or an item is longClicked
     */
    public void setItemActionListener(ItemActionListener listener) {
        // Stored in a static field, so it applies to every DragViewHolder and the last call wins.
        DragViewHolder.itemClickListener = listener;
    }

    /**
     * Set the item move listener
     *
     * @param listener If not null will be called when an item is moved or swiped
     */
    public void setItemMoveListener(ItemMoveListener listener) {
        itemMoveListener = listener;
    }

    /**
     * Enables or disables dragging on long press
     *
     * @param longPressDragEnabled Pass true to enable dragging on long press
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        recyclerView.getTouchHelperCallback().setLongPressDragEnabled(longPressDragEnabled);
    }


    @Override
    public void setRecyclerView(DragRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // All three lists are moved at the same indices so they stay aligned, and each needs more
        // than max(from, to) items. Example: [a, b, c] moved from 0 to 2 gives [b, c, a].
        ArrayList<ImageItem> primaryItems = getPrimaryItems();
        ArrayList<ImageItem> secondaryItems = getSecondaryItems();
        ArrayList<ImageItem> tertiaryItems = getTertiaryItems();
        primaryItems.add(toPosition, primaryItems.remove(fromPosition));
        secondaryItems.add(toPosition, secondaryItems.remove(fromPosition));
        tertiaryItems.add(toPosition, tertiaryItems.remove(fromPosition));
        if (itemMoveListener != null) {
            itemMoveListener.onItemMove(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSwiped(int position) {
        // The same index is removed from all three lists before listeners hear of it.
        app.getPrimaryList().remove(position);
        app.getSecondaryList().remove(position);
        app.getTertiaryList().remove(position);
        notifyItemRemoved(position);
        if (itemMoveListener != null) {
            itemMoveListener.onItemSwiped(position);
        }
    }

    @Override
    public void onItemDrop(int fromPosition, int toPosition) {
        if (itemMoveListener != null) {
            itemMoveListener.onItemDrop(fromPosition, toPosition);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void setDragViewId(int id) {
        // Static and read in the DragViewHolder constructor, so set it before any holder is
        // created.
        DragViewHolder.dragViewId = id;
    }

    @Override
    public int getItemCount() {
        // Only the primary list is counted, so the other two must be at least as long.
        return app.getPrimaryList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DragViewHolder draggable = (DragViewHolder) holder;
        View view = draggable.getDragView();
        // dragEnabled is checked again at touch time, so views bound earlier stop dragging too.
        if (view != null && dragEnabled) {
            view.setOnTouchListener((view1, event) -> startDragOnTouch(draggable, view1, event));
        }
    }
}
