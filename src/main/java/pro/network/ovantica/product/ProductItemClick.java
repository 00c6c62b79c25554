package pro.network.ovantica.product;

/**
 * Taps on a product card: the card itself, or its "Pay now" button.
 */
public interface ProductItemClick {
    void onProductClick(ProductListBean bean);

    /**
     * Gets the bean of the card whose button was tapped.
     */
    void onPaynowClick(ProductListBean bean);
}
