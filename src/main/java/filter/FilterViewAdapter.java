/*
 * Lists every PhotoFilter value as a RecyclerView row, in enum order, and reports the tapped one
 * to the FilterListener given at construction. Rows are inflated from item_filter_view and bound
 * by position, so row n shows the n-th value of FILTERS.
 */
package filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videomaker.admusic.tstk.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * One row per PhotoFilter; the preview image comes from the item layout.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {

    /**
     * Read once, because values() returns a new array on each call, so caching it saves an
     * allocation on every bind and count.
     */
    private static final PhotoFilter[] FILTERS = PhotoFilter.values();

    private final FilterListener filterListener;

    public FilterViewAdapter(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoFilter filter = FILTERS[position];
        // Underscores become spaces for display, so a constant named A_B shows as "A B". The
        // listener still gets the enum value itself.
        holder.txtFilterName.setText(filter.name().replace('_', ' '));
        // The filter is captured when the row is bound. Rebinding a recycled holder replaces this
        // listener with one for its new filter.
        holder.itemView.setOnClickListener(v -> filterListener.onFilterSelected(filter));
    }

    @Override
    public int getItemCount() {
        return FILTERS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtFilterName;

        ViewHolder(View itemView) {
            super(itemView);
            txtFilterName = itemView.findViewById(R.id.txtFilterName);
        }
    }
}
