/*
 * RecyclerView adapter that shows one image per ChipBean and reports taps on that image to an
 * OnAllCategoryClick. The list is held by reference and replaced wholesale by notifyData. Each
 * row's image comes from AppConfig.getSrcImageCat, keyed by the lower-cased chip name.
 */
package pro.network.ovantica.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;
import pro.network.ovantica.chip.ChipBean;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.MyViewHolder> {
    
    Random random = new Random();
    private final Context context;
    public OnAllCategoryClick onCategoryClick;
    private List<ChipBean> categories;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public AllCategoryAdapter(Context context, ArrayList<ChipBean> categoryBeans, OnAllCategoryClick onCategoryClick) {
        this.context = context;
        this.categories = categoryBeans;
        this.onCategoryClick = onCategoryClick;
    }

    /**
     * Swaps in the list and redraws every row; nothing is diffed.
     */
    public void notifyData(List<ChipBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured as final so the click listener reports the item bound at this moment, not
        // whatever the position holds later.
        final ChipBean category = categories.get(position);

        // Only the image is clickable, not the whole row.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick.onCategoryItem(category.getId(), category.getChip());
            }
        });
        // Glide loads the lower-cased name's image, scaled to 50 by 50 pixels.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .override(50, 50))
                .load(AppConfig.getSrcImageCat(category.getChip().toLowerCase()))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so the count follows the latest notifyData.
        return categories.size();
    }

   
}
