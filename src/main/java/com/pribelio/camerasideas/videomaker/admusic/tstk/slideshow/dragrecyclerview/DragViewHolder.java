/*
 * Row holder that finds its drag handle and routes delete, edit and long-press events to an
 * ItemActionListener. The listener and the handle id are static fields set through
 * BaseDragAdapter, so the latest listener set on any adapter receives clicks from every holder,
 * while the id is read only when a holder is constructed.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

/**
 * ViewHolders must extend this to make the drag functionality work.
 */
public class DragViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    public static ItemActionListener itemClickListener;
    private View dragView;

    public static int dragViewId;

    /**
     * dragViewId must be set beforehand, and the layout needs ivDelete and ivEdit views or this
     * throws.
     */
    public DragViewHolder(View itemView) {
        super(itemView);
        // Null when the layout has no view with this id; BaseDragAdapter then attaches no drag
        // touch listener.
        dragView = itemView.findViewById(dragViewId);
        itemView.findViewById(R.id.ivDelete).setOnClickListener(this);
        itemView.findViewById(R.id.ivEdit).setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public View getDragView() {
        return dragView;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            if (view == itemView.findViewById(R.id.ivDelete))
                itemClickListener.onItemClick(view, getAdapterPosition(), 1);
            else if (view == itemView.findViewById(R.id.ivEdit))
                itemClickListener.onItemClick(view, getAdapterPosition(), 2);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemClickListener != null)
            itemClickListener.onItemLongClick(view, getAdapterPosition());
        // Returning true consumes the long press even when no listener is set.
        return true;
    }
}
