/*
 * Makes a view visible at zero scale, then animates both axes up to full size over the given
 * number of milliseconds.
 */
package anim;

import android.view.View;

/**
 * Shows a button with a short grow animation.
 */
public class FabAnimations {

    public static void animate(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
    }
}
