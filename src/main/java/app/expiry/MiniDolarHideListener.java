/*
 * Handles a mini dollar section's hide button: mode picks the button and layout pair that goes to
 * toggleExpansion, so a click flips the section the same way its toggle button does.
 */
package app.expiry;

import android.view.View;

public final class MiniDolarHideListener implements View.OnClickListener {
  public static final int HIDE_CARAC = 0;
  public static final int HIDE_2021 = 1;
  public static final int HIDE_2022 = 2;

  public final int mode;
  public final MiniDolarExpirationFragment fragment;

  public MiniDolarHideListener(MiniDolarExpirationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case HIDE_CARAC:
        fragment.toggleExpansion(fragment.toggleCaracButton, fragment.expandCaracLayout);
        break;
      // Java matches cases by value, not by their order in the source, so mode 1 still reaches
      // HIDE_2021. Mode 2 and any unlisted value select the 2022 section.
      default:
        fragment.toggleExpansion(fragment.toggle2022Button, fragment.expand2022Layout);
        break;
      case HIDE_2021:
        fragment.toggleExpansion(fragment.toggle2021Button, fragment.expand2021Layout);
        break;
    }
  }
}
