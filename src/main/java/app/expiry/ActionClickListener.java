/*
 * Routes one click handler to one of twelve screen-specific actions. Each constructor overload
 * stores its target together with a fixed action code, and onClick switches on that code and casts
 * target back to the type it was paired with. The actions reload a fragment's web view, compute a
 * value from two text inputs, open a link, clear a search box, advance a lesson, search a page, or
 * dismiss a Snackbar or Dialog. Because action and target are final and are set together, a
 * listener's behaviour cannot change once it is built.
 */
package app.expiry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.calc.CalendarFragment;
import com.torrivia.br.ferramentatrader.ui.calc.FiboFragment;
import com.torrivia.br.ferramentatrader.ui.calc.MagicNumberFragment;
import com.torrivia.br.ferramentatrader.ui.calc.MapForexFragment;
import com.torrivia.br.ferramentatrader.ui.course.CourseFragment;
import com.torrivia.br.ferramentatrader.ui.home.AdditionalContentFragment;
import com.torrivia.br.ferramentatrader.ui.home.MainFragment;
import com.torrivia.br.ferramentatrader.ui.study.IndicatorsFragment;
import com.torrivia.br.ferramentatrader.ui.templates.CourseLecture;
import com.torrivia.br.ferramentatrader.ui.templates.WebView;

