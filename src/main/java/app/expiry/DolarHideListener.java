package app.expiry;

import android.view.View;

/**
 * Listener que esconde/exibe seções específicas da tela de vencimentos do dólar.
 * <p>
 * Utiliza o índice recebido no construtor para definir qual seção será manipulada.
 */
public final class DolarHideListener implements View.OnClickListener {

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
     * @param sectionIndex Índice da seção a ser manipulada.
     */
    public DolarHideListener(DolarExpirationFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Same mapping as the expand listener, so a hide button toggles rather than only hiding.
        // Pressed while its section is collapsed, it expands it.
        switch (this.sectionIndex){
            case 0: fragment.toggleSection(fragment.toggleDolarButton, fragment.expandDolarSection);
                break;
            case 1: fragment.toggleSection(fragment.toggle2021Button, fragment.expand2021Section);
                break;
            default: fragment.toggleSection(fragment.toggle2022Button, fragment.expand2022Section);
        }
    }
}
