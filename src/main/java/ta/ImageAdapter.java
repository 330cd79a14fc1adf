/*
 * Shows image paths in a grid, loading each one with Glide, and keeps a set of marked positions
 * across rebinds. A tap adds the row's position to the set, shows its mark at once and passes the
 * path to the ImageItemListener if one is set. Marks are only ever added here and never cleared.
 */
package ta;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videomaker.admusic.tstk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A grid of image files; a tap marks the image and hands its path to the item listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final ArrayList<String> paths;
    /**
     * Holds adapter positions, which onBindViewHolder checks so that a recycled view shows the
     * mark of its new row and not its old one.
     */
    private final Set<Integer> marked = new HashSet<>();
    private ImageItemListener imageItemListener;

    public ImageAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    public void setImageItemListener(ImageItemListener listener) {
        imageItemListener = listener;
    }

    /** ImageSelectListener has no events yet, so the listener is not kept. */
    public void setImageSelectListener(ImageSelectListener listener) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = paths.get(position);
        Glide.with(holder.image).load(path).into(holder.image);
        // Visibility is set both ways because holders are reused. Without the GONE case, a mark
        // would carry over to an unmarked row.
        holder.mark.setVisibility(marked.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than at bind time, so it reflects any moves
            // since the row was bound.
            marked.add(holder.getAdapterPosition());
            holder.mark.setVisibility(View.VISIBLE);
            // The listener is optional, and a tap still marks the image without one.
            if (imageItemListener != null) {
                imageItemListener.onImageClicked(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface ImageItemListener {
        void onImageClicked(String path);
    }

    public interface ImageSelectListener {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView mark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            mark = itemView.findViewById(R.id.iv_selected);
        }
    }
}
