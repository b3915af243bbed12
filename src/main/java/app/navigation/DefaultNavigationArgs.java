package app.navigation;

import adapter.ItemGridAdapter;

/**
 * A single shared instance; the class declares no state.
 */
public final class DefaultNavigationArgs implements ItemGridAdapter.NavArgs {
    public static final DefaultNavigationArgs INSTANCE = new DefaultNavigationArgs();
}