import app.ui.BrowserUtils;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Listener de clique utilizado em diversos componentes (botões, Snackbars e Dialogs).
 * <p>
 * Implementa {@link View.OnClickListener} para delegar o comportamento ao recurso correspondente
 * conforme o tipo informado.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Tipos de ação suportados pelo listener.
     */

    public final int action;

    /**
     * Alvo associado ao listener, podendo ser Fragment, Snackbar ou Dialog.
     */

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Each code matches exactly one constructor, so the cast in each branch succeeds only for
        // listeners built through that overload.
        switch (action) {
            case 0:
                CalendarFragment calendarFragment = (CalendarFragment) target;
                // Loads the address held in the fragment's url field again, bringing the web view
                // back to it after any in-page navigation.
                calendarFragment.webView.loadUrl(calendarFragment.url);
                break;
            case 1:
                FiboFragment.updateTrend((FiboFragment) target, view);
                break;
            case 2:
                MagicNumberFragment magicNumberFragment = (MagicNumberFragment) target;
                // The pattern keeps at most two decimals and groups thousands with the default
                // locale's symbols; for example, 1500.0 prints as 1,500 in an English locale.
                DecimalFormat nf1 = new DecimalFormat("#,##0.##");

                String paridadeCota, paridadeDiv;
                Editable cotaText = magicNumberFragment.pCotaInput.getText();
                // If getText() returns null, this throws NullPointerException and the click is
                // abandoned.
                Objects.requireNonNull(cotaText);
                paridadeCota = cotaText.toString();
                Editable divText = magicNumberFragment.divMInput.getText();
                Objects.requireNonNull(divText);
                paridadeDiv = divText.toString();

                // Os campos só são aceitos se puderem ser convertidos para número
                boolean cotaEUnitario = false, divMediana = false;
                // Parsing here only tests whether the text is valid; both values are parsed again
                // below once both checks pass. Empty text or text such as 12a fails and leads to
                // the fill-in-the-fields toast.
                try {
                    Double.parseDouble(paridadeCota);
                    cotaEUnitario = true;
                } catch (NumberFormatException e) {
                    // valor não numérico
                }

                // The divisor is checked only after the first field parses, so a failure in either
                // field shows the same toast.
                if (cotaEUnitario) {
                    try {
                        Double.parseDouble(paridadeDiv);
                        divMediana = true;
                    } catch (NumberFormatException e) {
                        // valor não numérico
                    }
                    if (divMediana) {
                        double resultadoMN, pM, cb, mx;
                        // cota is stored on the fragment before the sign check, so it keeps a zero
                        // or negative entry even when the toast is shown.
                        magicNumberFragment.cota = Double.parseDouble(paridadeCota);
                        cb = Double.parseDouble(paridadeDiv);
                        pM = magicNumberFragment.cota;

                        // Ambos os valores precisam ser positivos
                        if ((pM > 0.0) && (cb > 0.0)) {
                            mx = pM / cb;
                            // Rounds the quotient up to the next whole number: cota 100 with
                            // divisor 30 gives 3.33…, shown as 4, while an exact 90/30 stays 3.
                            resultadoMN = Math.ceil(mx);
                            magicNumberFragment.resultView.setText(nf1.format(resultadoMN));
                        } else magicNumberFragment.messageDisplay.showToast(magicNumberFragment.getString(R.string.preencha_valores_positivos));
                    } else magicNumberFragment.messageDisplay.showToast(magicNumberFragment.getString(R.string.preencha_os_campos));
                } else magicNumberFragment.messageDisplay.showToast(magicNumberFragment.getString(R.string.preencha_os_campos));
                break;
            case 3:
                MapForexFragment mapForexFragment = (MapForexFragment) target;
                mapForexFragment.webView.loadUrl(mapForexFragment.url);
                break;
            case 4:
                CourseFragment courseFragment = (CourseFragment) target;
                // The action string equals Intent.ACTION_VIEW, so the system chooses an app that
                // can open the course address.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(courseFragment.getString(R.string.url_curso)));
                Context context = courseFragment.getContext();
                // getContext() returns null once the fragment is detached; throwing here stops
                // null from being passed to startActivity.
                if (context == null) {
                    throw new IllegalStateException("Fragment " + courseFragment + " not attached to Activity");
                }
                ContextCompat.startActivity(context, intent, null);
                break;
            case 5:
                AdditionalContentFragment additionalContentFragment = (AdditionalContentFragment) target;
                BrowserUtils.openUrl(additionalContentFragment.activity, additionalContentFragment.getString(R.string.url_youtube));
                break;
            case 6:
                MainFragment mainFragment = (MainFragment) target;
                BrowserUtils.openUrl(mainFragment.activity, mainFragment.getString(R.string.url_torrivia));
                break;
            case 7:
                IndicatorsFragment indicatorsFragment = (IndicatorsFragment) target;
                // Lowercasing does not change whether the text is empty, so only an empty box
                // triggers the prompt. Any other text is cleared and the keyboard is hidden.
                if (indicatorsFragment.searchBar.getText().toString().toLowerCase(Locale.getDefault()).length() == 0) {
                    indicatorsFragment.searchHelper.showToast(indicatorsFragment.getString(R.string.msg_pesquisa));
                } else {
                    indicatorsFragment.searchBar.setText("");
                    indicatorsFragment.searchHelper.hideKeyboard();
                }
                break;
            case 8:
                CourseLecture courseLecture = (CourseLecture) target;
                // Advances only while a later resource exists, so clicks at the last lesson do
                // nothing. Each load empties htmlContent, so the page shows this lesson alone.
                if (courseLecture.currentLesson < (courseLecture.resourceIds.length - 1)) {
                    courseLecture.currentLesson++;
                    // Appends the next lesson's raw resource to htmlContent, then reloads the view
                    // and refreshes progress. With three resources, clicks move currentLesson from
                    // 0 to 1 to 2 and then stop.
                    courseLecture.htmlContent += courseLecture.readRawResource(courseLecture.resourceIds[courseLecture.currentLesson]);
                    courseLecture.reloadContent();
                    courseLecture.updateProgress();
                }
                break;
            case 9:
                WebView webView = (WebView) target;
                // Searches the loaded page for the text exactly as typed, including an empty
                // query, and then hides the keyboard.
                webView.observableWebView.findAllAsync(webView.searchEditText.getText().toString());
                webView.webViewHelper.hideKeyboard();
                break;
            case 10:
                ((Snackbar) target).dismiss();
                break;
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }

    // Cada construtor define a ação correspondente ao tipo do alvo.

    public ActionClickListener(Dialog target) {
        // Each overload's code must stay in step with the switch in onClick. Changing one without
        // the other makes the cast there throw ClassCastException.
        this.action = 11;
        this.target = target;
    }

    public ActionClickListener(Snackbar target) {
        this.action = 10;
        this.target = target;
    }

    public ActionClickListener(CalendarFragment target) {
        this.action = 0;
        this.target = target;
    }

    public ActionClickListener(FiboFragment target) {
        this.action = 1;
        this.target = target;
    }

    public ActionClickListener(MagicNumberFragment target) {
        this.action = 2;
        this.target = target;
    }

    public ActionClickListener(MapForexFragment target) {
        this.action = 3;
        this.target = target;
    }

    public ActionClickListener(CourseFragment target) {
        this.action = 4;
        this.target = target;
    }

    public ActionClickListener(AdditionalContentFragment target) {
        this.action = 5;
        this.target = target;
    }

    public ActionClickListener(MainFragment target) {
        this.action = 6;
        this.target = target;
    }

    public ActionClickListener(IndicatorsFragment target) {
        this.action = 7;
        this.target = target;
    }

    public ActionClickListener(CourseLecture target) {
        this.action = 8;
        this.target = target;
    }

    public ActionClickListener(WebView target) {
        this.action = 9;
        this.target = target;
    }
}
