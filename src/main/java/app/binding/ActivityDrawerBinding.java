/*
 * Wraps activity_drawer, whose root is itself the drawer layout. bind resolves an included layout
 * into a nested ToolbarLayoutBinding, reuses the root as the drawer, and looks up the navigation
 * view. The root is reachable both through getRoot() and through the drawerLayout field, and both
 * refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityDrawerBinding {
    @NonNull private final Advance3DDrawerLayout rootView;

    /**
     * Nested binding built from the included view found under app_bar_drawer, not from this
     * class's root.
     */
    @NonNull public final ToolbarLayoutBinding appBarDrawer;

    @NonNull public final Advance3DDrawerLayout drawerLayout;

    @NonNull public final NavigationView navView;

    private ActivityDrawerBinding(
            @NonNull Advance3DDrawerLayout rootView,
            @NonNull ToolbarLayoutBinding appBarDrawer,
            @NonNull Advance3DDrawerLayout drawerLayout,
            @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.appBarDrawer = appBarDrawer;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @NonNull
    public Advance3DDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrawerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_bar_drawer;
            // Looked up as a plain View because it is only handed on to ToolbarLayoutBinding.bind.
            View appBarDrawer = ViewBindings.findChildViewById(rootView, id);
            if (appBarDrawer == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_appBarDrawer = ToolbarLayoutBinding.bind(appBarDrawer);

            // No lookup and no change to id: the root itself is the drawer. The cast throws
            // ClassCastException if the layout root has another type.
            Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once through drawerLayout.
            return new ActivityDrawerBinding((Advance3DDrawerLayout) rootView,
                    binding_appBarDrawer, drawerLayout, navView);
        }
        // id names app_bar_drawer or nav_view, whichever lookup failed; the drawer cast never sets
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
