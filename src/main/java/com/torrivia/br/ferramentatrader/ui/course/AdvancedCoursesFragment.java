/*
 * Inflates the advanced courses layout and repurposes the host activity's floating action button,
 * giving it a cart icon, an animation and a click listener tied to this fragment. The host
 * activity is stored in onAttach, which the fragment lifecycle runs before onCreateView reads it.
 */
package com.torrivia.br.ferramentatrader.ui.course;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrivia.br.ferramentatrader.R;

import listeners.FabClickListener;

import anim.FabAnimations;

public class AdvancedCoursesFragment extends Fragment {

    public Activity activity;
    public static final int unset = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_advanced_courses, viewGroup, false);
        // The button belongs to the activity's layout, not the inflated view, so it is looked up
        // through the stored activity.
        FloatingActionButton floatingActionButton = this.activity.findViewById(R.id.fab_main);
        floatingActionButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_shopping_cart, null));
        FabAnimations.animate(floatingActionButton, 200);
        floatingActionButton.setOnClickListener(new FabClickListener(this));
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves the field unchanged.
        if (context instanceof Activity) activity = (Activity) context;
    }
}
