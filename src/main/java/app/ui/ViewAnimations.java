/*
 * Static helpers for view animations. expand and collapse change layout height over a duration of
 * one millisecond per dp of height, and report the end through AnimationEndListener. fadeIn,
 * fadeOut, slideIn and slideOut animate alpha and translation, with slideOut hiding the view as
 * GONE at the end, while pulse drives alpha with ObjectAnimators. ExpandEndListener connects
 * expand to MessageDisplay.scrollToView, so an expanded section is scrolled into view.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.widget.NestedScrollView;

import app.expiry.DolarExpirationFragment;
import app.expiry.MiniIbovespaExpirationFragment;
import app.expiry.IbovespaExpirationFragment;
import app.expiry.MiniDolarExpirationFragment;

public class ViewAnimations {

    /**
     * listener must not be null, since onAnimationEnd calls it without a check; the view must also
     * have a parent that has been laid out, as its width is read.
     */
    public static void expand(final View v, AnimationEndListener listener) {
        // Measured at the parent's width with unbounded height, as MATCH_PARENT x WRAP_CONTENT.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This is the full content height that the animation grows toward.
        int targetHeight = v.getMeasuredHeight();

        // The height is set to 0 before the view becomes visible, so it does not show at full size
        // on the first frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new HeightAnimation(v, targetHeight);
        float density = v.getContext().getResources().getDisplayMetrics().density;
        // One millisecond per dp: a height of 300 px at density 2.0 gives 150 ms.
        a.setDuration((int)(targetHeight / density));
        v.startAnimation(a);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // ExpandEndListener, for example, scrolls the section into view here.
                listener.onFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        v.startAnimation(a);
    }

    public static void fadeIn(View view) {
        // The view is visible from the start, so the alpha animation is seen. FadeInEndListener
        // sets VISIBLE again at the end.
        view.setVisibility(View.VISIBLE);
        // It starts fully transparent, and the animator raises alpha to 1 over 200 ms.
        view.setAlpha(0);
        view.animate()
                .setDuration(200)
                .setListener(new FadeInEndListener(view, null))
                .alpha(1);
    }

    public static void fadeOut(View view) {
        // Alpha is forced to 1 first, so the fade always starts opaque; the view's visibility is
        // not changed, only its alpha reaches 0.
        view.setAlpha(1);
        view.animate()
                .setDuration(500)
                .setListener(new FadeOutEndListener(null))
                .alpha(0);
    }

    public static void collapse(final View v) {
        // The current measured height is used; an unmeasured view gives 0, and therefore a
        // duration of 0.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view becomes GONE, and its height layout parameter keeps
                // the last value it was set to; expand sets it back to 0 before growing.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // With initialHeight 200 and interpolatedTime 0.25, the height becomes 200 -
                    // 50 = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        float density = v.getContext().getResources().getDisplayMetrics().density;
        a.setDuration((int)(initialHeight / density));
        v.startAnimation(a);
    }

    public static void pulse(final View v) {
        // appear goes from 0 to 0.5 to 1 over 500 ms inside the set; disappear, given a single
        // value, animates from the current alpha to 0 with the default duration and is started on
        // its own, outside the set.
        v.setAlpha(0);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator appear = ObjectAnimator.ofFloat(v, "alpha", 0f, 0.5f, 1.0f);
        ObjectAnimator disappear = ObjectAnimator.ofFloat(v, "alpha", 0f);

        disappear.start();
        appear.setDuration(500);
        set.play(appear);
        set.start();
    }

    public static void slideIn(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0);
        // The view starts one view-height below its place; if it has not been laid out, getHeight
        // is 0 and only the fade is seen.
        v.setTranslationY(v.getHeight());
        v.animate()
                .setDuration(200)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                }).alpha(1)
                .start();
    }

    public static void slideOut(final View v) {
        // The view is made visible first so that a GONE view still shows the slide; it becomes
        // GONE when the animation ends, so it stops taking up layout space.
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1);
        v.setTranslationY(0);

        v.animate()
                .setDuration(200)
                .translationY(v.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                }).alpha(0)
                .start();
    }

    /**
     * Callback for the end of an animation, used by expand and by both fade end listeners.
     */
    public interface AnimationEndListener {
        void onFinished();
    }

    /**
     * Runs when an expiration tab's section has expanded: scrolls the section into view with the
     * tab's MessageDisplay and scroll view.
     */
    public static class ExpandEndListener implements AnimationEndListener {
        public final MessageDisplay messageDisplay;
        public final NestedScrollView scrollView;
        public final View section;

        /**
         * Each public constructor takes the fragment's MessageDisplay (field messenger or helper)
         * and its scrollView, then chains to the private constructor.
         */
        public ExpandEndListener(DolarExpirationFragment fragment, View section) {
            this(fragment.messenger, fragment.scrollView, section);
        }

        public ExpandEndListener(MiniDolarExpirationFragment fragment, View section) {
            this(fragment.helper, fragment.scrollView, section);
        }

        public ExpandEndListener(IbovespaExpirationFragment fragment, View section) {
            this(fragment.helper, fragment.scrollView, section);
        }

        public ExpandEndListener(MiniIbovespaExpirationFragment fragment, View section) {
            this(fragment.messenger, fragment.scrollView, section);
        }

        private ExpandEndListener(MessageDisplay messageDisplay, NestedScrollView scrollView, View section) {
            this.messageDisplay = messageDisplay;
            this.scrollView = scrollView;
            this.section = section;
        }

        @Override
        public void onFinished() {
            // The scroll is posted rather than run at once.
            messageDisplay.scrollToView(scrollView, section);
        }
    }
}
