/*
 * Builds the mini Ibovespa futures expiration tab from the win string arrays, in the same steps as
 * the dollar tab. onCreateView first finds the contract code whose date range contains today and
 * shows it in the header. It then builds the characteristics, 2021 and 2022 sections, hiding each
 * one and wiring its toggle and hide buttons to listeners that receive this fragment.
 * MiniIbovespaHideListener reads the public button and section fields back at click time and calls
 * toggleExpand. toggleExpand rotates the button and expands or collapses the section to match.
 */
package app.expiry;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.R;

import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class MiniIbovespaExpirationFragment extends Fragment {

    /**
     * Adaptadores das listas de vencimentos
     */
    public app.adapter.ExpirationAdapter adapter2021, adapter2022;

    /**
     * Toggle buttons whose rotation is the open or closed state that toggleExpand reads;
     * MiniIbovespaHideListener also reads these fields.
     */
    public ImageButton toggle2021, toggle2022, toggleCarac;

    public NestedScrollView scrollView;
    public Activity activity;


    /**
     * Section containers that toggleExpand shows or hides; the hide listener pairs each one with
     * its toggle button.
     */
    public View expand2021, expand2022, expandCarac;
    public static final int defaultIndex = 0;

    public MessageDisplay messenger;


    /**
     * Builds the header with the contract code current today, then three sections that start
     * collapsed: characteristics, the 2021 list and the 2022 list. Each section's toggle and hide
     * listeners get the same index: 0 for characteristics, 1 for 2021, 2 for 2022.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_futures_expiration_tab, container, false);

        // getActivity() is null unless the fragment is attached, and every resource lookup below
        // goes through it.
        activity = getActivity();

        // Throws ClassCastException if the activity is not a FragmentActivity.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        messenger = new MessageDisplay(fragmentActivity);

        TextView title = view.findViewById(R.id.textView_Title);
        title.setText(getString(R.string.futuro_mini_de_ibovespa).toUpperCase());
        TextView subtitle = view.findViewById(R.id.textView_SubTitle);
        // Stays empty when no range contains today, so the subtitle then shows only the label and
        // the colon.
        String currentCode = "";

        // Codes, start dates and end dates are parallel arrays read by the same index. The date
        // arrays must be at least as long as the codes array.
        String[] winCodes = activity.getResources().getStringArray(R.array.vencimentos_win_codigo22);
        String[] winStartDates = activity.getResources().getStringArray(R.array.vencimentos_win_inicio22);
        String[] winEndDates = activity.getResources().getStringArray(R.array.vencimentos_win_fim22);

        // Starts at 0, so every 2022 entry can become the current code. If several ranges
        // contain today, the last one wins.
        for (int i = 0; i < winCodes.length; i++) {
            String contractCode = winCodes[i];
            String startText = winStartDates[i];
            String endText = winEndDates[i];

            // If either parse fails these stay null, and the comparison below then throws
            // NullPointerException.
            Date dateFirstTrade = null, dateLastTrade = null;
            // Parsed dates fall at midnight local time, e.g. "15/02/2021" gives 15 Feb 2021 00:00,
            // and currentDate is taken at its midnight too, so the last day still matches.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                dateFirstTrade = dateFormat.parse(startText);
                dateLastTrade = dateFormat.parse(endText);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Format then parse strips the time: at 10:45 on 15/02/2021 this gives 15/02/2021
            // 00:00, which equals a start date of that same day.
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()), new ParsePosition(0));

            // Código vigente: a data atual está entre o início e o fim do contrato
            if ((currentDate.after(dateFirstTrade) || currentDate.equals(dateFirstTrade)) && (currentDate.before(dateLastTrade) || currentDate.equals(dateLastTrade))) {
                // Example: with a range of 16/02 to 17/03, today 17/03 passes the before-or-equal
                // test on the end and takes that code; 18/03 fails and keeps the earlier value.
                currentCode = contractCode;
            }
        }


        subtitle.setText(String.format("%s : %s", getString(R.string.codigo_atual), currentCode));

        toggleCarac = view.findViewById(R.id.bt_toggle_carac);
        Button btnHideCarac = view.findViewById(R.id.bt_hide_carac);

        expandCarac = view.findViewById(R.id.lyt_expand_carac);
        // Sections must start collapsed. toggleExpand treats a button rotation of 0 as collapsed,
        // and the buttons start unrotated.
        expandCarac.setVisibility(View.GONE);

        // The toggle and hide listeners take constants from their own classes. The hide listener
        // uses 0 for this section, so both constants must select the characteristics pair.
        toggleCarac.setOnClickListener(new MiniIbovespaToggleListener(this, MiniIbovespaToggleListener.TOGGLE_CARAC));
        btnHideCarac.setOnClickListener(new MiniIbovespaHideListener(this, MiniIbovespaHideListener.HIDE_CARAC));

        // Configura a Recycler View de características
        RecyclerView recyclerViewCarac = view.findViewById(R.id.recyclerView_carac);
        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewCarac.setLayoutManager(layoutManager);
        recyclerViewCarac.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recyclerViewCarac.setNestedScrollingEnabled(false);

        ArrayList<model.CaracItem> caracListItems = new ArrayList<>();
        String[] caracTitles = activity.getResources().getStringArray(R.array.vencimentos_win_titles);
        String[] caracDescriptions = activity.getResources().getStringArray(R.array.vencimentos_win_desc);

        // Descriptions are read by the same index as titles, so there must be at least as many
        // descriptions as titles.
        for (int i = 0; i < caracTitles.length; i++) {
            model.CaracItem item = new model.CaracItem();
            // Each row gets type 2 and its index as position, the same values the dollar tab uses.
            item.type = 2;
            item.position = i;

            item.title = caracTitles[i];
            item.description = caracDescriptions[i];

            caracListItems.add(item);
        }

        // Kept local; unlike the two expiration adapters, the characteristics adapter is not
        // stored in a field.
        ui.adapters.CaracAdapter adapterCarac = new ui.adapters.CaracAdapter(getContext(), caracListItems);
        recyclerViewCarac.setAdapter(adapterCarac);

        // 2021
        toggle2021 = view.findViewById(R.id.bt_toggle_2021);
        Button btnHide2021 = view.findViewById(R.id.bt_hide_2021);

        // Hidden at start like the characteristics section, for the same reason.
        expand2021 = view.findViewById(R.id.lyt_expand_2021);
        expand2021.setVisibility(View.GONE);

        toggle2021.setOnClickListener(new MiniIbovespaToggleListener(this, MiniIbovespaToggleListener.TOGGLE_2021));
        btnHide2021.setOnClickListener(new MiniIbovespaHideListener(this, MiniIbovespaHideListener.HIDE_2021));

        // Configura a Recycler View
        RecyclerView recyclerView21 = view.findViewById(R.id.recyclerView_2021);
        RecyclerView.LayoutManager layoutManager21 = new LinearLayoutManager(getContext());
        recyclerView21.setLayoutManager(layoutManager21);
        recyclerView21.setHasFixedSize(true);
        recyclerView21.setNestedScrollingEnabled(false);

        ArrayList<model.ExpirationItem> listItems21 = new ArrayList<>();
        // The 2021 arrays; the current code above is read from the 2022 ones.
        String[] expirationCodes = activity.getResources().getStringArray(R.array.vencimentos_win_codigo21);
        String[] startDates = activity.getResources().getStringArray(R.array.vencimentos_win_inicio21);
        String[] endDates = activity.getResources().getStringArray(R.array.vencimentos_win_fim21);

        // Starts at 0, so the list shows every entry, including index 0.
        for (int i = 0; i < expirationCodes.length; i++) {
            model.ExpirationItem item = new model.ExpirationItem();
            item.code = expirationCodes[i];
            item.start = startDates[i];
            item.end = endDates[i];
            listItems21.add(item);
        }

        // Holds listItems21 by reference, and the list is not touched after this.
        adapter2021 = new app.adapter.ExpirationAdapter(getContext(), listItems21);
        recyclerView21.setAdapter(adapter2021);
        // Assigned right after setAdapter, because the adapter's tap lambda calls it without a
        // null check. Both years share this one instance, which receives only a position.
        adapter2021.clickListener = app.handlers.ExpirationListener.INSTANCE;

        /*
        2022
         */

        toggle2022 = view.findViewById(R.id.bt_toggle_2022);
        Button btnHide2022 = view.findViewById(R.id.bt_hide_2022);

        expand2022 = view.findViewById(R.id.lyt_expand_2022);
        // Starts hidden so the first toggle click on the unrotated button expands it.
        expand2022.setVisibility(View.GONE);

        toggle2022.setOnClickListener(new MiniIbovespaToggleListener(this, MiniIbovespaToggleListener.TOGGLE_2022));
        btnHide2022.setOnClickListener(new MiniIbovespaHideListener(this, MiniIbovespaHideListener.HIDE_2022));

        // Configura a Recycler View
        RecyclerView recyclerView22 = view.findViewById(R.id.recyclerView_2022);
        RecyclerView.LayoutManager layoutManager22 = new LinearLayoutManager(getContext());
        recyclerView22.setLayoutManager(layoutManager22);
        recyclerView22.setHasFixedSize(true);
        recyclerView22.setNestedScrollingEnabled(false);

        ArrayList<model.ExpirationItem> listItems22 = new ArrayList<>();
        // Re-reads the same 2022 arrays used for the current code, so the 2022 list and the header
        // agree.
        String[] expirationCodes22 = activity.getResources().getStringArray(R.array.vencimentos_win_codigo22);
        String[] startDates22 = activity.getResources().getStringArray(R.array.vencimentos_win_inicio22);
        String[] endDates22 = activity.getResources().getStringArray(R.array.vencimentos_win_fim22);

        // The start and end arrays must be at least as long as the codes array, or indexing by i
        // overruns.
        for (int i = 0; i < expirationCodes22.length; i++) {
            model.ExpirationItem item = new model.ExpirationItem();
            item.code = expirationCodes22[i];
            item.start = startDates22[i];
            item.end = endDates22[i];
            listItems22.add(item);
        }

        adapter2022 = new app.adapter.ExpirationAdapter(getContext(), listItems22);
        recyclerView22.setAdapter(adapter2022);
        adapter2022.clickListener = app.handlers.ExpirationListener.INSTANCE;

        // Only stored here; nothing in this method scrolls it.
        scrollView = view.findViewById(R.id.nested_scroll_view);

        return view;
    }

    /*
    Gira o botão de expansão e expande ou recolhe a view correspondente
     */
    public final void toggleExpand(View toggleButton, View sectionView) {
        // The button's rotation is the only open/closed state. A click during the 200 ms animation
        // reads an in-between angle and therefore collapses.
        boolean expand = toggleButton.getRotation() == 0f;
        // The rotation and the section animation start together, not one after the other.
        ViewPropertyAnimator animator = toggleButton.animate()
                .setDuration(200);
        // 1 means expand and 0 means collapse; the value only chooses the branch below.
        int mode;
        if (expand) {
            animator.rotation(180f);
            mode = 1;

        } else {
            animator.rotation(0f);
            mode = 0;
        }
        if (mode == 1) {
            // ExpandEndListener receives this fragment and the section being opened.
            ViewAnimations.expand(sectionView, new ViewAnimations.ExpandEndListener(this, sectionView));
        } else {
            ViewAnimations.collapse(sectionView);
        }
    }
}
