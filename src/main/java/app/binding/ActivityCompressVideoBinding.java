/*
 * Wraps activity_compress_video, resolving four required children in order and keeping three of
 * them as fields beside the RelativeLayout root. bind either returns a complete binding or throws
 * naming the first missing id; inflate only creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityCompressVideoBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final FrameLayout adLayoutContainer;

    @NonNull public final FrameLayout faceBookBanner;

    @NonNull public final VideoView videoView;

    /**
     * imageView5 is required by bind but not stored. The two FrameLayout parameters are adjacent
     * and share a type, so their order in bind's call must match this list.
     */
    private ActivityCompressVideoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout adLayoutContainer,
            @NonNull FrameLayout faceBookBanner,
            @NonNull ImageView imageView5,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.adLayoutContainer = adLayoutContainer;
        this.faceBookBanner = faceBookBanner;
        this.videoView = videoView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompressVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the layout root is returned. With attachToParent true, parent
     * must be non-null or addView throws.
     */
    @NonNull
    public static ActivityCompressVideoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_compress_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompressVideoBinding bind(@NonNull View rootView) {
        int id;
        // Failing lookups break to the error path after the block; success returns from inside it.
        missingId:
        {
            id = R.id.ad_layout_container;
            FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutContainer == null) {
                break missingId;
            }

            id = R.id.faceBookBanner;
            FrameLayout faceBookBanner = ViewBindings.findChildViewById(rootView, id);
            if (faceBookBanner == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            // Ids are searched only inside this root, so the same id name in another layout does
            // not interfere.
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityCompressVideoBinding((RelativeLayout) rootView, adLayoutContainer,
                    faceBookBanner, imageView5, videoView);
        }
        // Reads the id left by the last attempted lookup; for example, a missing faceBookBanner
        // yields a message ending in "id/faceBookBanner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
