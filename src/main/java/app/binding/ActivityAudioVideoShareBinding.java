/*
 * Wraps the activity_audio_video_share layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload creates the tree and hands it to bind. bind
 * looks up nineteen required child views in a fixed order and stops at the first one that is
 * missing. When all are present, the root and the found views go to the private constructor, which
 * keeps ten of them as public final fields. Fields are assigned once, so a binding stays tied to
 * the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.TemplateView;
import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityAudioVideoShareBinding {
    /**
     * Root of the inflated tree; it is the very view passed to bind, cast to RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final LottieAnimationView actionInApp;

    @NonNull public final ImageView icImageBack;

    @NonNull public final ImageView icImageBack2;

    @NonNull public final TemplateView myTemplate;

    @NonNull public final TextView pathTxt;

    @NonNull public final TextView pathTxt2;

    @NonNull public final ConstraintLayout song2;

    @NonNull public final TextView timeSizeTxt;

    @NonNull public final TextView timeSizeTxt2;

    @NonNull public final Toolbar toolbar;

    /**
     * Parameters follow bind's lookup order, and only ten of them are copied to fields. Many
     * neighbouring parameters share a type (ImageView, TextView, RelativeLayout), so swapping two
     * arguments in bind's call would still compile but would bind the wrong views.
     */
    private ActivityAudioVideoShareBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView actionHome,
            @NonNull LottieAnimationView actionInApp,
            @NonNull ImageView actionRateUs,
            @NonNull ImageView facebookShare,
            @NonNull ImageView icImageBack,
            @NonNull ImageView icImageBack2,
            @NonNull ImageView instaShare,
            @NonNull TemplateView myTemplate,
            @NonNull TextView pathTxt,
            @NonNull TextView pathTxt2,
            @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull ConstraintLayout song2,
            @NonNull TextView timeSizeTxt,
            @NonNull TextView timeSizeTxt2,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull ImageView whatsappShare,
            @NonNull ImageView youtubeShare) {
        this.rootView = rootView;
        this.actionInApp = actionInApp;
        this.icImageBack = icImageBack;
        this.icImageBack2 = icImageBack2;
        this.myTemplate = myTemplate;
        this.pathTxt = pathTxt;
        this.pathTxt2 = pathTxt2;
        this.song2 = song2;
        this.timeSizeTxt = timeSizeTxt;
        this.timeSizeTxt2 = timeSizeTxt2;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout params from a container;
     * the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityAudioVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioVideoShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the layout's own root is returned rather
        // than the parent. The parent, if given, only supplies layout parameters, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_audio_video_share, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioVideoShareBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup currently being tried, so after a break it
        // names the view that was not found.
        int id;
        // Labeled block: a failed lookup breaks out to the error path below, while success returns
        // from inside the block, so the code after the block runs only on failure.
        missingId:
        {
            id = R.id.action_home;
            // findChildViewById searches inside rootView and returns null when nothing matches.
            // The result is cast to the declared type, so a view with this id but another class
            // fails with a ClassCastException instead of the missing-view error.
            ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
            if (actionHome == null) {
                break missingId;
            }

            id = R.id.action_in_app;
            LottieAnimationView actionInApp = ViewBindings.findChildViewById(rootView, id);
            if (actionInApp == null) {
                break missingId;
            }

            id = R.id.action_rate_us;
            ImageView actionRateUs = ViewBindings.findChildViewById(rootView, id);
            if (actionRateUs == null) {
                break missingId;
            }

            id = R.id.facebook_share;
            ImageView facebookShare = ViewBindings.findChildViewById(rootView, id);
            if (facebookShare == null) {
                break missingId;
            }

            id = R.id.ic_image_back;
            ImageView icImageBack = ViewBindings.findChildViewById(rootView, id);
            if (icImageBack == null) {
                break missingId;
            }

            id = R.id.ic_image_back2;
            ImageView icImageBack2 = ViewBindings.findChildViewById(rootView, id);
            if (icImageBack2 == null) {
                break missingId;
            }

            id = R.id.insta_share;
            ImageView instaShare = ViewBindings.findChildViewById(rootView, id);
            if (instaShare == null) {
                break missingId;
            }

            // TemplateView is a view class of this project, and the layout must declare
            // my_template with that class for the assignment to succeed.
            id = R.id.my_template;
            TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
            if (myTemplate == null) {
                break missingId;
            }

            // Order decides what is reported: if both path_txt and toolbar were absent, bind stops
            // here and only path_txt is named in the exception.
            id = R.id.path_txt;
            TextView pathTxt = ViewBindings.findChildViewById(rootView, id);
            if (pathTxt == null) {
                break missingId;
            }

            id = R.id.path_txt2;
            TextView pathTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (pathTxt2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.song_2;
            ConstraintLayout song2 = ViewBindings.findChildViewById(rootView, id);
            if (song2 == null) {
                break missingId;
            }

            id = R.id.time_size_txt;
            TextView timeSizeTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeSizeTxt == null) {
                break missingId;
            }

            id = R.id.time_size_txt2;
            TextView timeSizeTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (timeSizeTxt2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.whatsapp_share;
            ImageView whatsappShare = ViewBindings.findChildViewById(rootView, id);
            if (whatsappShare == null) {
                break missingId;
            }

            id = R.id.youtube_share;
            ImageView youtubeShare = ViewBindings.findChildViewById(rootView, id);
            if (youtubeShare == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The cast still fails with
            // ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityAudioVideoShareBinding((RelativeLayout) rootView, actionHome,
                    actionInApp, actionRateUs, facebookShare, icImageBack, icImageBack2, instaShare,
                    myTemplate, pathTxt, pathTxt2, relativeLayout, relativeLayout2, song2,
                    timeSizeTxt, timeSizeTxt2, toolbar, toolbarLayout, whatsappShare, youtubeShare);
        }
        // Turns the failing id back into its full resource name. For example, a missing
        // time_size_txt gives a name ending in "id/time_size_txt", which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partially filled binding is ever returned; callers get this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
