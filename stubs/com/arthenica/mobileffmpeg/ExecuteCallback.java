/* Stand-in for mobile-ffmpeg's ExecuteCallback (see FFmpeg). */
package com.arthenica.mobileffmpeg;

@FunctionalInterface
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
