package app.expiry;

import android.view.View;

/**
 * Listener responsável por alternar (expandir/recolher) as seções de vencimentos de dólar.
 * <p>
 * Cada instância controla um índice específico correspondente ao grupo de seções.
 */
public final class DolarExpandListener implements View.OnClickListener {

    /**
     * Índice que indica o grupo de seção que será tratado.
     */
    public final int sectionIndex;
    /**
     * Fragment que realizará a expansão.
     */
    public final DolarExpirationFragment fragment;

    /**
     * Construtor padrão.
     *
     * @param fragment Fragment que possui os componentes de toggle.
     * @param sectionIndex Índice da seção a ser expandida.
     */
    public DolarExpandListener(DolarExpirationFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 toggles the characteristics section and 1 the 2021 list. Any other index, not only 2,
        // toggles 2022. The fragment reads the button's rotation to decide the direction.
        switch (this.sectionIndex){
            case 0: fragment.toggleSection(fragment.toggleDolarButton, fragment.expandDolarSection);
                break;
            case 1: fragment.toggleSection(fragment.toggle2021Button, fragment.expand2021Section);
                break;
            default: fragment.toggleSection(fragment.toggle2022Button, fragment.expand2022Section);
        }
    }
}
