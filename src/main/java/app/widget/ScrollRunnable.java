/*
 * Runnable that scrolls a NestedScrollView vertically so that a given descendant's top edge sits
 * at the top of the visible area. It reads the view's position when it runs, not when it is built.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Posted by MessageDisplay.scrollToView: scrolls the scroll view so the view's top is shown.
 */
public class ScrollRunnable implements Runnable {
    public final NestedScrollView scrollView;
    public final View view;

    public ScrollRunnable(NestedScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
    }

    @Override
    public void run() {
        // The view may sit deep in the scroll view's content, so its position is taken in the
        // scroll view's own coordinates.
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(view, rect);
        // The horizontal scroll is set to 0. NestedScrollView clamps scrollTo to its scrollable
        // range, so a view near the end of the content stops short of the top.
        scrollView.scrollTo(0, rect.top);
    }
}
