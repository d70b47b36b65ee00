// Stand-in for MPAndroidChart (not served): the easing used by HorizontalBarChart.animateY.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Only this curve exists here, unlike the library's many.
     */
    public static final EasingFunction EaseInOutExpo = input -> {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        return input < 0.5f
                ? (float) Math.pow(2, 20 * input - 10) / 2f
                : (2f - (float) Math.pow(2, -20 * input + 10)) / 2f;
    };
}
