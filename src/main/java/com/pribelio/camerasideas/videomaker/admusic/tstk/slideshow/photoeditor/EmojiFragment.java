/*
 * Bottom sheet that shows the strings of the EMOJIS table as centred 32sp TextViews in a
 * five-column grid. The grid is built by an inline adapter. A tap passes that string to the
 * EmojiListener, if one is set, and then dismisses the sheet.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.videomaker.admusic.tstk.R;

/**
 * Bottom sheet with a five-column grid of emoji; a tap reports the emoji and closes the sheet.
 */
public class EmojiFragment extends BottomSheetDialogFragment {

    /**
     * Each entry may span more than one char, so the entries are kept as Strings rather than
     * chars.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE18",
            "\uD83D\uDE09", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83D\uDD25",
            "\u2B50", "\uD83C\uDF89", "\uD83C\uDF88", "\uD83C\uDF39", "\uD83C\uDF1E"};

    /**
     * Optional; with none set, a tap only closes the sheet.
     */
    private EmojiListener emojiListener;

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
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
        // Five columns, so the twenty entries fill four full rows.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                // 8dp of padding, which is 16px at density 2.0, rounded to whole pixels.
                int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(padding, padding, padding, padding);
                cell.setGravity(Gravity.CENTER);
                // Uses SP units, so the emoji follow the user's font scale.
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String emoji = EMOJIS[position];
                ((TextView) holder.itemView).setText(emoji);
                // The string is captured at each bind, so a recycled cell reports the entry it
                // currently shows.
                holder.itemView.setOnClickListener(v -> {
                    if (emojiListener != null)
                        emojiListener.onEmojiClick(emoji);
                    // Closes even when no listener is set.
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return EMOJIS.length;
            }
        });
    }
}
