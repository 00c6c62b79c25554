/*
 * Callbacks the blog adapters use to report a tapped Blog or a tapped video's list position.
 */
package pro.network.ovantica.blog;

public interface OnBlock {
    public void onItemClick(Blog blog);

    public void onVideoClick(int pos);
}
