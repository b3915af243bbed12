/*
 * Plain mutable holder filled by the screens and read by the adapters. CaracAdapter takes its view
 * type straight from type, and the navigation listeners send position as linkPos.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the app's lists and grids: a contract characteristic, a lesson, a function, an
 * indicator or a chart pattern. type 1 is a row with icon, title and description; type 2 a row with
 * title and description.
 */
public class CaracItem {
    /**
     * Any value other than 1 gets CaracAdapter's title-and-description row.
     */
    public int type;
    /** Index of the entry in its resource arrays. */
    public int position;
    public String title;
    public String description;
    public int imageResId;
    public int imageResource;
    public int iconResource;
    public Drawable icon;
    public Drawable image;
    public String iconColor;
}
