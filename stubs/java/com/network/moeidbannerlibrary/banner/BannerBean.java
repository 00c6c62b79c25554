// Stand-in for the banner library's BannerBean (not served by any registry): one banner's id, image URL and text.
package com.network.moeidbannerlibrary.banner;

public class BannerBean {
    private String id;
    private String images;
    private String description;

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
