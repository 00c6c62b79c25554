/*
 * Binds a list of Blog items to RecyclerView rows that show a Glide-loaded image and the title.
 * Tapping a row's image hands that Blog to the OnBlock callback given at construction, so the host
 * decides what to open. notifyData swaps the list and rebinds all rows.
 */
package pro.network.ovantica.blog;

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

public class BlogViewAdapter extends RecyclerView.Adapter<BlogViewAdapter.MyViewHolder> {
    private ArrayList<Blog> blogArrayList;
    private Context context;
    private OnBlock onBlock;


    public BlogViewAdapter(Context context, ArrayList<Blog> data, OnBlock onBlock) {
        this.blogArrayList = data;
        this.context = context;
        this.onBlock = onBlock;
    }

    /**
     * Keeps the given list reference and asks the RecyclerView to rebind every row. Both the item
     * count and the row contents then come from this new list.
     */
    public void notifyData(ArrayList<Blog> data) {
        this.blogArrayList = data;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;


        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_blog_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Blog bean = blogArrayList.get(position);
        Glide.with(context).load(bean.getImage()).into(holder.image);
        holder.title.setText(bean.title);

        // A new listener is set on each bind and replaces the one from the row's previous item. A
        // recycled row therefore reports the Blog it shows now, captured as bean from this bind.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBlock.onItemClick(bean);
            }
        });

    }


    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }
}
