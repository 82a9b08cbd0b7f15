/*
 * Mutable pair of an icon drawable and its text label, set at construction.
 */
package app.home;

import android.graphics.drawable.Drawable;

public class AppIconEntry {
    public Drawable icon;
    public String label ;
    public AppIconEntry(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
