/*
 * Binds ExpirationItem entries to rows inflated from item_expiration. Holder looks up the three
 * text views once per row view. onBindViewHolder copies the item's code, start and end strings
 * into them and attaches a tap handler that forwards only the view and the position. The list is
 * stored by reference, so callers must notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import java.util.List;

import model.ExpirationItem;

/**
 * Rows of futures expirations: code, start date and end date. A tap goes to clickListener.
 */
public class ExpirationAdapter extends RecyclerView.Adapter<ExpirationAdapter.Holder> {
    public final Context context;
    public final List<ExpirationItem> items;
    /**
     * Must be set before a row is tapped, since the bind lambda calls it unchecked. The fragments
     * assign the shared ExpirationListener.INSTANCE right after setAdapter.
     */
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ExpirationAdapter(Context context, List<ExpirationItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView code;
        public final TextView start;
        public final TextView end;

        public Holder(View v) {
            super(v);
            code = v.findViewById(R.id.tv_code);
            start = v.findViewById(R.id.tv_start);
            end = v.findViewById(R.id.tv_end);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_expiration, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ExpirationItem item = items.get(position);
        holder.code.setText(item.code);
        holder.start.setText(item.start);
        holder.end.setText(item.end);
        // The listener gets the position from bind time, not the item, so finding the entry is
        // left to it.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
