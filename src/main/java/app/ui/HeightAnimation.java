/*
 * Animation that grows a view's layout height from 0 to a fixed target on each frame;
 * ViewAnimations.expand uses it to open a section.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public HeightAnimation(View v, int targetHeight) {
        this.view = v;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;

        // On the last frame the height becomes WRAP_CONTENT rather than a fixed number, so the
        // view can still resize when its content changes later.
        if (interpolatedTime == 1) {
            newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Linear growth: with targetHeight 300 and interpolatedTime 0.25, the height becomes
            // 75.
            newHeight = (int) (targetHeight * interpolatedTime);
        }

        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
