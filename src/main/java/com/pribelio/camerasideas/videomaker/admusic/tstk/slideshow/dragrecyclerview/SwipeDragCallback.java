/*
 * Drives ItemTouchHelper for the drag list: it picks drag and swipe directions by layout type,
 * fades rows as they are swiped, and reports to one ItemMoveListener. During a drag, each accepted
 * step calls onItemDrop with that step's positions, while the first source and latest target are
 * remembered. When the selection returns to idle, one onItemMove is sent for the whole span and
 * both positions are reset. Swipes call onItemSwiped at once, and the two setters switch
 * long-press drag and swiping on or off.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    private ItemMoveListener listener;
    private boolean swipeEnabled = true;
    private boolean longPressDragEnabled = true;
    /**
     * Stays NO_POSITION until onMove accepts a step; only the first accepted step of a drag sets
     * it.
     */
    private int dragFromPosition = RecyclerView.NO_POSITION;
    private int dragToPosition = RecyclerView.NO_POSITION;

    SwipeDragCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (dragFromPosition != RecyclerView.NO_POSITION && dragToPosition != RecyclerView.NO_POSITION) {
                // Example: dragging a row from 2 to 3 and then to 4 gives drops (2,3) and (3,4),
                // then one move (2,4); with BaseDragAdapter as listener, the drops only animate
                // rows and the lists are reordered here once.
                listener.onItemMove(dragFromPosition, dragToPosition);
                dragFromPosition = dragToPosition = RecyclerView.NO_POSITION;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity lowered by the swipe fade in onChildDraw().
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        // Grid layouts drag in all four directions and cannot be swiped; other layouts drag only
        // vertically and swipe horizontally either way.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with distance: on a 400-pixel-wide row, dX of -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves between holders whose getItemViewType() differs are refused, and nothing is recorded.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        final int fromPosition = viewHolder.getAdapterPosition();
        if (dragFromPosition == RecyclerView.NO_POSITION) {
            dragFromPosition = fromPosition;
        }
        dragToPosition = target.getAdapterPosition();
        listener.onItemDrop(fromPosition, dragToPosition);
        return true;
    }
}
