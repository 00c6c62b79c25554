/*
 * Binds a list of product beans to product_item cards in a RecyclerView. Each bind loads the image
 * through Glide, writes the name and the final price, and fills the struck-through old price only
 * when its text differs from the final one. Taps go back with the bean through the
 * ProductItemClick callback: the whole card for opening the product, the paynow button for buying
 * it. notifyData can swap the whole list in place.
 */
package pro.network.ovantica.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pro.network.ovantica.R;

/**
 * Product cards with image, name and price; where the special price is below the price, it is
 * shown with the price struck through. A tap opens the product, "Pay now" buys it.
 */
public class ProductListFrontAdapter extends RecyclerView.Adapter<ProductListFrontAdapter.MyViewHolder> {
    /**
     * Not final because notifyData swaps in a new list; the adapter keeps the caller's list object
     * itself, not a copy.
     */
    private ArrayList<ProductListBean> productList;
    private final Context context;
    private final ProductItemClick productItemClick;

    public ProductListFrontAdapter(Context context, ArrayList<ProductListBean> data, ProductItemClick productItemClick, SharedPreferences sharedpreferences) {
        this.context = context;
        this.productList = data;
        this.productItemClick = productItemClick;
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item change tracking.
     */
    public void notifyData(ArrayList<ProductListBean> data) {
        this.productList = data;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price, oldPrice;
        Button paynow;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            oldPrice = itemView.findViewById(R.id.oldPrice);
            paynow = itemView.findViewById(R.id.paynow);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductListBean bean = productList.get(position);
        Glide.with(context).load(bean.getImage()).into(holder.image);
        holder.name.setText(bean.getName());
        holder.price.setText("₹" + bean.getFinalPrice());
        // The check compares the two price strings, not numbers: a final price "49999.00" with a
        // price "52999" shows "₹52999", while equal strings leave the text empty.
        holder.oldPrice.setText(bean.getFinalPrice().equals(bean.getPrice()) ? "" : "₹" + bean.getPrice());
        // Set on every bind, even when the text is empty; OR-ing keeps the view's other paint
        // flags, and an empty text draws no strike.
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both listeners capture this bind's bean; a recycled holder gets new listeners at its
        // next bind.
        holder.itemView.setOnClickListener(v -> productItemClick.onProductClick(bean));
        holder.paynow.setOnClickListener(v -> productItemClick.onPaynowClick(bean));
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
