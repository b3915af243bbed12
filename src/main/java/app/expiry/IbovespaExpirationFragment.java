/*
 * Builds the Ibovespa future tab. It inflates a shared layout, titles it and finds which row of
 * the 2022 code arrays covers today's date, so that its code appears in the subtitle. It then
 * fills three sections from string-array resources: a characteristics list, the 2021 list and the
 * 2022 list. Each section starts hidden and has a toggle button and a hide button, which get this
 * fragment and a section index. toggleExpansion opens or closes a section, and the arrow button's
 * rotation is the only record of whether that section is open.
 */
package app.expiry;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ui.adapters.CaracAdapter;
import app.adapter.ExpirationAdapter;
import model.CaracItem;
import model.ExpirationItem;
import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

public class IbovespaExpirationFragment extends Fragment {
  public static final int DEFAULT_FLAG = 0;

  public MessageDisplay helper;

  public Activity activity;

  /**
   * Each layout pairs with the toggle button of its own section. toggleExpansion receives one of
   * each and reads the button's rotation to decide whether the layout opens or closes.
   */
  public View expandCaracLayout;
  public View expand2022Layout;
  public View expand2021Layout;

  public NestedScrollView scrollView;

  public ImageButton toggleCaracButton;
  public ImageButton toggle2022Button;
  public ImageButton toggle2021Button;

  public ExpirationAdapter adapter2022;
  public ExpirationAdapter adapter2021;

  public IbovespaExpirationFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is inflated with attachToRoot false because the fragment framework attaches the
    // returned view itself. MiniDolarExpirationFragment inflates the same layout, so the two tabs
    // share every view id below.
    View view = inflater.inflate(R.layout.fragment_futures_expiration_tab, container, false);

    activity = getActivity();

    // The cast throws ClassCastException if the host activity is not a FragmentActivity.
    helper = new MessageDisplay((FragmentActivity) activity);

    TextView title = view.findViewById(R.id.textView_Title);
    // toUpperCase with no argument uses the device's default locale.
    title.setText(getString(R.string.futuro_de_ibovespa).toUpperCase());
    TextView subTitle = view.findViewById(R.id.textView_SubTitle);
    String[] ind22codes;
    String[] ind22startDates;
    String[] ind22endDates;

    String currentCod = "";
    String codeClaim = getString(R.string.codigo_atual);
    // The three 2022 arrays are read in parallel by index, so the start and end arrays need at
    // least as many entries as the code array.
    ind22codes = activity.getResources().getStringArray(R.array.vencimentos_ind_codigo22);
    ind22startDates = activity.getResources().getStringArray(R.array.vencimentos_ind_inicio22);
    ind22endDates = activity.getResources().getStringArray(R.array.vencimentos_ind_fim22);

