/*
 * Adapter for a grid of CaracItem titles. Each cell inflates item_grid_title, shows only the title
 * and reports a tap to clickListener with the tapped item and its adapter position. The adapter
 * keeps the caller's list itself.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import java.util.ArrayList;

import model.CaracItem;

/**
 * Grid of item titles; a tap is handed to clickListener with the item and its row.
 */
public class ItemGridAdapter extends RecyclerView.Adapter<ItemGridAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<CaracItem> items;
    /**
     * Must be assigned before any cell is tapped, because each cell's lambda calls it directly.
     */
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, CaracItem item, int position);
    }

    public ItemGridAdapter(Context context, ArrayList<CaracItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CaracItem item = items.get(position);
        holder.title.setText(item.title);
        // Setting the listener on every bind replaces the one left from the holder's previous row,
        // so a recycled cell reports the item it currently shows.
        holder.itemView.setOnClickListener(view -> clickListener.onItemClick(view, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
