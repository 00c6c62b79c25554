/*
 * Callbacks for a coupon being long-pressed or selected, each by id.
 */
package pro.network.ovantica.coupon;

public interface OnCoupon {
    public void onCouponLongClick(int id);

    public void onCouponSelected(int id);

}
