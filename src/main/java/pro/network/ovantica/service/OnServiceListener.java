package pro.network.ovantica.service;

/**
 * Reports the position of a tapped service.
 */
public interface OnServiceListener {
    /**
     * position indexes the list the adapter was built with.
     */
    void onItemClick(int position);
}
