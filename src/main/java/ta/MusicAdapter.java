/*
 * Lists MusicItem tracks as rows with a title, a download icon, and play and stop buttons. Each
 * tap is forwarded to one MusicItemListener as a position. The row, the play button and the stop
 * button report to onItemClicked, onPlayClicked and onPauseClicked. The list is held by reference,
 * so positions index the same list the caller passed to the constructor.
 */
package ta;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

import java.util.ArrayList;

import oa.MusicItem;

/**
 * One row per track: its title, a download mark until it is downloaded, and play / stop.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {
    /**
     * The adapter reads the caller's list directly, so the caller must notify the adapter after
     * changing an item, such as marking it downloaded.
     */
    private final ArrayList<MusicItem> musicItems;
    private MusicItemListener itemListener;

    public MusicAdapter(ArrayList<MusicItem> musicItems) {
        this.musicItems = musicItems;
    }

    public void setItemListener(MusicItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicItem item = musicItems.get(position);
        holder.title.setText(item.getTitle());
        // The download icon shows only while the track is not downloaded. After
        // setDownloaded(true), the row needs a rebind to hide it.
        holder.download.setVisibility(item.isDownloaded() ? View.GONE : View.VISIBLE);
        // Positions are read at tap time, so they stay correct after inserts or removals that were
        // notified to the adapter.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClicked(holder.getAdapterPosition()));
        holder.play.setOnClickListener(v -> itemListener.onPlayClicked(holder.getAdapterPosition()));
        holder.stop.setOnClickListener(v -> itemListener.onPauseClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return musicItems.size();
    }

    /**
     * Must be set through setItemListener before any taps arrive, since all three clicks call it
     * directly.
     */
    public interface MusicItemListener {
        void onItemClicked(int position);

        void onPlayClicked(int position);

        void onPauseClicked(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView download;
        final ImageView play;
        final ImageView stop;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            download = itemView.findViewById(R.id.iv_download);
            play = itemView.findViewById(R.id.iv_play);
            stop = itemView.findViewById(R.id.iv_stop);
        }
    }
}
