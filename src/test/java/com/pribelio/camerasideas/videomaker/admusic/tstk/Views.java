package com.pribelio.camerasideas.videomaker.admusic.tstk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding views on a screen as a user sees them. */
public final class Views {
    private Views() {
    }

    /** The view under root that shows the given text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
