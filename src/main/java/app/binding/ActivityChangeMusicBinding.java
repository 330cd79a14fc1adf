/*
 * Wraps activity_change_music: inflate builds the tree, and bind looks up seven required child
 * views in order. The private constructor keeps four of them (two FrameLayouts, the VideoView and
 * the WindowedSeekBar) as fields beside the RelativeLayout root. A missing view aborts binding
 * with an exception naming the first absent id, so callers get either a fully populated binding or
 * none.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.pribelio.camerasideas.videomaker.admusic.tstk.views.WindowedSeekBar;
import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityChangeMusicBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final FrameLayout adLayoutContainer;

    @NonNull public final FrameLayout admobBanner;

    @NonNull public final VideoView videoView;

    /**
     * WindowedSeekBar is a view class of this project; bind requires the view with id
     * windowedSeekbar1 to be of this class.
     */
    @NonNull public final WindowedSeekBar windowedSeekBar;

    /**
     * card1, imageView3 and imageView4 must exist for bind to succeed, but they are not kept.
     * Adjacent FrameLayout and ImageView parameters could be swapped in bind's call without a
     * compile error, so their order must match this list.
     */
    private ActivityChangeMusicBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout adLayoutContainer,
            @NonNull FrameLayout admobBanner,
            @NonNull CardView card1,
            @NonNull ImageView imageView3,
            @NonNull ImageView imageView4,
            @NonNull VideoView videoView,
            @NonNull WindowedSeekBar windowedSeekBar) {
        this.rootView = rootView;
        this.adLayoutContainer = adLayoutContainer;
        this.admobBanner = admobBanner;
        this.videoView = videoView;
        this.windowedSeekBar = windowedSeekBar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Gives a null parent and no attaching, so the root has no parent layout params until the
     * caller places it.
     */
    @NonNull
    public static ActivityChangeMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeMusicBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the flag is, which keeps the returned view as the
        // layout root. The flag is honoured by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeMusicBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the error path reads it to say which view was
        // absent.
        int id;
        missingId:
        {
            id = R.id.ad_layout_container;
            FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutContainer == null) {
                break missingId;
            }

            id = R.id.admobBanner;
            FrameLayout admobBanner = ViewBindings.findChildViewById(rootView, id);
            if (admobBanner == null) {
                break missingId;
            }

            id = R.id.card1;
            CardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Resource id windowedSeekbar1 maps to the field windowedSeekBar; the spellings
            // differ, so search by the id when editing the layout.
            id = R.id.windowedSeekbar1;
            WindowedSeekBar windowedSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (windowedSeekBar == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast fails if the layout root is
            // anything other than a RelativeLayout.
            return new ActivityChangeMusicBinding((RelativeLayout) rootView, adLayoutContainer,
                    admobBanner, card1, imageView3, imageView4, videoView, windowedSeekBar);
        }
        // Example: if imageView4 is absent, id still holds R.id.imageView4 here and the message
        // ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
