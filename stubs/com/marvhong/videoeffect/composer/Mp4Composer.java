/*
 * Stand-in for Mp4Composer (a GL video renderer; not served). It writes the destination file from
 * the source on a background thread, reporting progress and then completion to its listener on the
 * main thread, or onFailed when the source can't be read or the destination written. The filter is
 * taken but not drawn.
 */
package com.marvhong.videoeffect.composer;

import android.os.Handler;
import android.os.Looper;

import com.marvhong.videoeffect.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    private final String srcPath;
    private final String destPath;
    private Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer filter(GlFilter filter) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File src = new File(srcPath);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    double progress = (double) done / src.length();
                    main.post(() -> listener.onProgress(progress));
                }
                main.post(listener::onCompleted);
            } catch (Exception e) {
                main.post(() -> listener.onFailed(e));
            }
        }, "mp4composer").start();
        return this;
    }

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception exception);
    }
}