    // The loop starts at 0, so every row that the 2022 list below shows can be picked. A later
    // matching row overwrites an earlier one. If no row matches, the code
    // stays empty.
    for (int i = 0; i < ind22codes.length; i++) {
      String code = ind22codes[i];
      String start = ind22startDates[i];
      String end = ind22endDates[i];

      // A new formatter is built for each row and uses the default locale and time zone. Parsing a
      // dd/MM/yyyy string gives midnight of that day, so every comparison below is a whole-day
      // comparison.
      SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
      Date startDate = null;
      Date endDate = null;
      try {
        startDate = formatter.parse(start);
        endDate = formatter.parse(end);
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // Both bounds are inclusive: today, at its midnight, must be at or after the start and at
      // or before the end.
      Date today = formatter.parse(formatter.format(new Date()), new ParsePosition(0));
      // For a row whose end string is today's date, the end check is true through equals and the
      // start check is true through after, so the row's code is taken. A row that ended the day
      // before fails the before/equals test and is skipped.
      if ((today.after(startDate) || today.equals(startDate)) && (today.before(endDate) || today.equals(endDate)))
        currentCod = code;
    }
    // If no row matched, the subtitle is the label followed by " : " and nothing after it.
    subTitle.setText(String.format("%s : %s", codeClaim, currentCod));

    //EXPANSION LAYOUT CARAC
    toggleCaracButton = view.findViewById(R.id.bt_toggle_carac);
    Button hideCaracButton = view.findViewById(R.id.bt_hide_carac);
    expandCaracLayout = view.findViewById(R.id.lyt_expand_carac);
    // toggleExpansion expands when the button's rotation is exactly 0, so the button must start
    // unrotated for the first click to open this hidden section.
    expandCaracLayout.setVisibility(View.GONE);

    // Sections are indexed 0 for characteristics, 1 for 2021 and 2 for 2022. The toggle button and
    // the hide button of a section get the same index.
    toggleCaracButton.setOnClickListener(new IbovespaExpandListener(this, 0));
    hideCaracButton.setOnClickListener(new IbovespaHideListener(this, 0));

    RecyclerView recyclerView = view.findViewById(R.id.recyclerView_carac);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    // With nested scrolling off, the enclosing NestedScrollView receives the scroll gestures, so
    // the list moves with the page rather than scrolling on its own.
    recyclerView.setNestedScrollingEnabled(false);

    String[] titles = activity.getResources().getStringArray(R.array.vencimentos_ind_titles);
    String[] descriptions = activity.getResources().getStringArray(R.array.vencimentos_ind_desc);

    ArrayList<CaracItem> itemList = new ArrayList<>();
    // The loop bound is titles.length, so descriptions needs at least that many entries. Every row
    // gets type 2, and position stores its index.
    for (int i = 0; i < titles.length; i++) {
      CaracItem newItem = new CaracItem();
      newItem.type = 2;
      newItem.position = i;
      newItem.title = titles[i];
      newItem.description = descriptions[i];
      itemList.add(newItem);
    }

    CaracAdapter recyclerViewAdapter = new CaracAdapter(getContext(), itemList);
    recyclerView.setAdapter(recyclerViewAdapter);

    //EXPANSION LAYOUT 2021
    toggle2021Button = view.findViewById(R.id.bt_toggle_2021);
    Button hide2021Button = view.findViewById(R.id.bt_hide_2021);
    expand2021Layout = view.findViewById(R.id.lyt_expand_2021);
    expand2021Layout.setVisibility(View.GONE);

    toggle2021Button.setOnClickListener(new IbovespaExpandListener(this, 1));
    hide2021Button.setOnClickListener(new IbovespaHideListener(this, 1));

    RecyclerView recyclerView2021 = view.findViewById(R.id.recyclerView_2021);
    LinearLayoutManager layoutManager2021 = new LinearLayoutManager(getContext());
    recyclerView2021.setLayoutManager(layoutManager2021);
    recyclerView2021.setHasFixedSize(true);
    recyclerView2021.setNestedScrollingEnabled(false);
    ArrayList<ExpirationItem> list2021 = new ArrayList<ExpirationItem>();

    // The 2021 arrays; the current-code lookup above reads the 2022 ones. Both are read from
    // index 0.
    String[] codes = activity.getResources().getStringArray(R.array.vencimentos_ind_codigo21);
    String[] startDates = activity.getResources().getStringArray(R.array.vencimentos_ind_inicio21);
    String[] endDates = activity.getResources().getStringArray(R.array.vencimentos_ind_fim21);

    // startDates and endDates are indexed with each code, so both need at least codes.length
    // entries. The date strings go into the items unparsed; only the current-code lookup parses
    // dates.
    for (int i = 0; i < codes.length; i++) {
      ExpirationItem newItem = new ExpirationItem();
      newItem.code = codes[i];
      newItem.start = startDates[i];
      newItem.end = endDates[i];
      list2021.add(newItem);
    }

    recyclerView2021.setAdapter(adapter2021 = new ExpirationAdapter(getContext(), list2021));
    adapter2021.clickListener = (view1, position) -> {

    };

    //EXPANSION LAYOUT 2022
    toggle2022Button = view.findViewById(R.id.bt_toggle_2022);
    Button hide2022Button = view.findViewById(R.id.bt_hide_2022);
    expand2022Layout = view.findViewById(R.id.lyt_expand_2022);
    expand2022Layout.setVisibility(View.GONE);

    toggle2022Button.setOnClickListener(new IbovespaExpandListener(this, 2));
    hide2022Button.setOnClickListener(new IbovespaHideListener(this, 2));

    RecyclerView recyclerView2022 = view.findViewById(R.id.recyclerView_2022);
    LinearLayoutManager layoutManager2022 = new LinearLayoutManager(getContext());
    recyclerView2022.setLayoutManager(layoutManager2022);
    recyclerView2022.setHasFixedSize(true);
    recyclerView2022.setNestedScrollingEnabled(false);
    ArrayList<ExpirationItem> list2022 = new ArrayList<ExpirationItem>();

    // The 2021 local variables are reassigned here. list2021 already holds its own items, so the
    // 2021 section is unchanged.
    codes = activity.getResources().getStringArray(R.array.vencimentos_ind_codigo22);
    startDates = activity.getResources().getStringArray(R.array.vencimentos_ind_inicio22);
    endDates = activity.getResources().getStringArray(R.array.vencimentos_ind_fim22);

    for (int i = 0; i < codes.length; i++) {
      ExpirationItem newItem = new ExpirationItem();
      newItem.code = codes[i];
      newItem.start = startDates[i];
      newItem.end = endDates[i];
      list2022.add(newItem);
    }

    recyclerView2022.setAdapter(adapter2022 = new ExpirationAdapter(getContext(), list2022));
    adapter2022.clickListener = (view12, position) -> {

    };

    scrollView = view.findViewById(R.id.nested_scroll_view);


    return view;
  }

  /**
   * Opens or closes one section and turns its arrow button. A rotation of exactly 0 animates the
   * button to 180 over 200 ms and expands the layout. Any other rotation animates it back to 0 and
   * collapses the layout. A click during the animation reads a value between 0 and 180, which is
   * not 0, so it collapses.
   */
  public final void toggleExpansion(View imageButton, View expansionLayout) {
    float rotation = imageButton.getRotation();
    // The animator is created before the branch, so the 200 ms duration applies to whichever
    // rotation the branch sets.
    ViewPropertyAnimator viewPropertyAnimator = imageButton.animate().setDuration(200);
    boolean toggleState;
    if (rotation == 0) {
      viewPropertyAnimator.rotation(180);
      toggleState = true;
    }
    else {
      viewPropertyAnimator.rotation(0);
      toggleState = false;
    }
    if (toggleState) {
      // Expanding passes this fragment and the layout to an ExpandEndListener. Collapsing takes no
      // listener.
      ViewAnimations.expand(expansionLayout, new ViewAnimations.ExpandEndListener(this, expansionLayout));
    }
    else {
      ViewAnimations.collapse(expansionLayout);
    }
  }

}
