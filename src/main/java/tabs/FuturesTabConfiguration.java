/*
 * Tab labeler used by TabLayoutMediator on the futures expiration screen. It gives each tab
 * position a string read from the fragment's resources.
 */
package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.FuturesExpirationFragment;

/**
 * Names the futures expiration tabs in the order of FuturesPagerAdapter.
 */
public final class FuturesTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
    public final FuturesExpirationFragment fragment;

    public FuturesTabConfiguration(FuturesExpirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The mediator labels tabs by position alone, so this order must match the pager's pages.
        // Positions 0 to 2 get futuro_dolar, futuro_mini_dolar and futuro_de_ibovespa. Position 3
        // and any higher position fall to default, so a fifth page would repeat the
        // futuro_mini_de_ibovespa label.
        switch (position) {
            case 0:
                tab.setText(fragment.getString(R.string.futuro_dolar));
                break;
            case 1:
                tab.setText(fragment.getString(R.string.futuro_mini_dolar));
                break;
            case 2:
                tab.setText(fragment.getString(R.string.futuro_de_ibovespa));
                break;
            default:
                tab.setText(fragment.getString(R.string.futuro_mini_de_ibovespa));
        }
    }
}
