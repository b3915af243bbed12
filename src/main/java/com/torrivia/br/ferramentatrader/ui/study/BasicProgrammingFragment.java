/*
 * Lists the programming study entries in a vertical RecyclerView, with no search. onCreateView
 * turns the parallel arrays basico_prog_images, basico_prog_titles and basico_prog_desc into
 * CaracItem objects. It binds them through a CaracAdapter whose clickListener is a
 * BasicProgrammingClickListener holding this fragment.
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
import ui.handlers.BasicProgrammingClickListener;

import java.util.ArrayList;

public class BasicProgrammingFragment extends Fragment {

    public static final int INDEX_DEFAULT = 0;
    public Activity activity;
    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public CaracAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_basic_programming, container, false);
        activity = getActivity();
        context = getContext();
        // This is taken from the host activity, so it is the whole screen's content root, not the
        // view this method returns.
        rootView = activity.findViewById(android.R.id.content);

        recyclerView = view.findViewById(R.id.recyclerView_basico_prog);

        // Create a LinearLayoutManager object to be used with the RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Set a linear layout manager for recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not start nested scrolls with a scrolling
        // ancestor.
        recyclerView.setNestedScrollingEnabled(false);

        // Build the list items from the resource arrays
        ArrayList<CaracItem> data = new ArrayList<>();
        TypedArray images = activity.getResources().obtainTypedArray(R.array.basico_prog_images);
        String[] titles = activity.getResources().getStringArray(R.array.basico_prog_titles);
        String[] desc = activity.getResources().getStringArray(R.array.basico_prog_desc);

        // The item count comes from the images array alone. titles[i] and desc[i] throw
        // ArrayIndexOutOfBoundsException if either array is shorter.
        for (int i = 0; i < images.length(); i++) {
            CaracItem item = new CaracItem();
            item.type = 1;
            item.position = i;
            // -1 is returned for an entry that is not a reference, and getDrawable would then
            // throw Resources.NotFoundException. So every entry must name a drawable.
            item.imageResId = images.getResourceId(i, -1);
            item.title = titles[i];
            item.description = desc[i];
            item.icon = getResources().getDrawable(item.imageResId, null);
            data.add(item);
        }
        // This must follow the loop, because reading a TypedArray after recycle() is not allowed.
        images.recycle();

        // Set up the RecyclerView
        adapter = new CaracAdapter(context, data);
        recyclerView.setAdapter(adapter);

        // The listener is assigned after setAdapter, and it is built with this fragment instance.
        adapter.clickListener = new BasicProgrammingClickListener(BasicProgrammingFragment.this);

        return view;
    }

}
