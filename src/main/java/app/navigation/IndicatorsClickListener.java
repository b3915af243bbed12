/*
 * Turns a tap on an indicator grid cell into navigation to the web lesson screen. It builds the
 * indicators-to-webview action, fills the two argument keys that WebViewArgs reads, and navigates
 * with the NavController found from the tapped view.
 */
package app.navigation;

import android.view.View;

import androidx.navigation.Navigation;

import com.torrivia.br.ferramentatrader.R;

import model.CaracItem;
import ui.adapters.ItemGridAdapter;

/**
 * A single shared instance; the class declares no state.
 */
public final class IndicatorsClickListener implements ItemGridAdapter.OnItemClickListener {
    public static final IndicatorsClickListener INSTANCE = new IndicatorsClickListener();

    /**
     * A tapped indicator opens its web lesson.
     */
    @Override
    public void onItemClick(View view, CaracItem item, int position) {
        ActionNavIndicatorsToNavLytWebview action = IndicatorsFragmentDirections.actionNavIndicatorsToNavLytWebview();
        // The lesson is chosen by item.position, not by the adapter row, so that value must index
        // indicators_lessons.
        action.arguments.put("linkPos", item.position);
        action.arguments.put("arrayURL", R.array.indicators_lessons);
        Navigation.findNavController(view).navigate(action);
    }
}
