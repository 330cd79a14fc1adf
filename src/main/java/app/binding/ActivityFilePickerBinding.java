/*
 * Wraps activity_file_picker: bind requires five child views (a FrameLayout, a floating action
 * button, a TabLayout, a Toolbar and a ViewPager) and stores all of them with the RelativeLayout
 * root. inflate creates the tree and delegates to bind, which throws naming the first missing id
 * rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityFilePickerBinding {
    @NonNull private final RelativeLayout rootView;

    /**
     * Taken from the view whose id is AppLovinBannerFilePicker; the id starts with a capital
     * letter, unlike the field.
     */
    @NonNull public final FrameLayout appLovinBannerFilePicker;

    @NonNull public final FloatingActionButton btnFloating;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final Toolbar toolbar;

    /**
     * Field viewPager maps to the all-lowercase resource id viewpager.
     */
    @NonNull public final ViewPager viewPager;

    /**
     * Every parameter is stored, in the same order bind passes them.
     */
    private ActivityFilePickerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout appLovinBannerFilePicker,
            @NonNull FloatingActionButton btnFloating,
            @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appLovinBannerFilePicker = appLovinBannerFilePicker;
        this.btnFloating = btnFloating;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is forced false, so the layout root rather than the parent is what bind
     * receives. Attaching happens afterwards only when asked, and then parent must be non-null.
     */
    @NonNull
    public static ActivityFilePickerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilePickerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the error path below reports the one that
        // failed.
        missingId:
        {
            id = R.id.AppLovinBannerFilePicker;
            FrameLayout appLovinBannerFilePicker = ViewBindings.findChildViewById(rootView, id);
            if (appLovinBannerFilePicker == null) {
                break missingId;
            }

            id = R.id.btn_floating;
            FloatingActionButton btnFloating = ViewBindings.findChildViewById(rootView, id);
            if (btnFloating == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Searched only inside this root; a toolbar id in another layout does not affect this
            // lookup.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a RelativeLayout for
            // this cast.
            return new ActivityFilePickerBinding((RelativeLayout) rootView,
                    appLovinBannerFilePicker, btnFloating, tabLayout, toolbar, viewPager);
        }
        // getResourceName gives the full name; for example, a missing tab layout produces a
        // message ending in "id/tabLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
