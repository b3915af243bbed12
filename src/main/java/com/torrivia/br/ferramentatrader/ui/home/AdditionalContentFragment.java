/*
 * Inflates the additional content layout and attaches listeners to three views. The image and
 * fbButton share AdditionalContentClickListener with codes 0 and 1, while ytButton gets an
 * ActionClickListener. Each listener receives this fragment.
 */
package com.torrivia.br.ferramentatrader.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import com.torrivia.br.ferramentatrader.R;

import ui.click.AdditionalContentClickListener;
import app.expiry.ActionClickListener;

public class AdditionalContentFragment extends Fragment {

    public View rootView;
    public MaterialButton ytButton;
    public MaterialButton fbButton;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_additional_content, container, false);

        activity = getActivity();

        // Looked up on the activity, not on view, since the inflated layout is not attached to the
        // window during onCreateView.
        rootView = activity.findViewById(android.R.id.content);

        ImageView adImage = view.findViewById(R.id.image);
        // Code 0 here and code 1 on fbButton select between two behaviours of the same listener
        // class.
        adImage.setOnClickListener(new AdditionalContentClickListener(this, 0));
        ytButton =  view.findViewById(R.id.bt_yt);
        fbButton =  view.findViewById(R.id.bt_fb);

        ytButton.setOnClickListener(new ActionClickListener(this));
        fbButton.setOnClickListener(new AdditionalContentClickListener(this, 1));

        return view;

    }

}
