/*
 * Lists candlestick patterns in a two-column grid and narrows the list by title as the user types.
 * onCreateView stores the activity and context first, because loadPatterns reads its string and
 * typed arrays through the activity, then loads the full list into allItems and shows it. A
 * TextWatcher rebuilds filteredItems from allItems after every edit, swaps in a new adapter and
 * attaches a new PatternClickListener. Meanwhile the message text and the search button icon
 * switch between an all-items state and a search-results state.
 */
package com.torrivia.br.ferramentatrader.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import adapters.PatternAdapter;
import androidx.core.content.ContextCompat;
import handlers.PatternClickListener;
import model.CaracItem;
import model.GridSpacingDecoration;
import ui.listeners.FragmentClickListener;
import app.ui.BrowserUtils;
import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Study candlestick patterns fragment
 */
public class PatternsCandlestickFragment extends Fragment{

    /**
     * Set in onCreateView before loadPatterns runs; loadPatterns dereferences it, so it must not
     * be null at that point.
     */
    public Activity activity;
    public Context context;

    public RecyclerView recyclerView;
    public List<CaracItem> allItems;
    public ArrayList<CaracItem> filteredItems;
    public PatternAdapter adapter;
    public EditText searchBar;
    public TextView messageText;
    public ImageButton searchButton;
    public MessageDisplay messenger;
    public View contentView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_patterns_candlestick, container, false);

        // Set activity and context references
        activity = getActivity();
        context = getContext();
        messenger = new MessageDisplay(activity);
        contentView = activity.findViewById(android.R.id.content);

        // Initialize and configure the RecyclerView
        recyclerView = root.findViewById(R.id.recyclerView);
        // Two columns, matching the span count of 2 given to GridSpacingDecoration along with a 3
        // dp gap converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, BrowserUtils.dpToPx(context, 3), true));
        recyclerView.setHasFixedSize(true);

        // Load data
        allItems = loadPatterns();

        // Configure the RecyclerView adapter
        adapter = new PatternAdapter(context, (ArrayList<CaracItem>) allItems);
        recyclerView.setAdapter(adapter);
        // The listener goes on the adapter that is now attached; every replacement adapter made in
        // afterTextChanged needs its own.
        adapter.onItemClickListener = new PatternClickListener(this);

        // Search bar setup
        searchBar = root.findViewById(R.id.editText_search_bar);
        messageText = root.findViewById(R.id.textView_message_candlestick);
        searchButton = root.findViewById(R.id.bt_search_bar);
        filteredItems = new ArrayList<>();
        // A second load gives filteredItems its own CaracItem objects; after the first edit it is
        // cleared and holds references taken from allItems instead.
        filteredItems = loadPatterns();

        // Text change listener for the search bar
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both the query and each title are lowercased with the default locale, so
                // matching is a case-insensitive substring test; typing "Do" becomes "do" and
                // keeps any title containing "do", "DO" or "Do".
                String searchText = searchBar.getText().toString().toLowerCase(Locale.getDefault());
                filteredItems.clear();

                // Empty text restores every item, resets the message and turns the button icon
                // back to the search icon.
                if (searchText.length() == 0) {
                    // Display all items when search is empty
                    filteredItems.addAll(allItems);
                    ViewAnimations.slideOut(messageText);
                    messageText.setText(getString(R.string.todos_items));
                    ViewAnimations.slideIn(messageText);
                    ViewAnimations.slideOut(searchButton);
                    searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));
                    ViewAnimations.slideIn(searchButton);
                } else {
                    // Perform a search
                    if (!messageText.getText().toString().equals(getString(R.string.resultados_da_pesquisa))) {
                        // Alterar imagem se for necessário
                        ViewAnimations.slideOut(searchButton);
                        searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close));
                        ViewAnimations.slideIn(searchButton);
                        ViewAnimations.slideOut(messageText);
                        messageText.setText(getString(R.string.resultados_da_pesquisa));
                        ViewAnimations.slideIn(messageText);
                    }
                    // Scanning in allItems order keeps the grid order; when nothing matches,
                    // filteredItems stays empty and the grid shows no items.
                    for (CaracItem item : allItems) {
                        if (item.title.toLowerCase(Locale.getDefault()).contains(searchText)) {
                            filteredItems.add(item);
                        }
                    }
                }

                // Update the adapter
                adapter = new PatternAdapter(context, filteredItems);
                recyclerView.setAdapter(adapter);
                adapter.onItemClickListener = new PatternClickListener(PatternsCandlestickFragment.this);
            }
        });

        // Click listener for the search button
        searchButton.setOnClickListener(new FragmentClickListener(this));
        return root;
    }

    /**
     * Builds one CaracItem per entry of candlestick_images, reading the same index from the icon,
     * title, description and color arrays, so each of those must have at least as many entries or
     * the loop throws. A missing resource id falls back to -1, which getDrawable rejects with an
     * exception.
     */
    public final ArrayList<CaracItem> loadPatterns() {
        ArrayList<CaracItem> itemList = new ArrayList<>();
        TypedArray typedArrayImages = activity.getResources().obtainTypedArray(R.array.candlestick_images);
        TypedArray typedArrayIcons = activity.getResources().obtainTypedArray(R.array.candlestick_icons);
        String[] itemTitles = activity.getResources().getStringArray(R.array.candlestick_titles);
        String[] itemDescriptions = activity.getResources().getStringArray(R.array.candlestick_desc);
        String[] itemColors = activity.getResources().getStringArray(R.array.candlestick_iconColor);

        for (int i = 0; i < typedArrayImages.length(); i++) {
            CaracItem item = new CaracItem();
            // Stores the index in the full list, so an item shown after filtering still carries
            // its original index.
            item.position = i;
            item.imageResource = typedArrayImages.getResourceId(i, -1);
            item.iconResource = typedArrayIcons.getResourceId(i, -1);
            item.title = itemTitles[i];
            item.description = itemDescriptions[i];
            item.iconColor = itemColors[i];
            // The fragment's getResources is used here, which works only while the fragment is
            // attached, as it is during onCreateView.
            Resources resources = getResources();
            item.image = resources.getDrawable(item.imageResource, null);
            item.icon = getResources().getDrawable(item.iconResource, null);

            itemList.add(item);
        }

        // recycle hands the typed arrays back after all ids are read, so they must not be touched
        // after these calls.
        typedArrayImages.recycle();
        typedArrayIcons.recycle();

        return itemList;
    }
}
