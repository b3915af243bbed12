package ui.click;

import android.view.View;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.home.MainFragment;

import androidx.navigation.Navigation;

/**
 * kinds 0..8 each pick one navigation action from nav_home. Any other value, including negatives,
 * goes to nav_calc_fibo. Every action starts at nav_home, so the controller is expected to be on
 * that destination when clicked.
 */
public final class MainNavListener implements View.OnClickListener {
    // Selects which navigation action this listener triggers
    public final int kind;
    public final View view;

    /**
     * The view captured here locates the NavController. The clicked view passed to onClick is
     * ignored.
     */
    public MainNavListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                View view2 = this.view;
                // Null arguments and options mean the action's own defaults apply.
                Navigation.findNavController(view2).navigate(R.id.action_nav_home_to_nav_calendar, null, null);
                break;
            }
            case 1: {
                View view3 = this.view;
                Navigation.findNavController(view3).navigate(R.id.action_nav_home_to_nav_basic_fii, null, null);
                break;
            }
            case 2: {
                View view4 = this.view;
                Navigation.findNavController(view4).navigate(R.id.action_nav_home_to_nav_calc_monthly_income, null, null);
                break;
            }
            case 3: {
                View view5 = this.view;
                Navigation.findNavController(view5).navigate(R.id.action_nav_home_to_nav_functions_profit, null, null);
                break;
            }
            case 4: {
                View view6 = this.view;
                Navigation.findNavController(view6).navigate(R.id.action_nav_home_to_nav_map_forex, null, null);
                break;
            }
            case 5: {
                View view7 = this.view;
                // MainNavFeatureListener kind 3 leads to this same destination, so changing one
                // does not change the other.
                Navigation.findNavController(view7).navigate(R.id.action_nav_home_to_nav_basic_programming, null, null);
                break;
            }
            case 6: {
                View view8 = this.view;
                Navigation.findNavController(view8).navigate(R.id.action_nav_home_to_nav_advanced_courses, null, null);
                break;
            }
            case 7: {
                View view9 = this.view;
                Navigation.findNavController(view9).navigate(R.id.action_nav_home_to_nav_patterns_chart, null, null);
                break;
            }
            case 8: {
                View view10 = this.view;
                Navigation.findNavController(view10).navigate(R.id.action_nav_home_to_nav_order_types, null, null);
                break;
            }
            default: {
                View view11 = this.view;
                Navigation.findNavController(view11).navigate(R.id.action_nav_home_to_nav_calc_fibo, null, null);
            }
        }
    }
}
