/* Stand-in for mobile-ffmpeg's Statistics (see FFmpeg): the time processed so far, in ms. */
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
