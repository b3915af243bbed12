/*
 * Covers the three searchable study lists opened from home, using the activity, open(), tap() and
 * page() helpers shared with StudyTest. Typing into a list's search bar narrows its adapter, and
 * the search button either asks for a term or clears the filter. Tapping a row opens either the
 * web lesson for that row, whose index points into the full lessons array, or the pattern dialog.
 * The lesson test also checks in-page find, the lesson stepping buttons and the bars that hide on
 * scroll.
 */
package com.torrivia.br.ferramentatrader;

import static com.torrivia.br.ferramentatrader.StudyTest.activity;
import static com.torrivia.br.ferramentatrader.StudyTest.open;
import static com.torrivia.br.ferramentatrader.StudyTest.page;
import static com.torrivia.br.ferramentatrader.StudyTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrivia.br.ferramentatrader.ui.study.FunctionsProfitFragment;
import com.torrivia.br.ferramentatrader.ui.study.IndicatorsFragment;
import com.torrivia.br.ferramentatrader.ui.study.PatternsCandlestickFragment;
import com.torrivia.br.ferramentatrader.ui.templates.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import helpers.FindResultListener;

/** Functions, indicators and patterns opened from home: the search filter, the web lesson and the pattern dialog. */
@RunWith(RobolectricTestRunner.class)
public class StudySearchTest {

    /** Types the text one key at a time, as the keyboard does. */
    private static void type(EditText field, String text) {
        // append() fires the field's text listeners once per character, so the filter runs after
        // every letter rather than once for the whole word.
        for (char ch : text.toCharArray()) field.append(String.valueOf(ch));
    }

    private static int icon(ImageButton button) {
        // This works because the shadow records the resource each drawable was created from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_layout_custom_toast)).getText().toString();
    }

    @Test
    public void functionsSearchFiltersAndATapOpensThatWebLesson() {
        FunctionsProfitFragment f = open(R.id.btn_17);
        // Four functions show with no filter.
        assertEquals(4, f.recyclerView.getAdapter().getItemCount());
        f.searchButton.performClick(); // empty: asks for a term
        assertEquals(activity.getString(R.string.msg_pesquisa), toast());
        // Narrowing the list also switches the message and turns the search button into a close
        // button.
        type(f.searchBar, "MEDIA");
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.resultados_da_pesquisa), f.messageView.getText().toString());
        assertEquals(R.drawable.ic_close, icon(f.searchButton));
        // With text present, the same button clears the search instead of warning.
        f.searchButton.performClick(); // clears the search
        assertEquals(4, f.recyclerView.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.todos_items), f.messageView.getText().toString());
        assertEquals(R.drawable.ic_search, icon(f.searchButton));

        type(f.searchBar, "exp");
        WebView w = tap(f.recyclerView, 0); // MediaExp, the third function
        assertEquals(R.array.functions_profit_lessons, w.lessonsArrayId);
        // The index is the row's place in the full list, 2, not its position 0 in the filtered
        // list.
        assertEquals(2, w.lessonIndex);
        assertTrue(page(w.observableWebView).contains("Função MediaExp"));
    }

    @Test
    public void indicatorLessonSearchesStepsAndHidesItsBars() {
        IndicatorsFragment f = open(R.id.btn_6);
        type(f.searchBar, "ifr");
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        WebView w = tap(f.recyclerView, 0);
        assertEquals(R.array.indicators_lessons, w.lessonsArrayId);
        assertTrue(page(w.observableWebView).contains("Indicador IFR"));

        // Enter finds the text and hides the keyboard; the result is told to the reader.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        w.searchEditText.setText("gráfico");
        shadowOf(activity).setCurrentFocus(w.searchEditText);
        imm.showSoftInput(w.searchEditText, 0);
        // Enter is sent to the field itself, and it must hide the keyboard that was shown just
        // before.
        w.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Called directly with match 0 of 2 and done set to true. The toast counts from 1, giving
        // "1/2".
        new FindResultListener(w).onFindResultReceived(0, 2, true);
        assertEquals("1/2", toast());

        // The bottom items step to the next and previous lessons, and clear the search.
        activity.findViewById(R.id.action_lesson_next).performClick();
        // Next from the IFR lesson lands on MACD, so the lesson order here is Média móvel, IFR,
        // MACD.
        assertTrue(page(w.observableWebView).contains("Indicador MACD"));
        assertEquals("", w.searchEditText.getText().toString());
        activity.findViewById(R.id.action_lesson_previous).performClick();
        activity.findViewById(R.id.action_lesson_previous).performClick();
        activity.findViewById(R.id.action_lesson_previous).performClick(); // stays on the first
        // From MACD, two presses reach Média móvel, and the third leaves it there.
        assertTrue(page(w.observableWebView).contains("Indicador Média móvel"));

        // Scrolling down to 300 hides both bars; scrolling back up to 100 shows them again.
        w.observableWebView.scrollTo(0, 300);
        assertTrue(w.bottomNavHidden && w.searchBarHidden);
        w.observableWebView.scrollTo(0, 100);
        assertFalse(w.bottomNavHidden || w.searchBarHidden);
    }

    @Test
    public void patternTapShowsItsImageDialog() {
        PatternsCandlestickFragment f = open(R.id.btn_4);
        type(f.searchBar, "doji");
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        tap(f.recyclerView, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Doji", ((TextView) d.findViewById(R.id.title)).getText().toString());
        // The subtitle is entry 3 of the description array, so the single filtered row keeps its
        // index in the full pattern list.
        assertEquals(activity.getResources().getStringArray(R.array.candlestick_desc)[3], ((TextView) d.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(R.drawable.img_candle_doji, shadowOf(((ImageView) d.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }
}
