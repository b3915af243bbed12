/*
 * Click listener for one of the mini Ibovespa fragment's three expandable sections. Each tap
 * passes that section's toggle button and layout, read from the fragment's fields at tap time, to
 * fragment.toggleExpand.
 */
package app.expiry;

import android.view.View;

/**
 * Routes a tap to fragment.toggleExpand with one section's toggle button and layout fields. Modes
 * 0, 1 and 2 pick carac, 2021 and 2022.
 */
public final class MiniIbovespaToggleListener implements View.OnClickListener {
  public static final int TOGGLE_CARAC = 0;
  public static final int TOGGLE_2021 = 1;
  public static final int TOGGLE_2022 = 2;

  public final int mode;
  public final MiniIbovespaExpirationFragment fragment;

  public MiniIbovespaToggleListener(MiniIbovespaExpirationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Case order does not matter in a Java switch. Mode 2 and any unrecognised value fall to
    // default, the 2022 section.
    switch (mode) {
      case TOGGLE_CARAC:
        // The views are read from the fragment on every tap rather than stored here, so the
        // listener always acts on whatever views the fragment holds at that moment.
        fragment.toggleExpand(fragment.toggleCarac, fragment.expandCarac);
        break;
      default:
        fragment.toggleExpand(fragment.toggle2022, fragment.expand2022);
        break;
      case TOGGLE_2021:
        fragment.toggleExpand(fragment.toggle2021, fragment.expand2021);
        break;
    }
  }
}
