package pro.network.ovantica.blog;

/**
 * A customer review: the review text, who wrote it and the line shown under the name.
 */
public class BlogReview {
    String id;
    String review;
    String name;
    String address;

    /**
     * All four are Strings, with id first; a swapped argument compiles unnoticed.
     */
    public BlogReview(String id, String review, String name, String address) {
        this.id = id;
        this.review = review;
        this.name = name;
        this.address = address;
    }

    public String getReview() {
        return review;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
