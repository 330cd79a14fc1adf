/*
 * Stand-in for VideoEffect's GlVideoView (a GL renderer; the library is not served). It hands its
 * callback a SurfaceTexture for the player to draw into and takes the filter it is given; it draws
 * no effect itself.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GlVideoView extends GLSurfaceView {
    private GlFilter filter;

    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IVideoSurface callback) {
        callback.onCreated(new SurfaceTexture(0));
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }
}
