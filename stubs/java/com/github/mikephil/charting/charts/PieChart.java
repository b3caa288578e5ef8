// Stand-in for MPAndroidChart (not served by the registries here): only the members that
// DashboardFragment calls. It draws the slices of its data with their values, the hole with its
// translucent ring, the centre text and a legend column at the right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private PieData data;
  private boolean usePercentValues;
  private final float[] extraOffsets = new float[4];
  private float dragDecelerationFrictionCoef = 0.9f;
  private boolean drawHoleEnabled = true;
  private int holeColor = Color.WHITE;
  private int transparentCircleColor = Color.WHITE;
  private int transparentCircleAlpha = 100;
  private float holeRadius = 50f;
  private float transparentCircleRadius = 55f;
  private boolean drawCenterText = true;
  private CharSequence centerText = "";
  private float rotationAngle = 270f;
  private boolean rotationEnabled = true;
  private boolean highlightPerTapEnabled = true;
  private boolean drawEntryLabels = true;
  private int entryLabelColor = Color.WHITE;
  private float entryLabelTextSize = 13f;
  private Typeface entryLabelTypeface = Typeface.DEFAULT;
  /** How much of each slice is drawn, from 0 to 1, while animateY runs. */
  private float phaseY = 1f;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Whether it is enabled or not, this stub never draws the description, unlike MPAndroidChart,
   * which writes the description's text in a corner of the chart while it is enabled.
   */
  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public PieData getData() {
    return data;
  }

  public void setData(PieData data) {
    this.data = data;
    invalidate();
  }

  /** Writes each slice's share of the whole, in percent, instead of its value. */
  public void setUsePercentValues(boolean enabled) {
    usePercentValues = enabled;
  }

  /** Room, in dp, kept free at the left, top, right and bottom of the chart. */
  public void setExtraOffsets(float left, float top, float right, float bottom) {
    extraOffsets[0] = left;
    extraOffsets[1] = top;
    extraOffsets[2] = right;
    extraOffsets[3] = bottom;
  }

  public float getDragDecelerationFrictionCoef() {
    return dragDecelerationFrictionCoef;
  }

  /**
   * The value is stored as given and nothing here reads it, unlike MPAndroidChart, which clamps it
   * to between 0 and 0.999 and uses it to slow the spin after a fling.
   */
  public void setDragDecelerationFrictionCoef(float coefficient) {
    dragDecelerationFrictionCoef = coefficient;
  }

  public boolean isDrawHoleEnabled() {
    return drawHoleEnabled;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    drawHoleEnabled = enabled;
  }

  public void setHoleColor(int color) {
    holeColor = color;
  }

  public void setTransparentCircleColor(int color) {
    transparentCircleColor = color;
  }

  public void setTransparentCircleAlpha(int alpha) {
    transparentCircleAlpha = alpha;
  }

  /** The hole's radius, in percent of the pie's. */
  public float getHoleRadius() {
    return holeRadius;
  }

  public void setHoleRadius(float percent) {
    holeRadius = percent;
  }

  /** The translucent ring's radius, in percent of the pie's. */
  public float getTransparentCircleRadius() {
    return transparentCircleRadius;
  }

  public void setTransparentCircleRadius(float percent) {
    transparentCircleRadius = percent;
  }

  public void setDrawCenterText(boolean enabled) {
    drawCenterText = enabled;
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  public void setCenterText(CharSequence text) {
    centerText = text == null ? "" : text;
    invalidate();
  }

  /** Where the first slice starts, in degrees clockwise from three o'clock. */
  public float getRotationAngle() {
    return rotationAngle;
  }

  public void setRotationAngle(float degrees) {
    rotationAngle = degrees;
  }

  public boolean isRotationEnabled() {
    return rotationEnabled;
  }

  /**
   * Only stored: this stub handles no touches, so the pie never turns under a finger, unlike
   * MPAndroidChart, where a drag rotates the chart while this is on.
   */
  public void setRotationEnabled(boolean enabled) {
    rotationEnabled = enabled;
  }

  public boolean isHighlightPerTapEnabled() {
    return highlightPerTapEnabled;
  }

  /**
   * Only stored as well: a tap highlights nothing here, unlike MPAndroidChart, which highlights
   * the tapped slice while this is on.
   */
  public void setHighlightPerTapEnabled(boolean enabled) {
    highlightPerTapEnabled = enabled;
  }

  public void setEntryLabelColor(int color) {
    entryLabelColor = color;
  }

  /** The size, in dp, of the label written on each slice. */
  public void setEntryLabelTextSize(float size) {
    entryLabelTextSize = size;
  }

  public void setEntryLabelTypeface(Typeface typeface) {
    entryLabelTypeface = typeface;
  }

  public void setDrawEntryLabels(boolean enabled) {
    drawEntryLabels = enabled;
  }

  /** Grows the slices from nothing to their size over the given time. */
  public void animateY(int durationMillis, Easing.EasingFunction easing) {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(durationMillis);
    animator.setInterpolator(easing);
    animator.addUpdateListener(animation -> {
      phaseY = (float) animation.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  private float dp(float value) {
    return value * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) {
      return;
    }
    PieDataSet dataSet = data.getDataSet();
    List<PieEntry> entries = dataSet.getEntries();
    List<Integer> colors = dataSet.getColors();

    float left = getPaddingLeft() + dp(extraOffsets[0]);
    float top = getPaddingTop() + dp(extraOffsets[1]);
    float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
    float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);

    // The legend: a coloured square and the label of each entry, in a column at the right.
    paint.setTextSize(dp(12f));
    // The legend's alignment and orientation are never read: the column is always drawn at the
    // right edge and centred vertically, whereas MPAndroidChart places its legend by those
    // settings.
    paint.setTypeface(Typeface.DEFAULT);
    float legendWidth = 0f;
    for (PieEntry entry : entries) {
      legendWidth = Math.max(legendWidth, dp(14f) + paint.measureText(entry.getLabel()));
    }
    float lineHeight = dp(18f);
    float legendTop = (top + bottom) / 2f - lineHeight * entries.size() / 2f;
    for (int i = 0; i < entries.size(); i++) {
      float y = legendTop + i * lineHeight;
      paint.setColor(colors.get(i % colors.size()));
      canvas.drawRect(right - legendWidth, y + dp(4f), right - legendWidth + dp(10f), y + dp(14f), paint);
      paint.setColor(Color.DKGRAY);
      canvas.drawText(entries.get(i).getLabel(), right - legendWidth + dp(14f), y + dp(13f), paint);
    }
    if (!legend.isDrawInsideEnabled()) {
      right -= legendWidth + dp(8f);
    }

    float radius = Math.min(right - left, bottom - top) / 2f - dp(dataSet.getSelectionShift());
    if (radius <= 0f) {
      return;
    }
    float centerX = (left + right) / 2f;
    float centerY = (top + bottom) / 2f;
    RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

    float total = 0f;
    for (PieEntry entry : entries) {
      total += entry.getValue();
    }
    float angle = rotationAngle;
    float gap = dp(dataSet.getSliceSpace()) / radius * (float) (180.0 / Math.PI);
    for (int i = 0; total > 0f && i < entries.size(); i++) {
      PieEntry entry = entries.get(i);
      float sweep = entry.getValue() / total * 360f * phaseY;
      if (sweep > 0f) {
        paint.setColor(colors.get(i % colors.size()));
        canvas.drawArc(oval, angle + gap / 2f, Math.max(sweep - gap, 0.5f), true, paint);

        // The slice's value, and its label when wanted, halfway along the visible ring.
        double middle = Math.toRadians(angle + sweep / 2f);
        float ring = drawHoleEnabled ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        float x = centerX + ring * (float) Math.cos(middle);
        float y = centerY + ring * (float) Math.sin(middle);
        float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTypeface(data.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.format(Locale.US, usePercentValues ? "%.1f %%" : "%.1f", value), x, y, paint);
        if (drawEntryLabels) {
          paint.setColor(entryLabelColor);
          paint.setTextSize(dp(entryLabelTextSize));
          paint.setTypeface(entryLabelTypeface);
          canvas.drawText(entry.getLabel(), x, y + paint.getTextSize(), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
      }
      angle += sweep;
    }

    if (drawHoleEnabled) {
      paint.setColor(transparentCircleColor);
      paint.setAlpha(transparentCircleAlpha);
      canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
      paint.setAlpha(255);
      paint.setColor(holeColor);
      canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
    }

    if (drawCenterText && centerText.length() > 0) {
      paint.setColor(Color.BLACK);
      paint.setTextSize(dp(14f));
      paint.setTypeface(Typeface.DEFAULT);
      paint.setTextAlign(Paint.Align.CENTER);
      String[] lines = centerText.toString().split("\n");
      float lineStep = paint.getFontSpacing();
      float y = centerY - lineStep * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
      for (String line : lines) {
        canvas.drawText(line, centerX, y, paint);
        y += lineStep;
      }
      paint.setTextAlign(Paint.Align.LEFT);
    }
  }
}
