/*
 * Shared tap handler for the two pattern lists. The constructor records which fragment owns the
 * listener in kind and target, and onItemClick casts target back to that fragment type to reach
 * its messenger.
 */
package handlers;

import android.view.View;

import com.torrivia.br.ferramentatrader.ui.study.PatternsCandlestickFragment;
import com.torrivia.br.ferramentatrader.ui.study.PatternsChartFragment;

import adapters.PatternAdapter;
import model.CaracItem;

/**
 * A tapped pattern is shown in the image dialog with its title, image and description.
 */
public final class PatternClickListener implements PatternAdapter.OnItemClickListener {

    /**
     * Set only by the constructors: 0 for the candlestick fragment and 1 for the chart fragment.
     * This keeps each cast in onItemClick matched to the type actually stored in target.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onItemClick(View view, CaracItem item, int position) {
        switch (kind) {
            case 0:
                ((PatternsCandlestickFragment) target).messenger.showImageDialog(item.title, item.image, item.description);
                return;
            default:
                ((PatternsChartFragment) target).messenger.showImageDialog(item.title, item.image, item.description);
        }
    }

    public PatternClickListener(PatternsCandlestickFragment fragment) {
        kind = 0;
        target = fragment;
    }

    public PatternClickListener(PatternsChartFragment fragment) {
        kind = 1;
        target = fragment;
    }
}
