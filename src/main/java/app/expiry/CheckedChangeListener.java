/*
 * Reacts to a compound button's checked state for one of two screens, picked by which constructor
 * ran. The mode field is 0 for the Fibonacci fragment and 1 for the settings fragment, and
 * onCheckedChanged casts the target back to that type. On the Fibonacci screen it switches between
 * projection and price views, choosing the up or down image from the trend button group and
 * showing the custom field only for projection. On the settings screen it stores the night-mode
 * flag and applies it to the app.
 */
package app.expiry;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.FiboFragment;
import com.torrivia.br.ferramentatrader.ui.home.ConfigFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as Object so one class serves both fragments; the cast in onCheckedChanged depends on
     * mode matching the constructor that stored this target.
     */
    public final Object target;

    public CheckedChangeListener(FiboFragment target) {
        this.mode = 0;
        this.target = target;
    }

    public CheckedChangeListener(ConfigFragment target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                FiboFragment fragment = (FiboFragment) this.target;
                // Read before either branch so the image matches the trend currently selected; any
                // checked id other than the up button's gives the down image.
                int checkedButtonId = fragment.buttonGroup.getCheckedButtonId();

                String caption;

                if (isChecked) {//projeção

                    LinearLayout customLayout =
                            fragment.customLayout;
                    fragment.imageResId = checkedButtonId == fragment.altaButton.getId() ? R.drawable.img_fiboaltaprojecao : R.drawable.img_fibobaixaprojecao;
                    caption = fragment.getString(R.string.projecao_fibonacci);
                    customLayout.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout customLayout = fragment.customLayout;
                    fragment.imageResId = checkedButtonId == fragment.altaButton.getId() ? R.drawable.img_fiboaltapreco : R.drawable.img_fibobaixapreco;
                    caption = fragment.getString(R.string.preco_fibonacci);
                    customLayout.setVisibility(View.GONE);
                }

                // setImageResource is skipped while imageResId is zero.
                if (fragment.imageResId != 0) {
                    fragment.canvasImage.setImageResource(fragment.imageResId);
                }
                fragment.resultText.setText(caption);
                break;
            // Reached for every mode other than 0, which here means 1 from the settings
            // constructor.
            default:
                ConfigFragment configFragment = (ConfigFragment) this.target;

                // The preference is saved before the mode changes, so the choice persists.
                configFragment.preferences.sharedPreferences.edit().putBoolean(
                        "_.NIGHT_MODE",
                        isChecked
                ).apply();

                // The default night mode applies to all AppCompat components of the process, not
                // just this fragment.
                AppCompatDelegate.setDefaultNightMode(
                        isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO
                );
                break;
        }
    }

    /**
     * Fixed at construction: 0 for Fibonacci, 1 for settings. Both constructors assign it even
     * though it is declared at the end.
     */
    public final int mode;
}
