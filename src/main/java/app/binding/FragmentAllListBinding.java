/*
 * Inflates or binds the fragment_all_list layout, whose root must be a FrameLayout holding a
 * RecyclerView with id recyclerPhotos. inflate creates the view tree and hands its root to bind.
 * bind finds the list and stores it along with the root, and getRoot returns that root for the
 * caller to display or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class FragmentAllListBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView recyclerPhotos;

  private FragmentAllListBinding(@NonNull FrameLayout rootFrame,
      @NonNull RecyclerView recyclerPhotos) {
    this.rootFrame = rootFrame;
    this.recyclerPhotos = recyclerPhotos;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters, with attach set to false, so the view is
    // added to the parent at most once, below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerPhotos;
      RecyclerView recyclerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotos == null) {
        break missingId;
      }

      return new FragmentAllListBinding((FrameLayout) rootView, recyclerPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
