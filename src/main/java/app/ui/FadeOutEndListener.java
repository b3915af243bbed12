/*
 * Animator listener that only calls an optional AnimationEndListener when the animation ends; the
 * view's visibility is left unchanged.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FadeOutEndListener extends AnimatorListenerAdapter {
    public final ViewAnimations.AnimationEndListener endListener;

    public FadeOutEndListener(ViewAnimations.AnimationEndListener callback) {
        endListener = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback may be null, as fadeOut passes it.
        if (endListener != null) {
            endListener.onFinished();
        }

        super.onAnimationEnd(animation);
    }
}
