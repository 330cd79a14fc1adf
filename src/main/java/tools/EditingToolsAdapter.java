/*
 * Lists each ToolType as a row labeled from a parallel name array, and reports the tapped tool to
 * the OnItemSelected given at construction. Row n shows TOOLS[n] with the label NAMES[n], so both
 * arrays are indexed by the same position.
 */
package tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

/**
 * One row per ToolType; the icon comes from the item layout.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {

    /**
     * Cached once, so the row count always equals the number of ToolType constants.
     */
    private static final ToolType[] TOOLS = ToolType.values();
    /**
     * In the order of TOOLS.
     */
    private static final String[] NAMES = {"Brush", "Text", "Eraser", "Filter", "Emoji", "Sticker"};

    private final OnItemSelected onItemSelected;

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ToolType tool = TOOLS[position];
        // NAMES is indexed by position and sized for the six ToolType values. A seventh constant
        // without a matching name would throw ArrayIndexOutOfBoundsException here.
        holder.txtTool.setText(NAMES[position]);
        // The tool is captured per bind, so the row reports the enum value and not its label.
        holder.itemView.setOnClickListener(v -> onItemSelected.onToolSelected(tool));
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
        }
    }
}
