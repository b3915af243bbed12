/*
 * Shows the indicator names in a single-column grid that the user can search. buildItems makes one
 * CaracItem per string in indicadores_titles, holding only its index and title. allItems keeps the
 * full list, and filteredItems holds a separate copy that the search rewrites. Each edit of the
 * search bar refills filteredItems by a case-insensitive title substring match and animates the
 * message and button between their idle and searching states. It then swaps in a new
 * ItemGridAdapter, whose clicks go to the shared IndicatorsClickListener.INSTANCE.
 */
package com.torrivia.br.ferramentatrader.ui.study;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import model.CaracItem;
import model.GridSpacingDecoration;
import ui.adapters.ItemGridAdapter;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.expiry.ActionClickListener;
import app.navigation.IndicatorsClickListener;

import app.ui.MessageDisplay;
import app.ui.BrowserUtils;
import app.ui.ViewAnimations;

public class IndicatorsFragment extends Fragment {

    public static final int INDEX_DEFAULT = 0;
    public Activity activity;
    public Context context;

    public View rootView;
    public MessageDisplay searchHelper;
    public ImageButton searchButton;
    public EditText searchBar;
    public TextView messageView;
    /**
     * This is the unfiltered source. It is declared as a List but always holds the ArrayList that
     * buildItems returns.
     */
    public List<CaracItem> allItems;
    /**
     * This list is cleared and refilled in place on each edit, and every new adapter is built on
     * this same list.
     */
    public ArrayList<CaracItem> filteredItems;

    public RecyclerView recyclerView;
    public ItemGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_indicators, container, false);
        activity = getActivity();
        context = getContext();

        searchHelper = new MessageDisplay(activity);

        rootView = activity.findViewById(android.R.id.content);

        recyclerView = view.findViewById(R.id.recyclerView);

        // A span count of 1 gives one column, so the grid lays out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);

        // Set a single-column grid layout manager for recyclerView
        recyclerView.setLayoutManager(gridLayoutManager);

        // The decoration's span count of 1 matches the layout manager's. The 3 dp spacing goes
        // through BrowserUtils.dpToPx for this context.
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, BrowserUtils.dpToPx(context, 3), true));
        recyclerView.setHasFixedSize(true);

        allItems = buildItems();

        // Set up the RecyclerView
        adapter = new ItemGridAdapter(context, (ArrayList<CaracItem>) allItems);
        recyclerView.setAdapter(adapter);

        adapter.clickListener = IndicatorsClickListener.INSTANCE;

        searchBar = view.findViewById(R.id.editText_search_bar);
        messageView = view.findViewById(R.id.textView_message_indicators);
        searchButton = view.findViewById(R.id.bt_search_bar);
        filteredItems = new ArrayList<>();

        // These are fresh objects, separate from allItems. The first edit replaces them with
        // allItems' own items.
        filteredItems = buildItems();

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query and each title are lowercased in the same default locale, so "RSI"
                // matches a title "rsi diver".
                String searchText = searchBar.getText().toString().toLowerCase(Locale.getDefault());
                // The list is cleared first, so every edit filters the full list again; deleting
                // characters widens the result.
                filteredItems.clear();
                if (searchText.length() == 0) {
                    filteredItems.addAll(allItems);
                    //showMessagePlease
                    ViewAnimations.slideOut(messageView);
                    messageView.setText(getString(R.string.todos_items));
                    ViewAnimations.slideIn(messageView);
                    //showSearchButton
                    ViewAnimations.slideOut(searchButton);
                    searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));
                    ViewAnimations.slideIn(searchButton);
                } else {
                    // This runs only when the text leaves empty, also by a paste of several
                    // characters, so the close icon and results message are not re-animated on every
                    // keystroke.
                    if (!messageView.getText().toString().equals(getString(R.string.resultados_da_pesquisa))) {
                        //showCloseButton
                        ViewAnimations.slideOut(searchButton);
                        searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close));
                        ViewAnimations.slideIn(searchButton);
                        //showMessageResutls
                        ViewAnimations.slideOut(messageView);
                        messageView.setText(getString(R.string.resultados_da_pesquisa));
                        ViewAnimations.slideIn(messageView);
                    }
                    // Results keep the order of allItems. A query that matches no title leaves
                    // filteredItems empty, and an empty grid is shown.
                    for (CaracItem current : allItems) {
                        if (current.title.toLowerCase(Locale.getDefault()).contains(searchText)) {
                            filteredItems.add(current);
                        }
                    }
                }
                // Each edit replaces the adapter field, so it always refers to the adapter
                // currently shown. The shared listener is reassigned each time.
                adapter = new ItemGridAdapter(context, filteredItems);
                recyclerView.setAdapter(adapter);
                adapter.clickListener = IndicatorsClickListener.INSTANCE;
            }
        });

        // Clicks on the search button are handled by an ActionClickListener built with this
        // fragment.
        searchButton.setOnClickListener(new ActionClickListener(IndicatorsFragment.this));

        return view;
    }

    /**
     * Only position and title are set, so no images, descriptions or TypedArray are involved. An
     * empty indicadores_titles array yields an empty list. The method reads the activity field,
     * which onCreateView assigns before calling it.
     */
    public final ArrayList<CaracItem> buildItems() {
        ArrayList<CaracItem> items = new ArrayList<>();
        String[] titles = activity.getResources().getStringArray(R.array.indicadores_titles);
        for (int i = 0; i < titles.length; i++) {
            CaracItem item = new CaracItem();
            item.position = i;
            item.title = titles[i];
            items.add(item);
        }
        return items;
    }

}
