/*
 * Parses three color strings into packed ARGB ints with Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot read, so construction fails on any bad color.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.graphics.Color;

public class DayColor {
    public int main;
    public int second;
    public int third;

    public DayColor(String main, String second, String third) {
        this.main = Color.parseColor(main);
        this.second = Color.parseColor(second);
        this.third = Color.parseColor(third);
    }
}
