/*
 * Shows each Service's title in a service_item row and reports taps by position to the
 * OnServiceListener, leaving the caller to map the position back to its own list.
 */
package pro.network.ovantica.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pro.network.ovantica.R;

/**
 * A row per service title; a tap reports the row's position.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {
    /**
     * Held by reference, so the caller must index the same list with the reported position.
     */
    private final ArrayList<Service> services;
    private final OnServiceListener listener;

    public ServiceAdapter(Context context, ArrayList<Service> services, OnServiceListener listener) {
        this.services = services;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(services.get(position).getTitle());
        // getAdapterPosition is read at tap time, not captured at bind, so the reported index
        // follows later moves; it is RecyclerView.NO_POSITION (-1) while the row has no position.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }
}
