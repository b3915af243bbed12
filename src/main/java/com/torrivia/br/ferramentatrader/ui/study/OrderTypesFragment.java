/*
 * Shows a study card for one of four order kinds (buy or sell combined with stop or limit) as a
 * title, a type label, a description and an illustration. onCreateView binds the views and gives
 * each of the four buttons an OrderTypesClickListener built with this fragment and a group code.
 * It then clicks buy and then stop so that a card is filled in at start. onOrderTypeClick takes
 * the clicked button as one half of the choice and reads the other half from the opposite toggle
 * group's checked button, so the two groups together pick the card.
 */
package com.torrivia.br.ferramentatrader.ui.study;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.torrivia.br.ferramentatrader.R;

import app.navigation.OrderTypesClickListener;

/**
 * Study order types fragment
 */
public class OrderTypesFragment extends Fragment{

    public Activity activity;
    public ImageView riskCanvas;
    /**
     * Holds the buy and sell buttons; its checked id supplies the side when a type button is
     * clicked.
     */
    public MaterialButtonToggleGroup sideToggleGroup;
    /**
     * Holds the stop and limit buttons; its checked id supplies the type when a side button is
     * clicked.
     */
    public MaterialButtonToggleGroup typeToggleGroup;
    public MaterialButton buyButton;
    public MaterialButton sellButton;
    public MaterialButton stopButton;
    public MaterialButton limitButton;
    public TextView titleText;
    public TextView descriptionText;
    public TextView typeText;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_order_types, container, false);

        // Set activity reference
        activity = getActivity();

        // Initialize views
        riskCanvas = root.findViewById(R.id.lyt_canvas_risco);
        sideToggleGroup = root.findViewById(R.id.bt_group_side);
        typeToggleGroup = root.findViewById(R.id.bt_group_type);
        buyButton = root.findViewById(R.id.bt_compra);
        sellButton = root.findViewById(R.id.bt_venda);
        stopButton = root.findViewById(R.id.bt_stop);
        limitButton = root.findViewById(R.id.bt_limite);
        // titleText and typeText both receive the same combined label in onOrderTypeClick.
        titleText = root.findViewById(R.id.appCompatTextView3);
        descriptionText = root.findViewById(R.id.textView_desc);
        typeText = root.findViewById(R.id.textView_tipo);

        // Set click listeners for buttons (0: side buttons, 1: type buttons)
        buyButton.setOnClickListener(new OrderTypesClickListener(this, 0));
        sellButton.setOnClickListener(new OrderTypesClickListener(this, 0));
        stopButton.setOnClickListener(new OrderTypesClickListener(this, 1));
        limitButton.setOnClickListener(new OrderTypesClickListener(this, 1));

        // Simulate initial button clicks
        buyButton.performClick();
        stopButton.performClick();

        return root;
    }

    /**
     * Handle click events on order type buttons
     *
     * @param v The clicked view
     */
    public void onOrderTypeClick(View v) {
        // The empty strings and zero stay in place when the other group has no matching checked
        // button, for example when getCheckedButtonId returns View.NO_ID because nothing is
        // checked.
        String configType = "";
        String description = "";
        int imageResourceId = 0;

        // Determine the configuration based on the clicked button and toggle states
        if (v == stopButton) {
            if (sideToggleGroup.getCheckedButtonId() == buyButton.getId()) {
                configType = getString(R.string.compra) + " " + getString(R.string.stop);
                description = getString(R.string.ordem_tipo_compra_stop);
                imageResourceId = R.drawable.img_ordem_tipo_compra_stop;
            } else if (sideToggleGroup.getCheckedButtonId() == sellButton.getId()) {
                configType = getString(R.string.venda) + " " + getString(R.string.stop);
                description = getString(R.string.ordem_tipo_venda_stop);
                imageResourceId = R.drawable.img_ordem_tipo_venda_stop;
            }
        } else if (v == limitButton) {
            if (sideToggleGroup.getCheckedButtonId() == buyButton.getId()) {
                configType = getString(R.string.compra) + " " + getString(R.string.limite);
                description = getString(R.string.ordem_tipo_compra_limite);
                imageResourceId = R.drawable.img_ordem_tipo_compra_limite;
            } else if (sideToggleGroup.getCheckedButtonId() == sellButton.getId()) {
                configType = getString(R.string.venda) + " " + getString(R.string.limite);
                description = getString(R.string.ordem_tipo_venda_limite);
                imageResourceId = R.drawable.img_ordem_tipo_venda_limite;
            }
        } else if (v == buyButton) {
            if (typeToggleGroup.getCheckedButtonId() == stopButton.getId()) {
                configType = getString(R.string.compra) + " " + getString(R.string.stop);
                description = getString(R.string.ordem_tipo_compra_stop);
                imageResourceId = R.drawable.img_ordem_tipo_compra_stop;
            } else if (typeToggleGroup.getCheckedButtonId() == limitButton.getId()) {
                configType = getString(R.string.compra) + " " + getString(R.string.limite);
                description = getString(R.string.ordem_tipo_compra_limite);
                imageResourceId = R.drawable.img_ordem_tipo_compra_limite;
            }
        } else if (v == sellButton) {
            if (typeToggleGroup.getCheckedButtonId() == stopButton.getId()) {
                configType = getString(R.string.venda) + " " + getString(R.string.stop);
                description = getString(R.string.ordem_tipo_venda_stop);
                imageResourceId = R.drawable.img_ordem_tipo_venda_stop;
            } else if (typeToggleGroup.getCheckedButtonId() == limitButton.getId()) {
                configType = getString(R.string.venda) + " " + getString(R.string.limite);
                description = getString(R.string.ordem_tipo_venda_limite);
                imageResourceId = R.drawable.img_ordem_tipo_venda_limite;
            }
        }

        // Update UI based on the determined configuration
        if (imageResourceId != 0) {
            riskCanvas.setImageResource(imageResourceId);
        }
        titleText.setText(configType);
        typeText.setText(configType);
        descriptionText.setText(description);
    }
}
