/*
 * Click handler for the home screen's feature buttons that turns the kind fixed at construction
 * into one navigation action out of nav_home. The NavController is found from the stored home view
 * rather than the clicked view, so one class serves every button that differs only in kind. Values
 * 0 to 9 each pick a distinct action, and any other value opens the futures expiration screen.
 */
package ui.click;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.Navigation;

public final class MainNavFeatureListener implements View.OnClickListener {
    // Selects which navigation action this listener triggers
    public final int kind;
    /**
     * Navigation.findNavController searches this view and its parents. The view must sit inside a
     * layout hosted by a NavHost, or the lookup throws IllegalStateException.
     */
    public final View homeView;

    public MainNavFeatureListener(View view, int kind) {
        this.kind = kind;
        this.homeView = view;
    }

    @Override
    public void onClick(View view) {
        // Each case navigates from nav_home with no arguments and default options. The controller is
        // expected to be on nav_home when clicked.
        switch (this.kind) {
            case 0: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_basic_technical_analysis, null, null);
                break;
            }
            case 1: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_calc_pivot, null, null);
                break;
            }
            case 2: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_calc_magic_number, null, null);
                break;
            }
            case 3: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_basic_programming, null, null);
                break;
            }
            case 4: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_map_crypto, null, null);
                break;
            }
            case 5: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_additional_content, null, null);
                break;
            }
            case 6: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_config, null, null);
                break;
            }
            case 7: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_patterns_candlestick, null, null);
                break;
            }
            case 8: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_indicators, null, null);
                break;
            }
            case 9: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_risk_gain, null, null);
                break;
            }
            // Covers 10 and every value outside 0 to 10; for example, kind 42 or -1 also navigates
            // here.
            default: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_futures_expiration, null, null);
            }
        }
    }
}
