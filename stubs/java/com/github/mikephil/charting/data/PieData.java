// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

public class PieData {
  private final PieDataSet dataSet;
  private float valueTextSize = 13f;
  private int valueTextColor = Color.BLACK;
  private Typeface valueTypeface = Typeface.DEFAULT;

  public PieData(PieDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public PieDataSet getDataSet() {
    return dataSet;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  /** The size, in dp, of the value written on each slice. */
  public void setValueTextSize(float valueTextSize) {
    this.valueTextSize = valueTextSize;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int valueTextColor) {
    this.valueTextColor = valueTextColor;
  }

  public Typeface getValueTypeface() {
    return valueTypeface;
  }

  public void setValueTypeface(Typeface valueTypeface) {
    this.valueTypeface = valueTypeface;
  }
}
