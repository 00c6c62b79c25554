/*
 * Callback receiving the id and type string of a tapped chip.
 */
package pro.network.ovantica.chip;

public interface OnChip {
    void onItemClick(String id, String Type);
}
