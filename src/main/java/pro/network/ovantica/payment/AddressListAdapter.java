/*
 * Binds addresses to cards that show the name and the formatted lines, with one card highlighted
 * as selected. A click on a card, or on its edit or delete button, reports the adapter position to
 * AddressItemClick. The owner decides what happens, and for a selection it calls notifyData with
 * the position to move the highlight. PaymentActivity also uses format.
 */
package pro.network.ovantica.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pro.network.ovantica.R;

/**
 * A card per address with edit and delete; a tap on the card selects it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
    private final Context context;
    private ArrayList<Address> addressList;
    private final AddressItemClick addressItemClick;
    /**
     * Position of the highlighted card. -1 matches no position, so no card is highlighted at
     * first.
     */
    private int selected = -1;

    public AddressListAdapter(Context context, ArrayList<Address> addressList, AddressItemClick addressItemClick) {
        this.context = context;
        this.addressList = addressList;
        this.addressItemClick = addressItemClick;
    }

    public void notifyData(ArrayList<Address> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    /**
     * Redraws all cards, so the old highlight clears and the new one shows.
     */
    public void notifyData(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    /**
     * The address's lines: street lines, city, region and postcode, then the telephone.
     */
    static String format(Address address) {
        // For example, street lines "Line A" and "Line B", city "Pune", region "Maharashtra",
        // postcode "411001" and telephone "12345" give four lines, ending in "Pune, Maharashtra
        // 411001" and "Phone: 12345".
        return String.join("\n", address.street) + "\n" + address.city + ", " + address.region.getRegion()
                + " " + address.postcode + "\nPhone: " + address.telephone;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView name, address;

        public MyViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            // The listeners are set once per holder and read the position at click time, so they
            // stay correct after rows are rebound.
            card.setOnClickListener(v -> addressItemClick.onSelectItem(getAdapterPosition()));
            itemView.findViewById(R.id.edit).setOnClickListener(v -> addressItemClick.onEditClick(getAdapterPosition()));
            itemView.findViewById(R.id.delete).setOnClickListener(v -> addressItemClick.ondeleteClick(getAdapterPosition()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Address bean = addressList.get(position);
        holder.name.setText(bean.firstname + " " + bean.lastname);
        holder.address.setText(format(bean));
        // Cards are recycled, so each bind sets the colour either way, selected or white.
        holder.card.setCardBackgroundColor(ContextCompat.getColor(context, position == selected ? R.color.selected : android.R.color.white));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }
}
