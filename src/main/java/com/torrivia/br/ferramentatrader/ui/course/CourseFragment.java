/*
 * Inflates the advanced courses layout and wires its cart button to an ActionClickListener that
 * receives this fragment. It also stores the host activity and that activity's content root view
 * in public fields.
 */
package com.torrivia.br.ferramentatrader.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import app.expiry.ActionClickListener;

public class CourseFragment extends Fragment {



    public View rootView;
    public Activity activity;

    /* --Variaveis para definir parametros --- */
    public static final int defaultValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced_courses, container, false);

        activity = getActivity();

        // Taken from the activity rather than from view, because the inflated layout is not yet
        // attached while onCreateView runs.
        rootView = activity.findViewById(android.R.id.content);

        /* --- Scroll view --- */
        NestedScrollView scrollView = view.findViewById(R.id.nested_scroll_view);

        View cartButton = view.findViewById(R.id.btn_cart);
        cartButton.setOnClickListener(new ActionClickListener(this));


        return view;

    }
}
