/*
 * Inflates or binds the fragment_file_viewer layout, whose root must be a RelativeLayout
 * containing a RecyclerView with id recyclerView. inflate builds the tree and passes its root to
 * bind. bind locates the list and returns a binding that holds the root and the list, and getRoot
 * gives back that same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class FragmentFileViewerBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The second RelativeLayout argument is not stored; bind passes the root view in both positions.
   */
  private FragmentFileViewerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_viewer, parent, false);
    // Attaching happens here rather than in the inflater call. With attachToParent true, parent
    // must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFileViewerBinding((RelativeLayout) rootView, rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
