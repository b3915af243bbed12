/*
 * Lays out a single ad view: the first child sets the size and is centered, and when that child is
 * missing or gone the configured ad size is used instead. onLayout reads the child's measured
 * width and height, so it relies on a measure pass having run first.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import adcore.AdListener;
import adcore.AdSize;

import adlog.AdLog;

public final class AdBannerView extends ViewGroup {
    @RecentlyNullable
    public AdSize getAdSize() {
        throw null;
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        throw null;
    }

    public void setAdUnitId(@RecentlyNonNull String str) {
        throw null;
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        throw null;
    }

    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        throw null;
    }

    @RecentlyNonNull
    public AdListener getAdListener() {
        throw null;
    }

    protected AdBannerView() {
        super(null);
    }

    @Override
    public void onMeasure(int i, int i2) {
        View childAt = getChildAt(0);
        int i3;
        int i4 = 0;
        // Visibility 8 is View.GONE; a gone child takes no space, so it is handled the same as
        // having no child.
        if (childAt == null || childAt.getVisibility() == 8) {
            // Without a visible child, size the view from the configured ad size.
            AdSize adSize = null;
            // A NullPointerException from getAdSize is logged and leaves adSize null, so both
            // dimensions fall to 0 and only the suggested minimums remain.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AdLog.logError("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                i4 = adSize.getWidthInPixels(context);
                i3 = adSize.getHeightInPixels(context);
            } else {
                i3 = 0;
            }
        } else {
            measureChild(childAt, i, i2);
            i4 = childAt.getMeasuredWidth();
            i3 = childAt.getMeasuredHeight();
        }
        // Each size is raised to the suggested minimum before resolveSize applies the parent's
        // spec; for example a 320 px child resolves to 300 under an AT_MOST 300 spec and to 400
        // under an EXACTLY 400 spec.
        setMeasuredDimension(View.resolveSize(Math.max(i4, getSuggestedMinimumWidth()), i), View.resolveSize(Math.max(i3, getSuggestedMinimumHeight()), i2));
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != 8) {
            // Center the child within the view bounds.
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Offsets are half the spare space, rounded toward zero: a 400 px wide view with a 320
            // px child gives (400 - 320) / 2 = 40, and a wider child gets a negative offset and
            // overflows equally on both sides.
            int i5 = ((i3 - i) - measuredWidth) / 2;
            int i6 = ((i4 - i2) - measuredHeight) / 2;
            childAt.layout(i5, i6, measuredWidth + i5, measuredHeight + i6);
        }
    }
}
