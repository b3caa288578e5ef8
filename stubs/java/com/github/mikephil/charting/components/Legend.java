// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls.
package com.github.mikephil.charting.components;

/** Where the chart lists its entries; this stand-in draws them as a column at the right. */
public class Legend {
  public enum LegendVerticalAlignment { CENTER }

  public enum LegendHorizontalAlignment { RIGHT }

  public enum LegendOrientation { VERTICAL }

  private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.CENTER;
  private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.RIGHT;
  private LegendOrientation orientation = LegendOrientation.VERTICAL;
  private boolean drawInside;

  public LegendVerticalAlignment getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    this.verticalAlignment = verticalAlignment;
  }

  public LegendHorizontalAlignment getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    this.horizontalAlignment = horizontalAlignment;
  }

  public LegendOrientation getOrientation() {
    return orientation;
  }

  public void setOrientation(LegendOrientation orientation) {
    this.orientation = orientation;
  }

  public boolean isDrawInsideEnabled() {
    return drawInside;
  }

  public void setDrawInside(boolean drawInside) {
    this.drawInside = drawInside;
  }
}
