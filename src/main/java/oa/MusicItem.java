package oa;

/**
 * A track of the music list. url is where the track is: the server's address until it is
 * downloaded, then the path of its file.
 */
public class MusicItem {
    private final String title;
    private String url;
    private boolean downloaded;

    public MusicItem(String title, String url, boolean downloaded) {
        this.title = title;
        this.url = url;
        this.downloaded = downloaded;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The downloaded file of the track, which is from now on where it is. */
    public void setPath(String path) {
        url = path;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
