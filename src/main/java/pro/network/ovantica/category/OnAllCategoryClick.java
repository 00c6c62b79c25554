/*
 * Callback receiving a tapped category's id and its name or type.
 */
package pro.network.ovantica.category;

public interface OnAllCategoryClick {
    void onCategoryItem(String id,String Type);
}
