/*
 * Stateless shared listener for the Profit functions list. A tap builds the functions-to-webview
 * action with the item's lesson index and the functions_profit_lessons array, which are the keys
 * WebViewArgs reads, and navigates with the tapped view's NavController.
 */
package ui.callbacks;

import android.view.View;

import androidx.navigation.Navigation;

import com.torrivia.br.ferramentatrader.R;

import app.navigation.ActionNavFunctionsProfitToNavLytWebview;
import app.navigation.FunctionsProfitFragmentDirections;
import model.CaracItem;
import ui.adapters.CaracAdapter;

/**
 * The Profit functions list's listener: a tapped function opens its web lesson.
 */
public final class FunctionsProfitClickListener implements CaracAdapter.OnItemClickListener {
    public static final FunctionsProfitClickListener INSTANCE = new FunctionsProfitClickListener();

    @Override
    public final void onItemClick(View view, CaracItem item, int position) {
        ActionNavFunctionsProfitToNavLytWebview action = FunctionsProfitFragmentDirections.actionNavFunctionsProfitToNavLytWebview();
        // The lesson is chosen by item.position, its index in the lessons array, not by the row
        // the item occupies.
        action.arguments.put("linkPos", item.position);
        action.arguments.put("arrayURL", R.array.functions_profit_lessons);
        Navigation.findNavController(view).navigate(action);
    }
}
