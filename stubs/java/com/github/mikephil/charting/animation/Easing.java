// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
  /** Maps the elapsed share of an animation to the share of its effect. */
  public interface EasingFunction extends TimeInterpolator {}

  public static final EasingFunction EaseInOutQuad = input -> {
    float t = input * 2f;
    if (t < 1f) {
      return 0.5f * t * t;
    }
    t -= 1f;
    return -0.5f * (t * (t - 2f) - 1f);
  };
}
