/*
 * Tints a text field's suffix with one color parsed from a string such as "#FF0000";
 * Color.parseColor throws IllegalArgumentException on unknown input.
 */
package app.expiry;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.google.android.material.textfield.TextInputLayout;

public final class InputColorHelper {

    public static void setSuffixColor(String color, TextInputLayout input){
        ColorStateList suffixColor = ColorStateList.valueOf(Color.parseColor(color));
        input.setSuffixTextColor(suffixColor);
    }
}
