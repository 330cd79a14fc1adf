/*
 * Wraps item_file_layout, a ConstraintLayout-rooted tree with three ImageViews and four TextViews.
 * bind finds all seven in order and stores each one as a field, and the first missing id aborts
 * with an exception that names it. Only the three-argument inflate exists, so callers always state
 * the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ItemFileBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView btnMenuItem;

    @NonNull public final TextView nameTxt;

    @NonNull public final ImageView selectedMark;

    @NonNull public final TextView sizeTxt;

    @NonNull public final ImageView songThumb;

    @NonNull public final TextView songTimeTxt;

    @NonNull public final TextView timeTxt;

    /**
     * Every parameter is stored. Adjacent parameters often share a type (four TextViews, three
     * ImageViews), so bind's argument order must match this list exactly.
     */
    private ItemFileBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnMenuItem,
            @NonNull TextView nameTxt,
            @NonNull ImageView selectedMark,
            @NonNull TextView sizeTxt,
            @NonNull ImageView songThumb,
            @NonNull TextView songTimeTxt,
            @NonNull TextView timeTxt) {
        this.rootView = rootView;
        this.btnMenuItem = btnMenuItem;
        this.nameTxt = nameTxt;
        this.selectedMark = selectedMark;
        this.sizeTxt = sizeTxt;
        this.songThumb = songThumb;
        this.songTimeTxt = songTimeTxt;
        this.timeTxt = timeTxt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a parent with attachToParent false lets the root take that parent's layout params
     * without being added to it.
     */
    @NonNull
    public static ItemFileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false, so the ConstraintLayout root is returned. When
        // attachToParent is true, the view is added below and parent must not be null.
        View root = inflater.inflate(R.layout.item_file_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error path can name it.
        int id;
        missingId:
        {
            id = R.id.btn_menu_item;
            ImageView btnMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (btnMenuItem == null) {
                break missingId;
            }

            id = R.id.name_txt;
            TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
            if (nameTxt == null) {
                break missingId;
            }

            // The id selectedMark is camel case while its neighbours use underscores; the lookup
            // uses it exactly as spelled.
            id = R.id.selectedMark;
            ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
            if (selectedMark == null) {
                break missingId;
            }

            id = R.id.size_txt;
            TextView sizeTxt = ViewBindings.findChildViewById(rootView, id);
            if (sizeTxt == null) {
                break missingId;
            }

            id = R.id.song_thumb;
            ImageView songThumb = ViewBindings.findChildViewById(rootView, id);
            if (songThumb == null) {
                break missingId;
            }

            id = R.id.song_time_txt;
            TextView songTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (songTimeTxt == null) {
                break missingId;
            }

            id = R.id.time_txt;
            TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeTxt == null) {
                break missingId;
            }

            // Reached only when all seven views exist; the root must be a ConstraintLayout for the
            // cast.
            return new ItemFileBinding((ConstraintLayout) rootView, btnMenuItem, nameTxt,
                    selectedMark, sizeTxt, songThumb, songTimeTxt, timeTxt);
        }
        // For example, a layout without song_thumb leaves id at R.id.song_thumb, and the message
        // ends in "id/song_thumb".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
