/*
 * Handles a mini dollar section's toggle button: mode selects which button and layout fields of
 * the fragment go to toggleExpansion on each click.
 */
package app.expiry;

import android.view.View;

public final class MiniDolarToggleListener implements View.OnClickListener {
  public static final int TOGGLE_CARAC = 0;
  public static final int TOGGLE_2021 = 1;
  public static final int TOGGLE_2022 = 2;

  public final int mode;
  public final MiniDolarExpirationFragment fragment;

  public MiniDolarToggleListener(MiniDolarExpirationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case TOGGLE_CARAC:
        fragment.toggleExpansion(fragment.toggleCaracButton, fragment.expandCaracLayout);
        break;
      // The default branch comes before TOGGLE_2021, but cases match by value, so 1 still reaches
      // TOGGLE_2021. TOGGLE_2022 and any other mode fall here, to the 2022 section.
      default:
        fragment.toggleExpansion(fragment.toggle2022Button, fragment.expand2022Layout);
        break;
      case TOGGLE_2021:
        fragment.toggleExpansion(fragment.toggle2021Button, fragment.expand2021Layout);
        break;
    }
  }
}
