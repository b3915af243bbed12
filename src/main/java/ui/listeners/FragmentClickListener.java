/*
 * Routes clicks from several screens through one listener. Each constructor records a kind code
 * and the screen object, and onClick switches on that code and casts the target back to the
 * matching type. The actions are: navigating home, reloading a web page, computing an amount from
 * three text fields, opening a URL, clearing a search bar, and stepping a lecture back one lesson.
 * kind and target must stay paired as the constructors set them, or the cast in onClick throws
 * ClassCastException.
 */
package ui.listeners;

import android.text.Editable;
import android.view.View;

import com.torrivia.br.ferramentatrader.MainActivity;
import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.MapCryptoFragment;
import com.torrivia.br.ferramentatrader.ui.calc.MonthlyIncomeFragment;
import com.torrivia.br.ferramentatrader.ui.home.MainFragment;
import com.torrivia.br.ferramentatrader.ui.study.FunctionsProfitFragment;
import com.torrivia.br.ferramentatrader.ui.study.PatternsCandlestickFragment;
import com.torrivia.br.ferramentatrader.ui.study.PatternsChartFragment;
import com.torrivia.br.ferramentatrader.ui.templates.CourseLecture;

import androidx.navigation.Navigation;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

import app.ui.BrowserUtils;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch: codes 0 to 6 come from the first seven constructors, and 7 comes
     * from the CourseLecture constructor, which reaches the default branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // Null arguments and options mean a plain navigation with no bundle and no
                // navigation options.
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                return;
            }
            case 1: {
                MapCryptoFragment fragment = (MapCryptoFragment) target;
                // Reloads whatever URL the fragment currently holds in its url field.
                fragment.webView.loadUrl(fragment.url);
                return;
            }
            case 2: {
                MonthlyIncomeFragment fragment = (MonthlyIncomeFragment) target;
                DecimalFormat df = new DecimalFormat("#,##0.00");
                // quotaPrice comes from pCotaInput, monthlyDividend from divMInput, and the third value from
                // rmdInput.
                Editable priceText = fragment.pCotaInput.getText();
                // requireNonNull throws NullPointerException if a field returns no text, ending
                // the click before any parsing.
                Objects.requireNonNull(priceText);
                String priceValue = priceText.toString();
                Editable dividendText = fragment.divMInput.getText();
                Objects.requireNonNull(dividendText);
                String dividendValue = dividendText.toString();
                Editable incomeText = fragment.rmdInput.getText();
                Objects.requireNonNull(incomeText);
                String incomeValue = incomeText.toString();
                // All three strings must pass the fragment's isNumeric check before any
                // parseDouble call; otherwise only the preencha_os_campos toast is shown.
                if (fragment.isNumeric(priceValue) && fragment.isNumeric(dividendValue) && fragment.isNumeric(incomeValue)) {
                    // quotaPrice and monthlyDividend are stored on the fragment before the
                    // positivity check, so they keep the new values even when the result is
                    // rejected.
                    fragment.quotaPrice = Double.parseDouble(priceValue);
                    fragment.monthlyDividend = Double.parseDouble(dividendValue);

                    double desiredIncome = Double.parseDouble(incomeValue);
                    // monthlyDividend is the divisor, so requiring it to be above 0 avoids an infinite or
                    // NaN result. The third value is not range-checked and may be zero or
                    // negative.
                    if (fragment.quotaPrice > 0.0 && fragment.monthlyDividend > 0.0) {
                        // For example, a third value of 1000, monthlyDividend 10 and quotaPrice 0.5 give (1000 /
                        // 10) * 0.5 = 50, shown with two decimals. The separators follow the
                        // default locale.
                        String result = String.format("R$ %s", df.format((desiredIncome / fragment.monthlyDividend) * fragment.quotaPrice));
                        fragment.resultView.setText(result);
                    } else {
                        fragment.messenger.showToast(fragment.getString(R.string.preencha_valores_positivos));
                    }
                } else {
                    fragment.messenger.showToast(fragment.getString(R.string.preencha_os_campos));
                }
                return;
            }
            case 3: {
                MainFragment fragment = (MainFragment) target;
                BrowserUtils.openUrl(fragment.activity, fragment.getString(R.string.url_funcoes_tv));
                return;
            }
            case 4: {
                FunctionsProfitFragment fragment = (FunctionsProfitFragment) target;
                // Lowercasing never turns a non-empty string empty or an empty one non-empty, so
                // this is an emptiness test: an empty bar shows the msg_pesquisa toast, otherwise
                // the bar is cleared and the keyboard hidden.
                if (fragment.searchBar.getText().toString().toLowerCase(Locale.getDefault()).length() == 0)
                    fragment.searchHelper.showToast(fragment.getString(R.string.msg_pesquisa));
                else {
                    fragment.searchBar.setText("");
                    fragment.searchHelper.hideKeyboard();
                }
                return;
            }
            case 5: {
                PatternsCandlestickFragment fragment = (PatternsCandlestickFragment) target;
                // Same emptiness test as the previous branch, using messenger instead of
                // searchHelper.
                if (fragment.searchBar.getText().toString().toLowerCase(Locale.getDefault()).length() == 0)
                    fragment.messenger.showToast(fragment.getString(R.string.msg_pesquisa));
                else {
                    fragment.searchBar.setText("");
                    fragment.messenger.hideKeyboard();
                }
                return;
            }
            case 6: {
                PatternsChartFragment fragment = (PatternsChartFragment) target;
                // Identical to the candlestick branch, applied to PatternsChartFragment.
                if (fragment.searchBar.getText().toString().toLowerCase(Locale.getDefault()).length() == 0)
                    fragment.messenger.showToast(fragment.getString(R.string.msg_pesquisa));
                else {
                    fragment.searchBar.setText("");
                    fragment.messenger.hideKeyboard();
                }
                return;
            }
            default: {
                // Reached for kind 7 and for any code outside 0 to 6.
                CourseLecture lecture = (CourseLecture) target;
                int currentLesson = lecture.currentLesson;
                // At lesson 0 the click does nothing, so the index never goes below zero.
                if (currentLesson > 0) {
                    currentLesson--;
                    lecture.currentLesson = currentLesson;
                    // The previous lesson's raw resource is appended to htmlContent rather than
                    // replacing it; for example, from lesson 2 the index becomes 1 and
                    // resourceIds[1] is read and added to the end.
                    lecture.htmlContent = lecture.htmlContent + lecture.readRawResource(lecture.resourceIds[lecture.currentLesson]);
                    // reloadContent and updateProgress run only after currentLesson and
                    // htmlContent have been updated.
                    lecture.reloadContent();
                    lecture.updateProgress();
                }
                return;
            }
        }
    }

    public FragmentClickListener(MainActivity activity) {
        kind = 0;
        target = activity;
    }

    public FragmentClickListener(MapCryptoFragment activity) {
        kind = 1;
        target = activity;
    }

    public FragmentClickListener(MonthlyIncomeFragment activity) {
        kind = 2;
        target = activity;
    }

    public FragmentClickListener(MainFragment activity) {
        kind = 3;
        target = activity;
    }

    public FragmentClickListener(FunctionsProfitFragment activity) {
        kind = 4;
        target = activity;
    }

    public FragmentClickListener(PatternsCandlestickFragment activity) {
        kind = 5;
        target = activity;
    }

    public FragmentClickListener(PatternsChartFragment activity) {
        kind = 6;
        target = activity;
    }

    public FragmentClickListener(CourseLecture activity) {
        kind = 7;
        target = activity;
    }
}
