/*
 * Binds category chips into a RecyclerView; each chip shows a bundled image picked by the category
 * name, and the name itself. notifyData replaces the list and redraws all chips. A tap passes the
 * chip's id and name to the OnChip listener.
 */
package pro.network.ovantica.chip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pro.network.ovantica.R;
import pro.network.ovantica.app.AppConfig;

/**
 * Shows each category as a chip with its image and name; a tap reports the chip's id and name.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private ArrayList<ChipBean> chipBeans;
    private final OnChip onChip;

    /**
     * Only the list and the listener are kept from the arguments.
     */
    public CategoryAdapter(Context context, ArrayList<ChipBean> data, OnChip onChip, String type) {
        this.chipBeans = data;
        this.onChip = onChip;
    }

    public void notifyData(ArrayList<ChipBean> data) {
        this.chipBeans = data;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChipBean bean = chipBeans.get(position);
        // The image comes from AppConfig.getSrcImage with the lowercased name, not from the chip's
        // image field, so "Rings" is looked up as "rings".
        holder.image.setImageResource(AppConfig.getSrcImage(bean.getChip().toLowerCase()));
        holder.name.setText(bean.getChip());
        // The listener is set on each bind, so it captures the bean now at this position.
        holder.itemView.setOnClickListener(v -> onChip.onItemClick(bean.getId(), bean.getChip()));
    }

    @Override
    public int getItemCount() {
        return chipBeans.size();
    }
}
