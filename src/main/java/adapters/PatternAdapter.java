/*
 * Binds a list of CaracItem entries to a RecyclerView, with one item_pattern view per row.
 * onCreateViewHolder inflates the row with the stored context, and the holder looks up the icon
 * and title views once. onBindViewHolder then fills those views from the item at the row index and
 * wires the tap. The list is held by reference, so changes the caller makes later show only after
 * it notifies the adapter.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import java.util.ArrayList;

import model.CaracItem;

/**
 * Grid of pattern tiles: the icon tinted with the item's iconColor and the title. A tap is handed
 * to onItemClickListener with the item and its row.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<CaracItem> items;
    /**
     * Must be assigned before the first tap, because the click lambda calls it with no null check.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, CaracItem item, int position);
    }

    public PatternAdapter(Context context, ArrayList<CaracItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CaracItem item = items.get(position);
        holder.icon.setImageDrawable(item.icon);
        // iconColor must be a string Color.parseColor accepts, such as "#FF0000"; any other string
        // throws IllegalArgumentException during binding.
        holder.icon.setColorFilter(Color.parseColor(item.iconColor));
        holder.title.setText(item.title);
        // The lambda captures this bind's item and position, so a tap reports the row as it was
        // when it was bound.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
