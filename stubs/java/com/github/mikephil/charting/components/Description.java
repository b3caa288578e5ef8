// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls.
package com.github.mikephil.charting.components;

public class Description {
  private boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
