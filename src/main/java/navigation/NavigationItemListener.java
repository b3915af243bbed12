/*
 * Drawer menu handler for MainActivity. NavigationUI.onNavDestinationSelected navigates
 * activity.navController to the destination matching the item's id. The drawer_layout looked up in
 * the activity is closed whatever the outcome.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.torrivia.br.ferramentatrader.MainActivity;
import com.torrivia.br.ferramentatrader.R;

/**
 * Drawer item listener: opens the item's destination, then closes the drawer.
 */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final NavigationView navigationView;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean handled = NavigationUI.onNavDestinationSelected(item, activity.navController);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(navigationView);
        // Returning the navigation result leaves the item unselected in the drawer when no
        // destination matched it.
        return handled;
    }

    public NavigationItemListener(MainActivity mainActivity, NavigationView navigationView) {
        activity = mainActivity;
        this.navigationView = navigationView;
    }
}
