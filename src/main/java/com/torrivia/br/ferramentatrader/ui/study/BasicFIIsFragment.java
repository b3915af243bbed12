/*
 * Shows a fixed list of study entries in a vertical RecyclerView, with no search. onCreateView
 * inflates the layout and builds one CaracItem per entry of three parallel resource arrays:
 * images, titles and descriptions. It passes the list to a CaracAdapter, whose clicks go to a
 * BasicFiisClickListener built with this fragment.
 */
package com.torrivia.br.ferramentatrader.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import model.CaracItem;
import ui.adapters.CaracAdapter;
import ui.listeners.BasicFiisClickListener;

import java.util.ArrayList;

public class BasicFIIsFragment extends Fragment {

    public static final int INDEX_DEFAULT = 0;
    public Activity activity;
    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public CaracAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_basic_fiis, container, false);
        activity = getActivity();
        context = getContext();
        // rootView is the activity's content root, not the view inflated above. getActivity() is
        // non-null here only while the fragment is attached.
        rootView = activity.findViewById(android.R.id.content);

        recyclerView = view.findViewById(R.id.recyclerView_basico_fiis);

        // Create a LinearLayoutManager object to be used with the RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Set a linear layout manager for recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        // Adapter changes never alter the RecyclerView's own size, so it can skip re-measuring
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Build the list items from the resource arrays
        ArrayList<CaracItem> data = new ArrayList<>();
        TypedArray images = activity.getResources().obtainTypedArray(R.array.basico_fiis_images);
        String[] titles = activity.getResources().getStringArray(R.array.basico_fiis_titles);
        String[] desc = activity.getResources().getStringArray(R.array.basico_fiis_desc);

        // titles and desc are indexed with the same i, so each must be at least as long as images,
        // or this throws ArrayIndexOutOfBoundsException. For example, 3 images give items at
        // positions 0, 1 and 2.
        for (int i = 0; i < images.length(); i++) {
            CaracItem item = new CaracItem();
            item.type = 1;
            item.position = i;
            // An entry that is not a resource reference yields the default -1, and getDrawable(-1,
            // null) then throws Resources.NotFoundException.
            item.imageResId = images.getResourceId(i, -1);
            item.title = titles[i];
            item.description = desc[i];
            item.icon = getResources().getDrawable(item.imageResId, null);
            data.add(item);
        }
        // This runs only after the loop, because a recycled TypedArray can no longer be read.
        images.recycle();

        // Set up the RecyclerView
        adapter = new CaracAdapter(context, data);
        recyclerView.setAdapter(adapter);

        adapter.clickListener = new BasicFiisClickListener(BasicFIIsFragment.this);

        return view;
    }

}
