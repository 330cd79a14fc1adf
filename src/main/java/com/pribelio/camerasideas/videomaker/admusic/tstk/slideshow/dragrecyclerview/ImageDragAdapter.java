/*
 * Adapter for the picked-image list that inflates item_drag_image rows and marks iv_drag as each
 * row's drag handle. After BaseDragAdapter's own binding, it loads the row's thumbnail with Glide
 * from the path of the primary item at that position.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videomaker.admusic.tstk.R;

/**
 * The slideshow's images, in order: a thumbnail, a drag handle, edit and delete.
 */
public class ImageDragAdapter extends BaseDragAdapter {

    public ImageDragAdapter(Context context) {
        super(context);
        // Gives the base class the id of the handle view inside each row.
        setDragViewId(R.id.iv_drag);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DragViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_drag_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, then Glide loads the thumbnail asynchronously into the
        // recycled row's ImageView.
        super.onBindViewHolder(holder, position);
        ImageView thumbnail = holder.itemView.findViewById(R.id.iv_thumb);
        Glide.with(getContext()).load(getPrimaryItems().get(position).getPath()).into(thumbnail);
    }
}
