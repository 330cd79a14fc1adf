/*
 * Mutable holder for one track's name, artist, file path and duration, filled through setters. The
 * fields stay null or 0 until they are set.
 */
package models;

/**
 * A music track of the device.
 */
public class AudioModel {
    private String name;
    private String artist;
    private String path;
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
