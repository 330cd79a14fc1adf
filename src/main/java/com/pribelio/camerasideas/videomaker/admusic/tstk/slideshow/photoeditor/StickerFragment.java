/*
 * Bottom sheet that shows the STICKERS drawables in a three-column grid of ImageViews built in
 * code. Each cell is full column width and 96dp tall, with 8dp padding. A tap decodes that
 * sticker's resource into a new Bitmap and passes it to onStickerClick of the StickerListener, if
 * one is set. The sheet stays open after a tap, so several stickers can be picked in one showing.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.videomaker.admusic.tstk.R;

/**
 * Bottom sheet with a three-column grid of stickers; a tap reports the sticker as a bitmap.
 */
public class StickerFragment extends BottomSheetDialogFragment {

    /**
     * Drawable ids, one cell each; getItemCount follows the array length, so extending the array
     * adds cells with no other change.
     */
    private static final int[] STICKERS = {R.drawable.sticker_placeholder};

    /**
     * Optional; with none set, taps do nothing.
     */
    private StickerListener stickerListener;

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);

        void onImageClick(Bitmap bitmap);
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView grid = view.findViewById(R.id.rv_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                float density = parent.getResources().getDisplayMetrics().density;
                int padding = Math.round(8 * density);
                ImageView cell = new ImageView(parent.getContext());
                // MATCH_PARENT lets the grid give each cell a third of its width; the height is
                // fixed, 192px at density 2.0.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.round(96 * density)));
                cell.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The id is captured at each bind, so a recycled cell decodes the sticker it
                // currently shows.
                int sticker = STICKERS[position];
                ((ImageView) holder.itemView).setImageResource(sticker);
                holder.itemView.setOnClickListener(v -> {
                    if (stickerListener != null)
                        stickerListener.onStickerClick(BitmapFactory.decodeResource(v.getResources(), sticker));
                });
            }

            @Override
            public int getItemCount() {
                return STICKERS.length;
            }
        });
    }
}
