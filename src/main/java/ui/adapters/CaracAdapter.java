/*
 * RecyclerView adapter over a list of CaracItem that picks each row's layout from the item's type.
 * getItemViewType returns the type, onCreateViewHolder inflates item_carac_icon for 1 and
 * item_carac for anything else, and onBindViewHolder fills the matching holder. The adapter keeps
 * the caller's list itself, so the owner must notify the adapter after changing it.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import java.util.List;

import model.CaracItem;

/**
 * Rows of CaracItem. Type 1 rows show icon, title and description and report a tap to
 * clickListener; type 2 rows show title and description.
 */
public class CaracAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<CaracItem> items;
    /**
     * Must be set before a type 1 row is tapped, because the row's click lambda calls it without a
     * null check.
     */
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, CaracItem item, int position);
    }

    public CaracAdapter(Context context, List<CaracItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        public IconHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
        }
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public TextHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType comes from getItemViewType, so 2 or any other value gets the text-only layout.
        if (viewType == 1) {
            return new IconHolder(inflater.inflate(R.layout.item_carac_icon, parent, false));
        }
        return new TextHolder(inflater.inflate(R.layout.item_carac, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CaracItem item = items.get(position);
        // The holder's class picks the branch. RecyclerView passes the view type of this same
        // position, so the class always agrees with item.type.
        if (holder instanceof IconHolder) {
            IconHolder h = (IconHolder) holder;
            h.icon.setImageDrawable(item.icon);
            h.title.setText(item.title);
            h.description.setText(item.description);
            // The lambda captures this bind's item and position. A recycled holder gets a new
            // listener on its next bind, so a row first bound at 4 and later rebound at 9 reports
            // 9.
            h.itemView.setOnClickListener(v -> clickListener.onItemClick(v, item, position));
        } else {
            // Text rows get no click listener, so taps on them are never reported. Holders are
            // pooled by view type, so a text holder never carries a listener from an icon row.
            TextHolder h = (TextHolder) holder;
            h.title.setText(item.title);
            h.description.setText(item.description);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
