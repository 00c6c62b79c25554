/*
 * Holds a process-wide booking flag and integer discount: getInstance creates the shared instance
 * on first use, and set_instance can replace it.
 */
package pro.network.ovantica.app;

public class PreferenceBean {
    private static PreferenceBean _instance=null;
    boolean isBookingEnabled;
    int discount = 0;
    public boolean isBookingEnabled() {
        return isBookingEnabled;
    }

    public void setBookingEnabled(boolean bookingEnabled) {
        isBookingEnabled = bookingEnabled;
    }

    public static PreferenceBean getInstance() {
        if (_instance == null) {
            _instance = new PreferenceBean();
        }
        return _instance;
    }

    /**
     * Passing null makes the next getInstance call create a fresh default instance.
     */
    public static void set_instance(PreferenceBean _instance) {
        PreferenceBean._instance = _instance;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

}
