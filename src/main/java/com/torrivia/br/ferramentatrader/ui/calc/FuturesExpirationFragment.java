package com.torrivia.br.ferramentatrader.ui.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torrivia.br.ferramentatrader.R;

import tabs.FuturesTabConfiguration;

import adapters.FuturesPagerAdapter;

/**
 * Hosts a ViewPager2 whose pages come from FuturesPagerAdapter, with a TabLayout kept in step with
 * the pager.
 */
public class FuturesExpirationFragment extends Fragment {
    public static final int ZERO_VALUE = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_futures_expiration, container, false);

        FragmentActivity activity = getActivity();
        ViewPager2 viewPager2 = view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager2.setAdapter(new FuturesPagerAdapter(activity));

        // attach() must run after setAdapter(), because the mediator throws if the pager has no
        // adapter. FuturesTabConfiguration gets this fragment and configures each tab.
        new TabLayoutMediator(tabLayout, viewPager2, new FuturesTabConfiguration(this)).attach();
        return view;
    }
}
