/*
 * Supplies a ViewPager2 with four expiration tabs and builds each page's fragment from its
 * position. FragmentStateAdapter calls getItemCount to learn there are four pages, then calls
 * createFragment for each position it needs. Positions 0, 1 and 2 map to the dollar, mini dollar
 * and Ibovespa fragments, and every other position maps to the mini Ibovespa one.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.expiry.DolarExpirationFragment;
import app.expiry.MiniIbovespaExpirationFragment;
import app.expiry.IbovespaExpirationFragment;
import app.expiry.MiniDolarExpirationFragment;

/**
 * The four futures expiration tabs: dollar, mini dollar, Ibovespa and mini Ibovespa.
 */
public class FuturesPagerAdapter extends FragmentStateAdapter {

    /**
     * The activity becomes the host whose fragment manager and lifecycle own the fragments this
     * adapter creates.
     */
    public FuturesPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call returns a new instance, so no fragment object is shared between pages.
        switch (position) {
            case 0:
                return new DolarExpirationFragment();
            case 1:
                return new MiniDolarExpirationFragment();
            case 2:
                return new IbovespaExpirationFragment();
            // default covers position 3 and also any out-of-range value, so an unexpected position
            // still yields a mini Ibovespa page instead of failing.
            default:
                return new MiniIbovespaExpirationFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the switch above: a larger count without new cases adds extra
        // mini Ibovespa pages.
        return 4;
    }
}
