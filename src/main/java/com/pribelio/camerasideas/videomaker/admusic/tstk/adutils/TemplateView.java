/*
 * A FrameLayout that keeps a reference to the native ad placed in it so destroyNativeAd can
 * destroy it later, and that call clears the reference, so calling it again does nothing.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.adutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The slot a native ad is shown in; it holds the ad until destroyNativeAd.
 */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
