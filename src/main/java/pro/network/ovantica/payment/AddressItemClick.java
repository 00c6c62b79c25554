/*
 * Callbacks the address list adapter raises with the tapped item's position.
 */
package pro.network.ovantica.payment;

public interface AddressItemClick {
    void onSelectItem(int position);
    void ondeleteClick(int position);
    void onEditClick(int position);

}
