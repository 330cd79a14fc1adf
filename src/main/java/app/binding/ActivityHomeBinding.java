/*
 * Wraps activity_home, whose root is a drawer layout that is also exposed as the drawerLayout
 * field. bind makes thirteen required child lookups in a fixed order and takes the drawer from the
 * root itself between them. It fails on the first missing id with an exception naming it. The
 * constructor keeps eight views as fields besides the root; the others, such as the pager and its
 * indicator, must exist but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager.AutoScrollViewPager;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager.CirclePageIndicator;
import com.videomaker.admusic.tstk.R;

/** A view binding class for the view tree. */
public final class ActivityHomeBinding {
    /**
     * Same object as drawerLayout; bind casts the passed view to Advance3DDrawerLayout for both.
     */
    @NonNull private final Advance3DDrawerLayout rootView;

    @NonNull public final ImageView crownPurchase;

    /**
     * Not found by id: this is the root view itself.
     */
    @NonNull public final Advance3DDrawerLayout drawerLayout;

    @NonNull public final CardView mainCard;

    @NonNull public final CardView mainCard2;

    @NonNull public final FrameLayout nativeAdLayout;

    @NonNull public final NavigationView navView;

    @NonNull public final TextView txtCreate;

    @NonNull public final TextView txtCreate2;

    /**
     * Parameter order matches bind's lookup order. mainCard and mainCard2, and txtCreate and
     * txtCreate2, share types, so swapping them in bind's call would compile but bind the wrong
     * views.
     */
    private ActivityHomeBinding(
            @NonNull Advance3DDrawerLayout rootView,
            @NonNull ImageView btnHamberg,
            @NonNull ImageView btnSetting,
            @NonNull ImageView crownPurchase,
            @NonNull Advance3DDrawerLayout drawerLayout,
            @NonNull CirclePageIndicator indicator,
            @NonNull CardView mainCard,
            @NonNull CardView mainCard2,
            @NonNull FrameLayout nativeAdLayout,
            @NonNull NavigationView navView,
            @NonNull AutoScrollViewPager pager,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull TextView txtCreate,
            @NonNull TextView txtCreate2,
            @NonNull LinearLayout viewPagerLayout) {
        this.rootView = rootView;
        this.crownPurchase = crownPurchase;
        this.drawerLayout = drawerLayout;
        this.mainCard = mainCard;
        this.mainCard2 = mainCard2;
        this.nativeAdLayout = nativeAdLayout;
        this.navView = navView;
        this.txtCreate = txtCreate;
        this.txtCreate2 = txtCreate2;
    }

    @NonNull
    public Advance3DDrawerLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the drawer root is returned and can be cast in bind;
        // with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the error path; the return inside the block is the only exit
        // on success.
        missingId:
        {
            id = R.id.btn_hamberg;
            ImageView btnHamberg = ViewBindings.findChildViewById(rootView, id);
            if (btnHamberg == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.crown_purchase;
            ImageView crownPurchase = ViewBindings.findChildViewById(rootView, id);
            if (crownPurchase == null) {
                break missingId;
            }

            // The drawer needs no lookup, so id keeps R.id.crown_purchase until the next
            // assignment. This line cannot raise the missing-view error, only a ClassCastException
            // if the root type changes.
            Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

            id = R.id.indicator;
            // CirclePageIndicator and AutoScrollViewPager are view classes of this project. The
            // layout must declare indicator and pager with those exact classes, or the assignment
            // throws ClassCastException.
            CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.main_card;
            CardView mainCard = ViewBindings.findChildViewById(rootView, id);
            if (mainCard == null) {
                break missingId;
            }

            id = R.id.main_card2;
            CardView mainCard2 = ViewBindings.findChildViewById(rootView, id);
            if (mainCard2 == null) {
                break missingId;
            }

            id = R.id.native_ad_layout;
            FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // pager, indicator, toolbar_layout and view_pager_layout are required even though the
            // binding does not keep them, so removing any of them from the layout makes bind
            // throw.
            id = R.id.pager;
            AutoScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.txt_create;
            TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
            if (txtCreate == null) {
                break missingId;
            }

            id = R.id.txt_create2;
            TextView txtCreate2 = ViewBindings.findChildViewById(rootView, id);
            if (txtCreate2 == null) {
                break missingId;
            }

            id = R.id.view_pager_layout;
            LinearLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLayout == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once through drawerLayout.
            return new ActivityHomeBinding((Advance3DDrawerLayout) rootView, btnHamberg, btnSetting,
                    crownPurchase, drawerLayout, indicator, mainCard, mainCard2, nativeAdLayout,
                    navView, pager, toolbarLayout, txtCreate, txtCreate2, viewPagerLayout);
        }
        // Example: if native_ad_layout is absent, id holds R.id.native_ad_layout and the message
        // ends in "id/native_ad_layout"; the later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
