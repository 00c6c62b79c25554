/*
 * Binds the cart list to rows that show the image, name, final price and quantity. The adapter
 * changes no data itself: minus, plus and delete call back with the row's position. The owner
 * writes the change and hands a new list to notifyData, which redraws every row.
 */
package pro.network.ovantica.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pro.network.ovantica.R;
import pro.network.ovantica.product.ProductListBean;

/**
 * A row per product in the cart, with its quantity; minus, plus and delete report the row's
 * position.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    private final Context context;
    private ArrayList<ProductListBean> cartList;
    private final CartItemClick cartItemClick;

    public CartAdapter(Context context, ArrayList<ProductListBean> cartList, CartItemClick cartItemClick) {
        this.context = context;
        this.cartList = cartList;
        this.cartItemClick = cartItemClick;
    }

    /**
     * Swaps the list reference rather than copying it, so the owner's list and the adapter's list
     * are the same object.
     */
    public void notifyData(ArrayList<ProductListBean> cartList) {
        this.cartList = cartList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price, qty;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            qty = itemView.findViewById(R.id.qty);
            itemView.findViewById(R.id.minus).setOnClickListener(v -> changeQty(-1));
            itemView.findViewById(R.id.plus).setOnClickListener(v -> changeQty(1));
            itemView.findViewById(R.id.delete).setOnClickListener(v -> cartItemClick.ondeleteClick(getAdapterPosition()));
        }

        /**
         * The new quantity is the row's stored qty plus one or minus one. At qty 1, minus gives 0
         * and nothing is reported, so a row can only leave the cart through delete.
         */
        private void changeQty(int by) {
            int newQty = Integer.parseInt(cartList.get(getAdapterPosition()).getQty()) + by;
            if (newQty > 0) cartItemClick.OnQuantityChange(newQty, getAdapterPosition());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductListBean bean = cartList.get(position);
        // Glide loads the image URL into the row asynchronously.
        Glide.with(context).load(bean.getImage()).into(holder.image);
        holder.name.setText(bean.getName());
        // Shows the final price per unit, not multiplied by the quantity.
        holder.price.setText("₹" + bean.getFinalPrice());
        holder.qty.setText(bean.getQty());
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }
}
