package com.torrivia.br.ferramentatrader;

// THROWAWAY layout check of the resources helper: not to be committed.

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZzLayoutInflateCheck {

    static final String W = "android.widget.", M = "com.google.android.material.";
    static final String TV = W + "TextView", BT = W + "Button", IB = W + "ImageButton", IV = W + "ImageView",
            ET = W + "EditText", V = "android.view.View", MB = M + "button.MaterialButton",
            TG = M + "button.MaterialButtonToggleGroup", TIL = M + "textfield.TextInputLayout",
            TIE = M + "textfield.TextInputEditText", SW = "androidx.appcompat.widget.SwitchCompat",
            ACT = "androidx.appcompat.widget.AppCompatTextView", NSV = "androidx.core.widget.NestedScrollView",
            RV = "androidx.recyclerview.widget.RecyclerView", WV = "android.webkit.WebView",
            PB = W + "ProgressBar", STUB = "android.view.ViewStub", CARD = "androidx.cardview.widget.CardView",
            VG = "android.view.ViewGroup", LL = W + "LinearLayout";

    static Map<String, String> ids(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Map<String, String>> expected() {
        Map<String, Map<String, String>> e = new LinkedHashMap<>();
        e.put("dialog_info", ids("title", TV, "content", TV, "bt_close", V));
        e.put("dialog_modal_image", ids("close", V, "title", TV, "subtitle", TV, "image", IV));
        e.put("dialog_thank_you", ids("dialog_thankyou_bt_ok", V));
        e.put("layout_snackbar_image", ids("tv_message", TV, "icon", IV, "bt_close", V));
        e.put("layout_toast_custom", ids("custom_toast_layout_id", VG, "text_layout_custom_toast", TV));
        e.put("layout_toast_text", ids("message", TV, "icon", IV, "parent_view", CARD));
        e.put("layout_no_internet", ids("lyt_no_internet", V, "bt_retry", V));
        for (String n : new String[]{"fragment_calendar", "fragment_map_crypto", "fragment_map_forex"})
            e.put(n, ids("viewStub_no_connection", STUB, "progress_bar", PB, "webview", WV));
        Map<String, String> fibo = ids("lyt_canvas_risco", IV, "bt_group", TG, "bt_alta", MB, "bt_baixa", MB, "btn_calc", MB,
                "switch_fibo", SW, "editText_lyt_high", TIL, "editText_lyt_low", TIL, "editText_lyt_custom", TIL,
                "editText_high", TIE, "editText_low", TIE, "editText_custom", TIE, "appCompatTextView5", TV);
        for (int i = 1; i <= 8; i++) { fibo.put("ve" + i, TV); fibo.put("ne" + i, TV); fibo.put("vr" + i, TV); fibo.put("nr" + i, TV); }
        e.put("fragment_calc_fibo", fibo);
        e.put("fragment_calc_magic_number", ids("btn_calc", MB, "editText_p_cota", TIE, "editText_div_m", TIE, "res_magic_number", TV));
        e.put("fragment_calc_monthly_income", ids("btn_calc", MB, "editText_rmd", TIE, "editText_p_cota", TIE, "editText_div_m", TIE, "res_monthly_income", TV));
        Map<String, String> pivot = ids("subtitle", TV, "data", TV, "preco", TV, "fab_refresh", M + "floatingactionbutton.ExtendedFloatingActionButton");
        for (int i = 1; i <= 5; i++) { pivot.put("t1v" + i, TV); pivot.put("t2v" + i, TV); }
        e.put("fragment_calc_pivot", pivot);
        e.put("fragment_calc_risk_gain", ids("nested_scroll_view", NSV, "lyt_canvas_risco", IV, "switch_prop", SW,
                "bt_group_pre", TG, "bt_group_side", TG, "bt_1_1", MB, "bt_2_1", MB, "bt_3_1", MB, "bt_compra", MB, "bt_venda", MB,
                "bt_ganho_sub", MB, "bt_ganho_add", MB, "bt_risco_add", MB, "bt_risco_sub", MB, "bt_linha_inverter", MB, "btn_calc", MB,
                "editText_entrada", TIE, "editText_stop", TIE, "textView_ganho_prop", TV, "textView_risco_prop", TV,
                "textView_res_linha_alvo", TV, "textView_res_ganho", TV, "textView_res_linha_stop", TV, "textView_res_risco", TV,
                "subtitle", TV, "appCompatTextView3", TV));
        e.put("fragment_futures_expiration", ids("view_pager", "androidx.viewpager2.widget.ViewPager2", "tab_layout", M + "tabs.TabLayout"));
        Map<String, String> tab = ids("textView_Title", TV, "textView_SubTitle", TV, "nested_scroll_view", NSV);
        for (String k : new String[]{"carac", "2021", "2022"}) { tab.put("bt_toggle_" + k, IB); tab.put("bt_hide_" + k, BT); tab.put("lyt_expand_" + k, V); tab.put("recyclerView_" + k, RV); }
        e.put("fragment_futures_expiration_tab", tab);
        e.put("fragment_webview", ids("searchBar_frag_webview", V, "editText_search_bar", TV, "bt_search_bar", V,
                "obView_frag_webview", "com.torrivia.br.ferramentatrader.ui.templates.ObservableWebView",
                "navigation_layout_frag_webview_int", M + "bottomnavigation.BottomNavigationView"));
        e.put("layout_course_lesson", ids("lesson_progress_bar", PB, "btn_back", BT, "btn_next", BT, "webview_aula", WV, "title", ACT));
        e.put("fragment_config", ids("switch_theme", SW, "textView_version", ACT, "lyt_remove_ads", V, "lyt_website", V,
                "lyt_policy_privacy", V, "lyt_compartilhar", V, "lyt_aviso", V, "lyt_credit1", V, "lyt_credit2", V, "lyt_credit3", V));
        e.put("fragment_additional_content", ids("image", IV, "bt_yt", MB, "bt_fb", MB));
        Map<String, String> main = new LinkedHashMap<>();
        for (int i = 1; i <= 24; i++) main.put("btn_" + i, V);
        e.put("fragment_main", main);
        e.put("fragment_advanced_courses", ids("nested_scroll_view", NSV, "btn_cart", V));
        e.put("fragment_study_basic_fiis", ids("recyclerView_basico_fiis", RV));
        e.put("fragment_study_basic_programming", ids("recyclerView_basico_prog", RV));
        e.put("fragment_study_basic_technical_analysis", ids("recyclerView_basico_analise", RV));
        e.put("fragment_study_functions_profit", ids("recyclerView_funcoes", RV, "editText_search_bar", ET, "textView_message_funcoes", TV, "bt_search_bar", IB));
        e.put("fragment_indicators", ids("recyclerView", RV, "editText_search_bar", ET, "textView_message_indicators", TV, "bt_search_bar", IB));
        e.put("fragment_patterns_chart", ids("recyclerView", RV, "editText_search_bar", ET, "textView_message_chart", TV, "bt_search_bar", IB));
        e.put("fragment_patterns_candlestick", ids("recyclerView", RV, "editText_search_bar", ET, "textView_message_candlestick", TV, "bt_search_bar", IB));
        e.put("fragment_order_types", ids("lyt_canvas_risco", IV, "bt_group_side", TG, "bt_group_type", TG, "bt_compra", MB,
                "bt_venda", MB, "bt_stop", MB, "bt_limite", MB, "appCompatTextView3", TV, "textView_desc", TV, "textView_tipo", TV));
        return e;
    }

    static int res(AppCompatActivity a, String type, String name) {
        int id = a.getResources().getIdentifier(name, type, a.getPackageName());
        assertNotEquals(type + "/" + name, 0, id);
        return id;
    }

    static void check(AppCompatActivity a, String layout, View root, Map<String, String> ids) throws Exception {
        for (Map.Entry<String, String> en : ids.entrySet()) {
            View v = root.findViewById(res(a, "id", en.getKey()));
            assertNotNull(layout + ": " + en.getKey(), v);
            assertTrue(layout + ": " + en.getKey() + " is " + v.getClass(), Class.forName(en.getValue()).isInstance(v));
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity a = c.setup().get();
        Map<String, Map<String, String>> e = expected();
        FrameLayout parent = new FrameLayout(a);
        for (Map.Entry<String, Map<String, String>> en : e.entrySet()) {
            View root = a.getLayoutInflater().inflate(res(a, "layout", en.getKey()), parent, false);
            check(a, en.getKey(), root, en.getValue());
            System.out.println("inflated " + en.getKey());
        }
        View cal = a.getLayoutInflater().inflate(R.layout.fragment_calendar, parent, false);
        assertEquals(R.layout.layout_no_internet, ((ViewStub) cal.findViewById(R.id.viewStub_no_connection)).getLayoutResource());
        System.out.println("layouts checked: " + (e.size() + 1));
    }

    @Test
    public void activityMainAndGraph() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity a = c.create().get();
        a.setContentView(R.layout.activity_main);
        c.start().resume().visible();
        check(a, "activity_main", a.getWindow().getDecorView(), ids(
                "drawer_layout", "androidx.drawerlayout.widget.DrawerLayout", "nav_host_fragment", V,
                "bottomAppBar", M + "bottomappbar.BottomAppBar", "fab_main", M + "floatingactionbutton.FloatingActionButton",
                "adView_banner_bottom", "com.google.android.gms.ads.AdView", "nav_view", M + "navigation.NavigationView"));
        assertNotNull(((com.google.android.material.bottomappbar.BottomAppBar) a.findViewById(R.id.bottomAppBar)).getNavigationIcon());
        NavController nav = ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        NavGraph g = nav.getGraph();
        assertEquals(R.id.nav_home, g.getStartDestinationId());
        int count = 0;
        for (NavDestination d : g) {
            count++;
            System.out.println(a.getResources().getResourceEntryName(d.getId()) + " -> " + ((androidx.navigation.fragment.FragmentNavigator.Destination) d).getClassName()
                    + " '" + d.getLabel() + "' args=" + d.getArguments().keySet());
            Class.forName(((androidx.navigation.fragment.FragmentNavigator.Destination) d).getClassName());
        }
        assertEquals(23, count);
        String[] actions = {"action_nav_home_to_nav_calendar", "action_nav_home_to_nav_basic_fii", "action_nav_home_to_nav_calc_monthly_income",
                "action_nav_home_to_nav_functions_profit", "action_nav_home_to_nav_map_forex", "action_nav_home_to_nav_basic_programming",
                "action_nav_home_to_nav_advanced_courses", "action_nav_home_to_nav_patterns_chart", "action_nav_home_to_nav_order_types",
                "action_nav_home_to_nav_calc_fibo", "action_nav_home_to_nav_basic_technical_analysis", "action_nav_home_to_nav_calc_pivot",
                "action_nav_home_to_nav_calc_magic_number", "action_nav_home_to_nav_map_crypto", "action_nav_home_to_nav_additional_content",
                "action_nav_home_to_nav_config", "action_nav_home_to_nav_patterns_candlestick", "action_nav_home_to_nav_indicators",
                "action_nav_home_to_nav_risk_gain", "action_nav_home_to_nav_futures_expiration"};
        for (String an : actions) {
            NavAction act = g.findNode(R.id.nav_home).getAction(res(a, "id", an));
            assertNotNull(an, act);
            assertEquals(an, "action_nav_home_to_" + a.getResources().getResourceEntryName(act.getDestinationId()));
        }
        assertEquals(R.id.nav_course_lecture, g.findNode(R.id.nav_basic_fii).getAction(R.id.action_nav_basic_fii_to_nav_course_lecture).getDestinationId());
        assertEquals(R.id.nav_course_lecture, g.findNode(R.id.nav_basic_programming).getAction(R.id.action_nav_basic_programming_to_nav_course_lecture).getDestinationId());
        assertEquals(R.id.nav_course_lecture, g.findNode(R.id.nav_basic_technical_analysis).getAction(R.id.action_nav_basic_technical_analysis_to_nav_course_lecture).getDestinationId());
        assertEquals(R.id.nav_lyt_webview, g.findNode(R.id.nav_functions_profit).getAction(R.id.action_nav_functions_profit_to_nav_lyt_webview).getDestinationId());
        assertEquals(R.id.nav_lyt_webview, g.findNode(R.id.nav_indicators).getAction(R.id.action_nav_indicators_to_nav_lyt_webview).getDestinationId());
        assertEquals("", g.findNode(R.id.nav_course_lecture).getArguments().get("courseTitle").getDefaultValue());
        assertNull(g.findNode(R.id.nav_scapp));
        // drawer menu: one item per top-level destination the graph holds
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        assertEquals(21, menu.size());
        for (int i = 0; i < menu.size(); i++) assertNotNull(g.findNode(menu.getItem(i).getItemId()));
        System.out.println("activity_main and graph checked");
    }
}
