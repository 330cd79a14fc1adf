package model;

/**
 * An image of the slideshow: path is what the list shows, imagePath the file rendered.
 */
public class ImageItem {
    private String path;
    private String imagePath;

    public ImageItem(String path) {
        this.path = path;
        this.imagePath = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
