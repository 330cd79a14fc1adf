/*
 * Binds a list of audio tracks to RecyclerView rows, each showing the track name.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the name view once.
 * onBindViewHolder fills that view and attaches a click handler that passes the row's AudioModel
 * to whichever listener is set when the row is tapped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

import java.util.List;

import listeners.OnAudioClickListener;
import models.AudioModel;

/**
 * One row per track with its name; a tap hands the track to the listener.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept as passed, not copied, so changes the caller makes to this list show only after the
     * adapter is notified.
     */
    private final List<AudioModel> audioModels;
    private OnAudioClickListener listener;

    public AudioAdapter(Context context, List<AudioModel> audioModels) {
        this.context = context;
        this.audioModels = audioModels;
    }

    public void setOnAudioClickListener(OnAudioClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioModel audioModel = audioModels.get(position);
        holder.name.setText(audioModel.getName());
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // later still gets taps; with none set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAudioClick(audioModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.audio_name);
        }
    }
}
