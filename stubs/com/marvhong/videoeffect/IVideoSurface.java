/* Stand-in for VideoEffect's IVideoSurface (see GlVideoView). */
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
