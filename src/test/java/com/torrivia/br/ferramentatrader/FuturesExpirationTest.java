/*
 * Opens the futures expiration screen from home and checks its tab pager: the tab count and
 * titles, the header of the first page, the item counts of its lists against the string arrays
 * that feed them, and the open/close cycle of the 2021 section. page() looks up a tab's fragment
 * in the activity's fragment manager, so a tab must have been shown before its page is read.
 * idle() advances the main looper clock by two seconds, which lets posted work and timed
 * animations finish between a click and the checks.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The expiration screen opened from its home tile: four tabs, their header, lists and sections. */
@RunWith(RobolectricTestRunner.class)
public class FuturesExpirationTest {
    private MainActivity activity;

    private View page(int tab) {
        // Page fragments are tagged "f" plus their item id, here the tab position. A tab not yet
        // created gives null here, and the next line then fails.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return f.requireView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tabsListsAndSections() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_10).performClick();
        idle();
        Resources res = activity.getResources();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Index 1 is the second tab.
        assertEquals(activity.getString(R.string.futuro_mini_dolar), tabs.getTabAt(1).getText().toString());

        View dollar = page(0);
        // The page title shows the name in upper case.
        assertEquals(activity.getString(R.string.futuro_dolar).toUpperCase(), text(dollar, R.id.textView_Title));
        // No 2022 range holds today's date, so the code after the label stays empty.
        assertEquals(activity.getString(R.string.codigo_atual) + " : ", text(dollar, R.id.textView_SubTitle));

        RecyclerView carac = dollar.findViewById(R.id.recyclerView_carac);
        RecyclerView list2021 = dollar.findViewById(R.id.recyclerView_2021);
        RecyclerView list2022 = dollar.findViewById(R.id.recyclerView_2022);
        // The characteristics list holds one row per entry in its title array.
        assertEquals(res.getStringArray(R.array.vencimentos_dol_titles).length, carac.getAdapter().getItemCount());
        assertEquals(res.getStringArray(R.array.vencimentos_dol_codigo22).length, list2022.getAdapter().getItemCount());

        // The 2021 section starts closed; its toggle opens it and turns the arrow.
        View section = dollar.findViewById(R.id.lyt_expand_2021);
        View toggle = dollar.findViewById(R.id.bt_toggle_2021);
        assertEquals(View.GONE, section.getVisibility());
        toggle.performClick();
        idle();
        assertEquals(View.VISIBLE, section.getVisibility());
        // The toggle arrow stays rotated half a turn while the section is open.
        assertEquals(180f, toggle.getRotation(), 0f);
        // Child 0 exists only once the section is open and laid out, which is why this line
        // follows the idle above.
        View row = list2021.getChildAt(0);
        // The row's code, start and end come from three parallel arrays at the same index.
        assertEquals(res.getStringArray(R.array.vencimentos_dol_codigo21)[0] + " "
                        + res.getStringArray(R.array.vencimentos_dol_inicio21)[0] + " "
                        + res.getStringArray(R.array.vencimentos_dol_fim21)[0],
                text(row, R.id.tv_code) + " " + text(row, R.id.tv_start) + " " + text(row, R.id.tv_end));

        // Its hide button closes it again.
        dollar.findViewById(R.id.bt_hide_2021).performClick();
        idle();
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(0f, toggle.getRotation(), 0f);

        // Another tab shows its own title.
        tabs.getTabAt(3).select();
        idle();
        assertEquals(activity.getString(R.string.futuro_mini_de_ibovespa).toUpperCase(), text(page(3), R.id.textView_Title));
    }
}
