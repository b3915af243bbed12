/*
 * Routes a click on an order option in OrderTypesFragment to one of its two toggle groups, chosen
 * by mode, and then to the fragment's onOrderTypeClick handler.
 */
package app.navigation;

import android.view.View;

import com.torrivia.br.ferramentatrader.ui.study.OrderTypesFragment;

public final class OrderTypesClickListener implements View.OnClickListener {
    public final OrderTypesFragment fragment;
    // 0 updates the side toggle group, any other value the type toggle group.
    public final int mode;

    public OrderTypesClickListener(OrderTypesFragment orderTypesFragment, int i) {
        this.mode = i;
        this.fragment = orderTypesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view's id is checked in the group first, so the group already shows it as
        // selected when onOrderTypeClick runs.
        switch (this.mode) {
            case 0:
                OrderTypesFragment sideFragment = this.fragment;
                sideFragment.sideToggleGroup.check(view.getId());
                sideFragment.onOrderTypeClick(view);
                return;
            default:
                OrderTypesFragment typeFragment = this.fragment;
                typeFragment.typeToggleGroup.check(view.getId());
                typeFragment.onOrderTypeClick(view);
                return;
        }
    }
}
