/*
 * Forwards a click to IbovespaExpirationFragment.toggleExpansion and chooses the toggle button and
 * section to pass from the index fixed at construction. The fragment's public button and layout
 * fields are read when the click happens, not when the listener is built, so the listener can be
 * created before those fields are assigned. Each instance serves one section for its whole life,
 * since both fields are final.
 */
package app.expiry;

import android.view.View;

/**
 * Listener responsável por alternar (expandir/recolher) seções da tela.
 * <p>
 * Cada instância controla uma seção, selecionada pelo índice repassado no construtor.
 */
public final class IbovespaExpandListener implements View.OnClickListener {


    /**
     * Índice que indica o grupo de seção que será tratado.
     */
    public final int index;
    /**
     * Fragment que realizará a expansão.
     */
    public final IbovespaExpirationFragment fragment;

    /**
     * Construtor padrão.
     *
     * @param fragment Fragment responsável pelas ações.
     * @param index Identificador da seção a ser expandida.
     */
    public IbovespaExpandListener(IbovespaExpirationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * The clicked view is ignored; the button that gets rotated comes from the fragment field.
     */
    @Override
    public final void onClick(View view) {
        // 0 toggles the characteristics pair and 1 the 2021 pair. Any other index, not only 2,
        // goes to the 2022 pair. The button and layout fields must be set before a click arrives.
        switch (this.index) {
            case 0:
                fragment.toggleExpansion(fragment.toggleCaracButton, fragment.expandCaracLayout);
                break;
            case 1:
                fragment.toggleExpansion(fragment.toggle2021Button, fragment.expand2021Layout);
                break;
            default:
                fragment.toggleExpansion(fragment.toggle2022Button, fragment.expand2022Layout);
        }
    }
}
