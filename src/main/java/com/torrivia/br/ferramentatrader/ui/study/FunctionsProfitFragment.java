/*
 * Shows the function reference as a searchable vertical list. buildItems turns three parallel
 * resource arrays into CaracItem objects. onCreateView calls it twice: once for allItems, the
 * unchanged source, and once for filteredItems, a separate list that the search rewrites. After
 * every edit of the search bar, the TextWatcher refills filteredItems from allItems by a
 * case-insensitive title substring match. It also slides the message and button icon between their
 * empty and searching states and installs a fresh CaracAdapter on filteredItems. buildItems reads
 * the activity field, so onCreateView must assign that field first.
 */
package com.torrivia.br.ferramentatrader.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import model.CaracItem;
import ui.adapters.CaracAdapter;
import ui.callbacks.FunctionsProfitClickListener;
import ui.listeners.FragmentClickListener;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

public class FunctionsProfitFragment extends Fragment {

    public static final int INDEX_DEFAULT = 0;
    public Activity activity;
    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public CaracAdapter adapter;
    public EditText searchBar;
    public TextView messageView;
    /**
     * This is the full list from buildItems. The watcher only reads it, so clearing the query
     * restores every entry.
     */
    public ArrayList<CaracItem> allItems;
    /**
     * This list is reused across edits: it is cleared and refilled in place, then handed to each
     * new adapter.
     */
    public ArrayList<CaracItem> filteredItems;
    public ImageButton searchButton;

    public MessageDisplay searchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_functions_profit, container, false);
        activity = getActivity();
        context = getContext();

        searchHelper = new MessageDisplay(activity);

        rootView = activity.findViewById(android.R.id.content);

        recyclerView = view.findViewById(R.id.recyclerView_funcoes);

        // Create a LinearLayoutManager object to be used with the RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Set a linear layout manager for recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // activity was assigned above, and buildItems needs it before it reads the resource
        // arrays.
        allItems = buildItems();

        // Set up the RecyclerView
        adapter = new CaracAdapter(getContext(), allItems);
        recyclerView.setAdapter(adapter);

        // A single shared instance serves this adapter and every adapter the search creates later.
        adapter.clickListener = FunctionsProfitClickListener.INSTANCE;

        searchBar = view.findViewById(R.id.editText_search_bar);
        messageView = view.findViewById(R.id.textView_message_funcoes);
        searchButton = view.findViewById(R.id.bt_search_bar);
        filteredItems = new ArrayList<>();

        // This builds a second set of CaracItem objects, separate from allItems. The first edit
        // clears it and refills it with allItems' own items.
        filteredItems = buildItems();

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query and each title are lowercased with the same default locale, so the
                // match ignores case. For example, "MA" matches a title "Max".
                String searchText = searchBar.getText().toString().toLowerCase(Locale.getDefault());
                // The list is cleared before either branch, so each edit rebuilds the result from
                // allItems rather than narrowing the previous result.
                filteredItems.clear();
                // For an empty query, every item is shown and the idle message and search icon
                // return. These animations replay on each edit that leaves the bar empty.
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
                    // This runs when the text leaves empty, also by a paste of several characters,
                    // not at one character after deleting. The icon and message swaps do not replay
                    // on every keystroke.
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
                    // The scan runs in allItems order, so results keep the resource order. With
                    // titles "Max" and "Min", the query "ax" keeps only "Max", and a query that
                    // matches nothing leaves an empty list.
                    for (CaracItem current : allItems) {
                        if (current.title.toLowerCase(Locale.getDefault()).contains(searchText)) {
                            filteredItems.add(current);
                        }
                    }
                }
                // A new adapter is built on every edit and replaces the field, so code reading
                // adapter gets the one now shown. The shared listener is set on it just as on the
                // first adapter.
                adapter = new CaracAdapter(getContext(), filteredItems);
                recyclerView.setAdapter(adapter);
                adapter.clickListener = FunctionsProfitClickListener.INSTANCE;
            }
        });

        searchButton.setOnClickListener(new FragmentClickListener(FunctionsProfitFragment.this));

        return view;
    }

    /**
     * Returns a new list on each call, with new CaracItem and Drawable objects. It needs the
     * activity field set and the fragment attached. It throws if titles or desc is shorter than
     * images, or if an image entry is not a drawable reference.
     */
    public final ArrayList<CaracItem> buildItems() {
        ArrayList<CaracItem> items = new ArrayList<>();
        // Get functions list from resources
        TypedArray images = activity.getResources().obtainTypedArray(R.array.funcoes_images);
        String[] titles = activity.getResources().getStringArray(R.array.funcoes_titles);
        String[] desc = activity.getResources().getStringArray(R.array.funcoes_desc);
        // Builds a list of items with given info
        for (int i = 0; i < images.length(); i++) {
            CaracItem item = new CaracItem();
            item.type = 1;
            item.position = i;
            item.imageResId = images.getResourceId(i, -1);
            item.title = titles[i];
            item.description = desc[i];
            item.icon = getResources().getDrawable(item.imageResId, null);
            items.add(item);
        }
        // The array is recycled only once the loop has read every entry, and before the list is
        // returned.
        images.recycle();
        return items;
    }

}
