/*
 * Callback for reporting a cart item deletion by id or quantity change by position.
 */
package pro.network.ovantica.cart;

public interface CartItemClick {
    void ondeleteClick(int id);

    void OnQuantityChange(int qty, int position);
}
