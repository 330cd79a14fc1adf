/*
 * Stand-in for drawer-behavior's Advance3DDrawerLayout (not served): a DrawerLayout that, for each
 * gravity given to useCustomBehavior, scales, turns, rounds and lifts the content as that drawer
 * slides open, and moves the content aside with it.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class Advance3DDrawerLayout extends DrawerLayout {
    private static class Behavior {
        float scale = 1f;
        float radius;
        float elevation;
        float rotation;
    }

    private final SparseArray<Behavior> behaviors = new SparseArray<>();

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                slide(drawerView, slideOffset);
            }
        });
    }

    public void useCustomBehavior(int gravity) {
        behaviors.put(absolute(gravity), new Behavior());
    }

    public void setViewScale(int gravity, float scale) {
        behavior(gravity).scale = scale;
    }

    public void setRadius(int gravity, float radius) {
        behavior(gravity).radius = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        behavior(gravity).elevation = elevation;
    }

    public void setViewRotation(int gravity, float rotation) {
        behavior(gravity).rotation = rotation;
    }

    private int absolute(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private Behavior behavior(int gravity) {
        Behavior behavior = behaviors.get(absolute(gravity));
        if (behavior == null) {
            throw new IllegalStateException("useCustomBehavior was not called for gravity " + gravity);
        }
        return behavior;
    }

    private void slide(View drawerView, float offset) {
        int gravity = absolute(((LayoutParams) drawerView.getLayoutParams()).gravity);
        Behavior behavior = behaviors.get(gravity);
        View content = getChildAt(0);
        if (behavior == null || content == drawerView) {
            return;
        }
        float side = gravity == Gravity.LEFT ? 1f : -1f;
        float scale = 1f - (1f - behavior.scale) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setRotationY(-side * behavior.rotation * offset);
        content.setTranslationZ(behavior.elevation * offset);
        content.setTranslationX(side * drawerView.getWidth() * offset);
        float radius = behavior.radius * offset;
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        content.setClipToOutline(radius > 0f);
    }
}
