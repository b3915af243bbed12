/*
 * Click handler for home screen buttons that maps the kind fixed at construction to a navigation
 * action out of nav_home, found through the stored home view's NavController. Kinds 0 to 8 each
 * pick one destination, and any other value takes the calc_fibo action.
 */
package ui.click;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;

import androidx.navigation.Navigation;

public final class MainNavListener implements View.OnClickListener {
    // Selects which navigation action this listener triggers
    public final int kind;
    public final View homeView;

    public MainNavListener(View view, int kind) {
        this.kind = kind;
        this.homeView = view;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            // Each navigate call passes no arguments and no NavOptions, so destinations open with
            // their graph defaults. The controller must currently be on nav_home, or navigating by
            // these action ids throws IllegalArgumentException.
            case 0: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_calendar, null, null);
                break;
            }
            case 1: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_basic_fii, null, null);
                break;
            }
            case 2: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_calc_monthly_income, null, null);
                break;
            }
            case 3: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_functions_profit, null, null);
                break;
            }
            case 4: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_map_forex, null, null);
                break;
            }
            case 5: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_basic_programming, null, null);
                break;
            }
            case 6: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_advanced_courses, null, null);
                break;
            }
            case 7: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_patterns_chart, null, null);
                break;
            }
            case 8: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_order_types, null, null);
                break;
            }
            // Reached by 9 and by any value outside 0 to 8, such as -1.
            default: {
                Navigation.findNavController(homeView).navigate(R.id.action_nav_home_to_nav_calc_fibo, null, null);
            }
        }
    }
}
