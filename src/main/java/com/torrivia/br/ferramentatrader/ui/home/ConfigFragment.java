/*
 * Builds the settings screen: it reads a saved theme flag to preset a switch, shows the package
 * version name, and attaches a click listener to each of eight rows. The rows are split between
 * ConfigClickListener and ConfigShareListener, and each class is used with codes 0 to 3 exactly
 * once. A row's action is therefore fixed by its class and code together. Activity, context, a
 * MessageDisplay and AdPreferences are created first and kept in public fields next to the views.
 */
package com.torrivia.br.ferramentatrader.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.torrivia.br.ferramentatrader.R;

import ui.click.ConfigClickListener;
import ui.click.ConfigShareListener;
import app.expiry.CheckedChangeListener;
import app.ui.AdPreferences;
import app.ui.MessageDisplay;

public class ConfigFragment extends Fragment {

    /* --- Switch button to choice New Theme (night mode) --- */
    public SwitchCompat themeSwitch;

    /* --- Actions buttons --- */
    public View websiteView;
    public View policyView;
    public View shareView;
    public View credit2View;
    public View credit3View;
    public View noticeView;
    public View credit1View;
    public View rootView;
    public View removeAdsView;

    public Activity activity;
    public Context context;
    public AdPreferences preferences;

    public MessageDisplay messenger;

    /* --- Packageinfo --- */
    public String versionName;

    /* --Variaveis para definir parametros --- */
    public static final int defaultValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_config, container, false);

        activity = getActivity();
        context = getContext();
        messenger = new MessageDisplay(activity);
        preferences = new AdPreferences(context);
        rootView = activity.findViewById(android.R.id.content);

        themeSwitch = view.findViewById(R.id.switch_theme);

        // Set from the stored "_.NIGHT_MODE" boolean, defaulting to false when absent. This
        // happens before the change listener is attached, so restoring the state does not fire
        // that listener.
        themeSwitch.setChecked(preferences.sharedPreferences.getBoolean(
                "_.NIGHT_MODE", false));
        themeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        // If the package lookup fails, the stack trace is printed and versionName stays null.
        // TextView treats null as empty text, so the version label below is simply blank.
        try {
            // Flags 0 asks for basic PackageInfo only, which already carries versionName.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppCompatTextView textViewVersion = view.findViewById(R.id.textView_version);
        textViewVersion.setText(versionName);

        /* --- Remove anuncios --- */
        removeAdsView = view.findViewById(R.id.lyt_remove_ads);
        // Example of the split: code 0 of ConfigClickListener is this row, while code 0 of
        // ConfigShareListener is the website row.
        removeAdsView.setOnClickListener(new ConfigClickListener(this, 0));

            /* --- execute eventos to actions buttons --- */
        websiteView = view.findViewById(R.id.lyt_website);
        websiteView.setOnClickListener(new ConfigShareListener(this, 0));

        /* --- Actions buttons (Politica de privacidade) --- */
        policyView = view.findViewById(R.id.lyt_policy_privacy);
        policyView.setOnClickListener(new ConfigClickListener(this, 1));

        /* --- Actions buttons (Compartilhar) --- */
        shareView = view.findViewById(R.id.lyt_compartilhar);
        shareView.setOnClickListener(new ConfigShareListener(this, 1));

        /* --- Actions buttons (Aviso importante) --- */
        noticeView = view.findViewById(R.id.lyt_aviso);
        noticeView.setOnClickListener(new ConfigClickListener(this, 2));

        credit1View = view.findViewById(R.id.lyt_credit1);
        credit2View = view.findViewById(R.id.lyt_credit2);
        credit3View = view.findViewById(R.id.lyt_credit3);
        // The credit rows alternate classes: credit1 and credit3 use ConfigShareListener codes 2
        // and 3, while credit2 uses ConfigClickListener code 3.
        credit1View.setOnClickListener(new ConfigShareListener(this, 2));
        credit2View.setOnClickListener(new ConfigClickListener(this, 3));
        credit3View.setOnClickListener(new ConfigShareListener(this, 3));

        return view;
    }

}
