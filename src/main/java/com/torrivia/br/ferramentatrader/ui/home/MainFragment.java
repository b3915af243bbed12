/*
 * Inflates the home screen and attaches click listeners to its numbered buttons. Most go to one of
 * two navigation listener classes built with the inflated layout and a code:
 * MainNavFeatureListener uses codes 0 to 10 and MainNavListener codes 0 to 9, each code once. Two
 * buttons instead get listeners built with this fragment: FragmentClickListener on button18 and
 * ActionClickListener on button23. The host activity and its content root view are kept in public
 * fields.
 */
package com.torrivia.br.ferramentatrader.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import ui.click.MainNavFeatureListener;
import ui.click.MainNavListener;
import app.expiry.ActionClickListener;
import ui.listeners.FragmentClickListener;

public class MainFragment extends Fragment {

    public static final int defaultValue = 0;

    /* --- Main fragment buttons --- */
    public View button1;
    public View button2;
    public View button3;
    public View button4;
    public View button5;
    public View button6;
    public View button7;
    public View button8;
    public View button9;
    public View button10;
    public View button11;
    public View button12;
    public View button13;
    public View button14;
    public View button15;
    public View button16;
    public View button17;
    public View button18;
    public View button19;
    public View button20;
    public View button21;
    public View button22;
    public View button23;
    public View button24;
    public View rootView;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach is false; the fragment manager places the returned view into container.
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        activity = getActivity();


        // Read from the activity because the inflated view is not attached yet while onCreateView
        // runs.
        rootView = activity.findViewById(android.R.id.content);

        /* --- Get buttons --- */
        button1 = view.findViewById(R.id.btn_1);
        button2 = view.findViewById(R.id.btn_2);
        button3 = view.findViewById(R.id.btn_3);
        button4 = view.findViewById(R.id.btn_4);
        button5 = view.findViewById(R.id.btn_5);
        button6 = view.findViewById(R.id.btn_6);
        button7 = view.findViewById(R.id.btn_7);
        button8 = view.findViewById(R.id.btn_8);
        button9 = view.findViewById(R.id.btn_9);
        button10 = view.findViewById(R.id.btn_10);
        button11 = view.findViewById(R.id.btn_11);
        button12 = view.findViewById(R.id.btn_12);
        button13 = view.findViewById(R.id.btn_13);
        button14 = view.findViewById(R.id.btn_14);
        button15 = view.findViewById(R.id.btn_15);
        button16 = view.findViewById(R.id.btn_16);
        button17 = view.findViewById(R.id.btn_17);
        button18 = view.findViewById(R.id.btn_18);
        button19 = view.findViewById(R.id.btn_19);
        button20 = view.findViewById(R.id.btn_20);
        button21 = view.findViewById(R.id.btn_21);
        button22 = view.findViewById(R.id.btn_22);
        button23 = view.findViewById(R.id.btn_23);
        button24 = view.findViewById(R.id.btn_24);


        // The navigation listeners receive the inflated view, not the fragment, and their codes do
        // not follow button order. For example, button1 takes MainNavFeatureListener 0, button2
        // takes MainNavListener 5, and button24 takes MainNavFeatureListener 6. Within each class
        // every code appears on exactly one button, so a class and code pair identifies a single
        // target.
        button1.setOnClickListener(new MainNavFeatureListener(view, 0));
        button2.setOnClickListener(new MainNavListener(view, 5));
        button3.setOnClickListener(new MainNavListener(view, 6));
        button4.setOnClickListener(new MainNavFeatureListener(view, 7));
        button5.setOnClickListener(new MainNavListener(view, 7));
        button6.setOnClickListener(new MainNavFeatureListener(view, 8));
        button7.setOnClickListener(new MainNavListener(view, 8));
        button8.setOnClickListener(new MainNavFeatureListener(view, 9));
        button9.setOnClickListener(new MainNavListener(view, 9));
        button10.setOnClickListener(new MainNavFeatureListener(view, 10));
        // From button11 to button17 the classes alternate with rising codes: MainNavListener 0,
        // MainNavFeatureListener 1, MainNavListener 1, and so on up to MainNavListener 3 on
        // button17.
        button11.setOnClickListener(new MainNavListener(view, 0));
        button12.setOnClickListener(new MainNavFeatureListener(view, 1));
        button13.setOnClickListener(new MainNavListener(view, 1));
        button14.setOnClickListener(new MainNavFeatureListener(view, 2));
        button15.setOnClickListener(new MainNavListener(view, 2));
        button16.setOnClickListener(new MainNavFeatureListener(view, 3));
        button17.setOnClickListener(new MainNavListener(view, 3));
        // Unlike its neighbours, button18's listener is constructed with this fragment rather than
        // with the layout view.
        button18.setOnClickListener(new FragmentClickListener(this));
        button19.setOnClickListener(new MainNavListener(view, 4));
        button20.setOnClickListener(new MainNavFeatureListener(view, 4));
        button22.setOnClickListener(new MainNavFeatureListener(view, 5));
        button23.setOnClickListener(new ActionClickListener(this));
        button24.setOnClickListener(new MainNavFeatureListener(view, 6));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
