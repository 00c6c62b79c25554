/*
 * Shows the signed-in user's cart from the local database, with its total. A product passed as
 * "data" is first stored with quantity 1, or added to its existing row, and then showCart reloads
 * the list and the total. Every delete or quantity change from the adapter writes to the database
 * and calls showCart again. Checkout passes the formatted total to the address screen.
 */
package pro.network.ovantica.cart;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.app.BaseActivity;
import pro.network.ovantica.app.DatabaseHelperYalu;
import pro.network.ovantica.payment.AddressActivity;
import pro.network.ovantica.product.ProductListBean;

/**
 * The current user's cart: adds the product passed as "data", lists the cart with its total and
 * checks out to the delivery addresses.
 */
public class CartActivity extends BaseActivity implements CartItemClick {

    public interface OnCartItemChange {
        void onCartChange();
    }

    private DatabaseHelperYalu db;
    private CartAdapter cartAdapter;
    private ArrayList<ProductListBean> cartList = new ArrayList<>();
    private TextView total;
    private String totalAmount;
    private String userId;

    @Override
    protected void startDemo() {
        setContentView(R.layout.activity_cart);
        getSupportActionBar().setTitle("Cart");
        db = new DatabaseHelperYalu(this);
        // Cart rows are keyed by this saved user id; with none saved, the empty string is used.
        userId = sharedpreferences.getString(AppConfig.user_id, "");
        ProductListBean bean = (ProductListBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            bean.setQty("1");
            db.insertMainbeanyalu(bean, userId);
            // Taking the extra off the intent means a later read of getIntent() in this activity
            // finds no product to add a second time.
            getIntent().removeExtra("data");
        }
        total = findViewById(R.id.total);
        RecyclerView cartView = findViewById(R.id.cart_list);
        cartView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartAdapter(this, cartList, this);
        cartView.setAdapter(cartAdapter);
        findViewById(R.id.checkout).setOnClickListener(v -> {
            // Checkout is refused while the cart has no rows.
            if (cartList.isEmpty()) {
                showToast("Your cart is empty");
                return;
            }
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("total", totalAmount);
            startActivity(intent);
        });
        showCart();
    }

    private void showCart() {
        // cartList is replaced with a fresh read, and the adapter gets the same list, so a
        // position the adapter reports indexes both alike.
        cartList = db.getAllMainbeanyalu(userId);
        cartAdapter.notifyData(cartList);
        double sum = 0;
        for (ProductListBean bean : cartList) {
            // Each row adds its final price times its quantity. For example, price 100, special
            // price 80 and qty 2 give 160, and a second row at 50 with qty 1 brings the sum to
            // 210.
            sum += Double.parseDouble(bean.getFinalPrice()) * Integer.parseInt(bean.getQty());
        }
        // Locale.ENGLISH keeps a dot as the decimal mark, here "210.00", so the payment screen can
        // parse the value back.
        totalAmount = String.format(Locale.ENGLISH, "%.2f", sum);
        total.setText("Total: ₹" + totalAmount);
    }

    @Override
    public void ondeleteClick(int position) {
        db.deleteMainbeanyalu(cartList.get(position).getId(), userId);
        showCart();
    }

    @Override
    public void OnQuantityChange(int qty, int position) {
        db.updateQty(cartList.get(position).getId(), userId, qty);
        showCart();
    }
}
