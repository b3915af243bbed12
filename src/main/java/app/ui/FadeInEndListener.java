/*
 * Animator listener that sets a view to VISIBLE when its animation ends and then calls an optional
 * AnimationEndListener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeInEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final ViewAnimations.AnimationEndListener endListener;

    public FadeInEndListener(View view, ViewAnimations.AnimationEndListener callback) {
        this.view = view;
        endListener = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is set before the callback, so the callback sees a visible view.
        view.setVisibility(View.VISIBLE);

        // A null callback is allowed, and fadeIn passes null.
        if (endListener != null) {
            endListener.onFinished();
        }

        super.onAnimationEnd(animation);
    }
}
