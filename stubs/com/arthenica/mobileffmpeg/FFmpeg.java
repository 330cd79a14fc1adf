/*
 * Stand-in for mobile-ffmpeg's FFmpeg (the library is not served and its native code can't load
 * here): runs the machine's own `ffmpeg` with the same arguments on a background thread. The
 * return code is ffmpeg's exit code, the statistics come from ffmpeg's progress output, and the
 * execute callback is delivered on the main thread.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executions = new AtomicLong(3000);
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executions.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            int returnCode = run(arguments);
            main.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId);
        thread.start();
        return executionId;
    }

    private static int run(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            InputStream output = process.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = output.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    int ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Integer.parseInt(m.group(3))) * 1000 + Integer.parseInt(m.group(4)) * 10;
                    Config.publish(new Statistics(ms));
                }
                line.setLength(0);
            }
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
