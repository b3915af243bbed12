/*
 * Builds the dollar futures expiration tab from string-array resources. The header shows the
 * contract code whose date range contains today, followed by three collapsible sections: contract
 * characteristics, the 2021 expirations and the 2022 expirations. onCreateView inflates the tab
 * layout and fills the public fields. It hides every section and gives each toggle and hide button
 * a listener built from this fragment and a section index. toggleSection opens or closes a
 * section, and the toggle button's rotation is its only record of whether that section is open.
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

import ui.adapters.CaracAdapter;
import app.adapter.ExpirationAdapter;
import app.handlers.ExpirationListener;
import model.CaracItem;
import model.ExpirationItem;
import app.ui.MessageDisplay;
import app.ui.ViewAnimations;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fragmento responsável pela seção de vencimentos do Dólar.
 * <p>
 * Apresenta as seções de características do contrato e as listas de vencimentos de 2021 e 2022.
 */
public class DolarExpirationFragment extends Fragment {
    public static final int startTab;

    static {
        startTab = 0;
    }

    /**
     * Seção expansível com as características gerais do contrato.
     */
    public ImageButton toggleDolarButton;
    /**
     * Seção expansível com os vencimentos de 2021.
     */
    public ImageButton toggle2021Button;
    /**
     * Seção expansível com os vencimentos de 2022.
     */
    public ImageButton toggle2022Button;
    /**
     * ScrollView principal da tela.
     */
    public NestedScrollView scrollView;
    /**
     * Adapter dos vencimentos de 2021.
     */
    public ExpirationAdapter adapter2021;
    /**
     * Adapter dos vencimentos de 2022.
     */
    public ExpirationAdapter adapter2022;
    /**
     * Contêiner da seção de características do Dólar.
     */
    public View expandDolarSection;
    /**
     * Contêiner da seção de vencimentos de 2021.
     */
    public View expand2021Section;
    /**
     * Contêiner da seção de vencimentos de 2022.
     */
    public View expand2022Section;
    /**
     * Componente responsável por exibir mensagens curtas.
     */
    public MessageDisplay messenger;
    /**
     * Activity hospedeira usada para acessar recursos durante a criação.
     */
    public Activity activity;

