/*
 * Holds one blog post's image, title, text, id and author. Being Serializable lets a post be
 * placed in an Intent extra or a Bundle.
 */
package pro.network.ovantica.blog;

import java.io.Serializable;

/**
 * One blog post from the shop's backend.
 */
public class Blog implements Serializable {
    String image;
    String title;
    String description;
    String id;
    String createdBy;

    public Blog(String image, String title, String description, String id, String createdBy) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.id = id;
        this.createdBy = createdBy;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
