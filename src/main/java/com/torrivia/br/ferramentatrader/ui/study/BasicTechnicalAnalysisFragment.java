/*
 * Displays the technical-analysis study entries as a plain vertical list. It reads
 * basico_analise_images, basico_analise_titles and basico_analise_desc in parallel and makes one
 * CaracItem per image, with the item's position set to its index. It binds the items through a
 * CaracAdapter, whose clicks go to a BasicFiisClickListener given this fragment.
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

public class BasicTechnicalAnalysisFragment extends Fragment {

    public static final int INDEX_DEFAULT = 0;
    public Activity activity;
    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public CaracAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_basic_technical_analysis, container, false);
        activity = getActivity();
        context = getContext();
        // This needs an attached fragment, because getActivity() returns null otherwise and this
        // line would throw.
        rootView = activity.findViewById(android.R.id.content);

        recyclerView = view.findViewById(R.id.recyclerView_basico_analise);

        // Create a LinearLayoutManager object to be used with the RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Set a linear layout manager for recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        // Fixed size means content updates do not trigger a re-measure of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Build the list items from the resource arrays
        ArrayList<CaracItem> data = new ArrayList<>();
        TypedArray images = activity.getResources().obtainTypedArray(R.array.basico_analise_images);
        String[] titles = activity.getResources().getStringArray(R.array.basico_analise_titles);
        String[] desc = activity.getResources().getStringArray(R.array.basico_analise_desc);

        // With 4 images the loop yields positions 0 to 3 and reads titles[0..3] and desc[0..3]. A
        // shorter titles or desc array ends the loop with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < images.length(); i++) {
            CaracItem item = new CaracItem();
            // Every item gets type 1 and its array index as position, so position matches the
            // item's place in data.
            item.type = 1;
            item.position = i;
            // A non-reference entry gives -1, and the getDrawable call below then throws
            // Resources.NotFoundException.
            item.imageResId = images.getResourceId(i, -1);
            item.title = titles[i];
            item.description = desc[i];
            item.icon = getResources().getDrawable(item.imageResId, null);
            data.add(item);
        }
        // The TypedArray is released only after all of its entries have been read.
        images.recycle();

        // Set up the RecyclerView
        adapter = new CaracAdapter(context, data);
        recyclerView.setAdapter(adapter);

        adapter.clickListener = new BasicFiisClickListener(BasicTechnicalAnalysisFragment.this);

        return view;
    }

}