    /**
     * Needs the fragment attached, because getActivity() feeds both the resource lookups and
     * MessageDisplay and is null otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mini Ibovespa tab uses this same layout; every view id looked up below is assumed to
        // exist in it.
        View root = inflater.inflate(R.layout.fragment_futures_expiration_tab, container, false);
        // Inicialização
        activity = getActivity();
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        messenger = new MessageDisplay((FragmentActivity) activity);
        // Montando página
        ((TextView) root.findViewById(R.id.textView_Title))
                .setText(getString(R.string.futuro_dolar).toUpperCase());

        // Filled only after the loop below has picked the current code.
        TextView subTitle = root.findViewById(R.id.textView_SubTitle);

        // These 2022 arrays are only read here to find the current code. The three must have equal
        // length, or indexing by b overruns.
        String[] dolCod22 = activity.getResources().getStringArray(R.array.vencimentos_dol_codigo22);
        String[] dolIni22 = activity.getResources().getStringArray(R.array.vencimentos_dol_inicio22);
        String[] dolFim22 = activity.getResources().getStringArray(R.array.vencimentos_dol_fim22);

        // Código vigente: o vencimento cujo intervalo contém a data atual
        String codInicial = "";
        // Every entry that the 2022 list below shows is a candidate. A
        // later match overwrites an earlier one, and no match leaves the code empty.
        for (int b = 0; b < dolCod22.length; b++) {

            String codigo = dolCod22[b];
            String dataIni = dolIni22[b];
            String dataFim = dolFim22[b];

            // Dates parse to midnight in the default time zone, and today is taken at its midnight
            // too, so "01/02/2022" to "28/02/2022" still matches during 28/02.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date dateIni = null, dateFim = null;

            // Every date must parse. A failure is only logged, and the null left behind makes the
            // comparison below throw.
            try {
                dateIni = dateFormat.parse(dataIni);
                dateFim = dateFormat.parse(dataFim);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Round-trips today through the same format to drop the time of day, e.g. 28/02/2022
            // 15:30 becomes 28/02/2022 00:00. This parse overload signals failure by returning
            // rather than throwing.
            Date today = dateFormat.parse(dateFormat.format(new Date()), new ParsePosition(0));
            // Both ends are inclusive. With start 01/03/2022 and end 31/03/2022, today 01/03 and
            // today 31/03 both match, and 01/04 does not.
            if ((today.after(dateIni) || today.equals(dateIni)) && (today.before(dateFim) || today.equals(dateFim))) {
                codInicial = codigo;
            }
        }

        // Printed as label, " : " and code, with the code empty when nothing matched.
        subTitle.setText(String.format("%s : %s", getString(R.string.codigo_atual), codInicial));

        // Listas expansíveis
        toggleDolarButton = root.findViewById(R.id.bt_toggle_carac);
        // Hide buttons are kept only as locals, because nothing needs them once their listeners
        // are attached.
        Button bt_hide_carac = root.findViewById(R.id.bt_hide_carac);
        toggle2021Button = root.findViewById(R.id.bt_toggle_2021);
        Button bt_hide_2021 = root.findViewById(R.id.bt_hide_2021);
        toggle2022Button = root.findViewById(R.id.bt_toggle_2022);
        Button bt_hide_2022 = root.findViewById(R.id.bt_hide_2022);

        expandDolarSection = root.findViewById(R.id.lyt_expand_carac);
        // Sections start hidden because toggleSection treats rotation 0 as collapsed, so the first
        // click expands.
        expandDolarSection.setVisibility(View.GONE);

        expand2021Section = root.findViewById(R.id.lyt_expand_2021);
        expand2021Section.setVisibility(View.GONE);

        expand2022Section = root.findViewById(R.id.lyt_expand_2022);
        expand2022Section.setVisibility(View.GONE);

        // Index 0, 1 and 2 pair each button with its own section; hide buttons reuse the same
        // indexes.
        toggleDolarButton.setOnClickListener(new DolarExpandListener(this, 0));
        toggle2021Button.setOnClickListener(new DolarExpandListener(this, 1));
        toggle2022Button.setOnClickListener(new DolarExpandListener(this, 2));

        // Hide listeners are built with the same fragment and index pairs as the expand listeners
        // above.
        bt_hide_carac.setOnClickListener(new DolarHideListener(this, 0));
        bt_hide_2021.setOnClickListener(new DolarHideListener(this, 1));
        bt_hide_2022.setOnClickListener(new DolarHideListener(this, 2));

        // Montando recyclerViews
        RecyclerView recyclerViewCarac = root.findViewById(R.id.recyclerView_carac);
        RecyclerView recyclerView2021 = root.findViewById(R.id.recyclerView_2021);
        RecyclerView recyclerView2022 = root.findViewById(R.id.recyclerView_2022);

        // setHasFixedSize lets RecyclerView skip re-measuring itself when its items change, which
        // suits lists filled once here.
        recyclerViewCarac.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewCarac.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page instead of
        // each list on its own.
        recyclerViewCarac.setNestedScrollingEnabled(false);

        ArrayList<CaracItem> caracItems = new ArrayList<>();
        String[] caracTitle = activity.getResources().getStringArray(R.array.vencimentos_dol_titles);
        String[] caracDesc = activity.getResources().getStringArray(R.array.vencimentos_dol_desc);

        // caracDesc must be at least as long as caracTitle, or the lookup overruns.
        for(int j = 0; j < caracTitle.length; j++){

            // One CaracItem per title; the title and description at the same index become one row.
            CaracItem caracItem = new CaracItem();
            caracItem.type = 2;
            caracItem.position = j;
            caracItem.title = caracTitle[j];
            caracItem.description = caracDesc[j];
            caracItems.add(caracItem);

        }

        // This adapter is only passed to the list; unlike the two expiration adapters, it is not
        // kept in a field.
        recyclerViewCarac.setAdapter(new CaracAdapter(getContext(), caracItems));


        recyclerView2021.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2021.setHasFixedSize(true);
        recyclerView2021.setNestedScrollingEnabled(false);
        // Same list setup as for the characteristics, then one ExpirationItem per 2021 code.
        ArrayList<ExpirationItem> itemList2021 = new ArrayList<>();
        // Lista 2021
        String[] dolarExp = activity.getResources().getStringArray(R.array.vencimentos_dol_codigo21);
        String[] iniVenc = activity.getResources().getStringArray(R.array.vencimentos_dol_inicio21);
        String[] fimVenc = activity.getResources().getStringArray(R.array.vencimentos_dol_fim21);


        // Like the current-code loop, this list includes entry 0. The three 2021 arrays must
        // have equal length.
        for(int i = 0; i < dolarExp.length; i++){
            ExpirationItem item = new ExpirationItem();
            item.code = dolarExp[i];
            item.start = iniVenc[i];
            item.end = fimVenc[i];
            itemList2021.add(item);
        }

        // The adapter holds itemList2021 by reference, and the list is not changed after this
        // point.
        adapter2021 = new ExpirationAdapter(getContext(), itemList2021);
        recyclerView2021.setAdapter(adapter2021);
        // Set after setAdapter but before any row can be tapped. Both years share the single
        // ExpirationListener.INSTANCE, which receives only a position, not which year's list was
        // tapped.
        adapter2021.clickListener = ExpirationListener.INSTANCE;

        recyclerView2022.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2022.setHasFixedSize(true);
        recyclerView2022.setNestedScrollingEnabled(false);
        ArrayList<ExpirationItem> itemList2022 = new ArrayList<>();
        // Lista 2022
        String[] dolarExp1 = activity.getResources().getStringArray(R.array.vencimentos_dol_codigo22);
        String[] iniVenc1 = activity.getResources().getStringArray(R.array.vencimentos_dol_inicio22);
        String[] fimVenc1 = activity.getResources().getStringArray(R.array.vencimentos_dol_fim22);


        for(int i = 0; i < dolarExp1.length; i++){
            ExpirationItem item = new ExpirationItem();
            item.code = dolarExp1[i];
            item.start = iniVenc1[i];
            item.end = fimVenc1[i];
            itemList2022.add(item);
        }

        adapter2022 = new ExpirationAdapter(getContext(), itemList2022);
        recyclerView2022.setAdapter(adapter2022);
        adapter2022.clickListener = ExpirationListener.INSTANCE;

        // Only stored; nothing in this method scrolls it.
        scrollView = root.findViewById(R.id.nested_scroll_view);
        return root;
    }

    /**
     * Alterna o estado de visibilidade de uma seção, acompanhando a rotação do botão.
     *
     * @param button Botão responsável por rotacionar o ícone indicativo.
     * @param section Seção cuja visibilidade deve ser alterada.
     */
    public final void toggleSection(View button, View section) {
        // Only an exact rotation of 0 counts as collapsed. A click during the 200 ms rotation sees
        // an in-between angle and collapses, even if the section was expanding.
        float rotation = button.getRotation();
        // The 200 ms rotation runs at the same time as the section animation, not before it.
        ViewPropertyAnimator animator = button.animate().setDuration(200L);
        boolean show;
        // Rotating to 180 marks the section as open; the next click reads 180 and rotates back to
        // 0.
        if (rotation == 0.0F) {
            animator.rotation(180.0F);
            show = true;
        } else {
            animator.rotation(0.0F);
            show = false;
        }
        if (show) {
            // ExpandEndListener is given this fragment and the section; the collapse call takes no
            // listener.
            ViewAnimations.expand(section, new ViewAnimations.ExpandEndListener(this, section));
        } else {
            ViewAnimations.collapse(section);
        }
    }
}
