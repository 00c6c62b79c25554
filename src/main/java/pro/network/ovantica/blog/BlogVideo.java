package pro.network.ovantica.blog;

/**
 * A video by its YouTube id, with its thumbnail and title.
 */
public class BlogVideo {
    String id;
    String image;
    String title;

    /**
     * id is the YouTube video id, and image is the thumbnail.
     */
    public BlogVideo(String id, String image, String title) {
        this.id = id;
        this.image = image;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
