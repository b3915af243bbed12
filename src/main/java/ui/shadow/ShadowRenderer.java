/*
 * Holds the paints and colors used to draw shadows. applyBaseColor derives three alpha levels of
 * one color, and the static stop-position arrays for three- and four-stop gradients are shared by
 * every instance.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {

    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = new float[] { 0f, .5f, 1f };

    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = new float[] { 0f, 0f, .5f, 1f };

    public final Path shadowPath = new Path();
    public Paint edgePaint = new Paint();

    public final Paint shadowPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgeCornerPaint;
    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;


    public ShadowRenderer() {
        applyBaseColor(Color.BLACK);
        edgePaint.setColor(0);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        // The Paint copy constructor gives edgeCornerPaint the dither flag and fill style, after
        // which the two paints change independently.
        edgeCornerPaint = new Paint(cornerPaint);
    }

    public void applyBaseColor(int color) {
        // Alpha 0x44 is 68 of 255, 0x14 is 20, and 0 is fully transparent; with black the start
        // color is 0x44000000.
        shadowStartColor = ColorUtils.setAlphaComponent(color, 0x44);
        shadowMiddleColor = ColorUtils.setAlphaComponent(color, 0x14);
        shadowEndColor = ColorUtils.setAlphaComponent(color, 0);

        shadowPaint.setColor(shadowStartColor);
    }
}
