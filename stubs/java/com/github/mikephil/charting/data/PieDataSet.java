// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {
  private final List<PieEntry> entries;
  private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
  private float sliceSpace;
  private float selectionShift = 18f;

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries;
  }

  public List<PieEntry> getEntries() {
    return entries;
  }

  /** The colour of each slice in turn; slices past the end of the list start it again. */
  public List<Integer> getColors() {
    return colors;
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors;
  }

  /** The gap between slices, in dp. */
  public float getSliceSpace() {
    return sliceSpace;
  }

  public void setSliceSpace(float sliceSpace) {
    this.sliceSpace = sliceSpace;
  }

  /** The room, in dp, kept around the pie for a slice that stands out when chosen. */
  public float getSelectionShift() {
    return selectionShift;
  }

  public void setSelectionShift(float selectionShift) {
    this.selectionShift = selectionShift;
  }
}
