/*
 * Binds a list of BlogReview entries to RecyclerView rows, each inflated from view_review_item and
 * showing the review text, reviewer name and address. notifyData can swap the list later, which
 * redraws every row. No click handling is attached to the rows.
 */
package pro.network.ovantica.blog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pro.network.ovantica.R;

public class BlogReviewAdapter extends RecyclerView.Adapter<BlogReviewAdapter.MyViewHolder> {
    private ArrayList<BlogReview> blogArrayList;
    private Context context;
    private OnBlock onBlock;


    public BlogReviewAdapter(Context context, ArrayList<BlogReview> data, OnBlock onBlock) {
        this.blogArrayList = data;
        this.context = context;
        this.onBlock = onBlock;
    }

    /**
     * Stores the passed list reference itself, so later changes to that list show up on the next
     * bind. notifyDataSetChanged makes the RecyclerView rebind all rows and re-read the count.
     */
    public void notifyData(ArrayList<BlogReview> data) {
        this.blogArrayList = data;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView name;
        TextView address;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // attaching the row is left to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_review_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BlogReview bean = blogArrayList.get(position);
        holder.title.setText(bean.getReview());
        holder.name.setText(bean.getName());
        holder.address.setText(bean.getAddress());

    }


    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }
}
