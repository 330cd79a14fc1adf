package com.pribelio.camerasideas.videomaker.admusic.tstk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test media made with the machine's ffmpeg, facts about media files read with ffprobe, and waiting. */
public final class MediaFiles {
    private MediaFiles() {
    }

    /** A test-pattern video of the given length, with a tone when audio is wanted. */
    public static File video(File dir, String name, double seconds, boolean audio) throws Exception {
        return video(dir, name, seconds, 10, audio);
    }

    /** The same at the given frame rate. */
    public static File video(File dir, String name, double seconds, int rate, boolean audio) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=160x120:rate=" + rate + ":duration=" + seconds));
        if (audio) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds));
        }
        return ffmpeg(new File(dir, name), command);
    }

    /** A test-pattern picture (png or jpg, by the name). */
    public static File picture(File dir, String name) throws Exception {
        return ffmpeg(new File(dir, name), Arrays.asList("-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1"));
    }

    /** A tone of the given length and frequency (mp3 or wav, by the name). */
    public static File tone(File dir, String name, double seconds, int frequency) throws Exception {
        return sound(dir, name, "sine=frequency=" + frequency + ":duration=" + seconds);
    }

    /** The sound of an ffmpeg lavfi source, e.g. "sine=duration=2,apad=pad_dur=2". */
    public static File sound(File dir, String name, String source) throws Exception {
        return ffmpeg(new File(dir, name), Arrays.asList("-f", "lavfi", "-i", source));
    }

    private static File ffmpeg(File output, List<String> inputs) throws Exception {
        output.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(inputs);
        command.add(output.getPath());
        assertEquals(0, run(command).waitFor());
        return output;
    }

    private static Process run(List<String> command) throws IOException {
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    private static String probe(File file, String... query) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "default=nw=1:nk=1"));
        command.addAll(Arrays.asList(query));
        command.add(file.getPath());
        Process process = run(command);
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }

    /** The length of a media file in seconds. */
    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "-show_entries", "format=duration"));
    }

    /** The length of one stream of a media file in seconds, e.g. "v:0" or "a:0". */
    public static double duration(File file, String stream) throws Exception {
        return Double.parseDouble(probe(file, "-select_streams", stream, "-show_entries", "stream=duration"));
    }

    /** The codec types of its streams, e.g. "video\naudio". */
    public static String streams(File file) throws Exception {
        return probe(file, "-show_entries", "stream=codec_type");
    }

    /** The loudest sample of a media file's audio, in dB (-91 is silence). */
    public static double maxVolume(File file) throws Exception {
        Process process = run(Arrays.asList("ffmpeg", "-nostdin", "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("max_volume: (-?[0-9.]+) dB").matcher(out);
        if (!m.find()) {
            throw new AssertionError(out);
        }
        return Double.parseDouble(m.group(1));
    }

    /** Runs the main looper until the condition holds, while background work (ffmpeg) goes on. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 120_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Each test has its own app storage, so the file provider must forget the folders it found for an earlier one. */
    public static void forgetSharedFolders() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
