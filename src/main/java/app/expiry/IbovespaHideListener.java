/*
 * Gives each hide button on the Ibovespa expiration screen a click handler. The handler calls the
 * fragment's toggleExpansion with the button and section chosen by the index set at construction.
 * The fragment's fields are read at click time, so they may be assigned after the listener is
 * created, as long as that happens before the first click.
 */
package app.expiry;

import android.view.View;

/**
 * Listener que oculta/exibe seções da tela de vencimentos do Ibovespa.
 * <p>
 * Cada instância controla uma seção distinta, identificada pelo índice informado no construtor.
 */
public final class IbovespaHideListener implements View.OnClickListener {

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
     * @param index Identificador da seção a ser manipulada.
     */
    public IbovespaHideListener(IbovespaExpirationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * The clicked view is not used; both the button and the layout are taken from fragment fields.
     */
    @Override
    public final void onClick(View view) {
        // Same mapping as the expand listener, so a hide button calls the same toggle and can also
        // open a collapsed section. Unmatched indexes fall to 2022.
        switch (this.index){
            case 0: fragment.toggleExpansion(fragment.toggleCaracButton, fragment.expandCaracLayout);
                break;
            case 1: fragment.toggleExpansion(fragment.toggle2021Button, fragment.expand2021Layout);
                break;
            default: fragment.toggleExpansion(fragment.toggle2022Button, fragment.expand2022Layout);
        }
    }
}
