/*
 * Stand-in for mobile-ffmpeg's Config (see FFmpeg): holds the statistics callback that the
 * running ffmpeg's progress is reported to.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    private static volatile StatisticsCallback statisticsCallback;

    /** Statistics are handed straight to the callback and not kept, so there is nothing to clear. */
    public static void resetStatistics() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void publish(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}
