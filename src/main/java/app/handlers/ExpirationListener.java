/*
 * Stateless row listener given to ExpirationAdapter; onItemClick ignores both the view and the
 * position.
 */
package app.handlers;

import android.view.View;

import app.adapter.ExpirationAdapter;

/**
 * The expiration lists' row listener: a tapped row does nothing.
 */
public final class ExpirationListener implements ExpirationAdapter.OnItemClickListener {
    /**
     * One instance serves every expiration list, because the class holds no state.
     */
    public static final ExpirationListener INSTANCE = new ExpirationListener();

    @Override
    public void onItemClick(View view, int position) {
    }
}
