/*
 * Adapter that builds its swatches in code, without a layout. Each swatch is a plain View, 40dp
 * square with 4dp margins, coloured from a fixed table of eight colours. A tap passes that colour
 * to the listener given at construction.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of 40dp colour swatches; a tap reports the swatch's colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private final OnColorPickerClickListener listener;

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    public ColorPickerAdapter(OnColorPickerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Converts dp to px: at density 2.0 a swatch is 80px with 8px margins, and at 1.5 rounding
        // gives 60px and 6px.
        int size = Math.round(40 * density);
        int margin = Math.round(4 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        View swatch = new View(parent.getContext());
        swatch.setLayoutParams(params);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int color = COLORS[position];
        holder.itemView.setBackgroundColor(color);
        // The listener is called without a null check, so the constructor must be given one.
        holder.itemView.setOnClickListener(v -> listener.onColorPickerClickListener(color));
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
