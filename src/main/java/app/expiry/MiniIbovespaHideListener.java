/*
 * Routes a hide button's click to MiniIbovespaExpirationFragment.toggleExpand with the button and
 * section picked by mode. Because it toggles rather than only hiding, a click on a closed section
 * opens it.
 */
package app.expiry;

import android.view.View;

/**
 * Sends the hide button to the same fragment.toggleExpand call as MiniIbovespaToggleListener, using
 * the same mode numbers.
 */
public final class MiniIbovespaHideListener implements View.OnClickListener {
  /**
   * Values 0, 1 and 2 match the order the fragment uses when it builds the listeners:
   * characteristics, 2021, 2022.
   */
  public static final int HIDE_CARAC = 0;
  public static final int HIDE_2021 = 1;
  public static final int HIDE_2022 = 2;

  public final int mode;
  public final MiniIbovespaExpirationFragment fragment;

  public MiniIbovespaHideListener(MiniIbovespaExpirationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Mode 2 and any unrecognised value reach default and act on the 2022 section.
    switch (mode) {
      case HIDE_CARAC:
        fragment.toggleExpand(fragment.toggleCarac, fragment.expandCarac);
        break;
      // default sits before HIDE_2021, but case order does not matter: mode 1 still reaches its
      // own case, and every case breaks, so none falls through.
      default:
        fragment.toggleExpand(fragment.toggle2022, fragment.expand2022);
        break;
      case HIDE_2021:
        fragment.toggleExpand(fragment.toggle2021, fragment.expand2021);
        break;
    }
  }
}
