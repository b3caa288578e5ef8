/*
 * Holds the views of the fragment_dashboard layout, whose root is a ScrollView: a pie chart plus
 * count and label text views for completed, in-progress and pending orders. inflate builds the
 * tree and passes it to bind, and bind looks up all seven children. It returns the binding when
 * every child is found and throws when one is absent. Instances only hold references, so each
 * field stays tied to the view tree it was bound from.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView completedOrdersCount;

  @NonNull
  public final TextView completedOrdersLabel;

  @NonNull
  public final TextView inProgressOrdersCount;

  @NonNull
  public final TextView inProgressOrdersLabel;

  @NonNull
  public final PieChart ordersStatusChart;

  @NonNull
  public final TextView pendingCount;

  @NonNull
  public final TextView pendingText;

  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull TextView completedOrdersCount, @NonNull TextView completedOrdersLabel,
      @NonNull TextView inProgressOrdersCount, @NonNull TextView inProgressOrdersLabel,
      @NonNull PieChart ordersStatusChart, @NonNull TextView pendingCount,
      @NonNull TextView pendingText) {
    this.rootView = rootView;
    this.completedOrdersCount = completedOrdersCount;
    this.completedOrdersLabel = completedOrdersLabel;
    this.inProgressOrdersCount = inProgressOrdersCount;
    this.inProgressOrdersLabel = inProgressOrdersLabel;
    this.ordersStatusChart = ordersStatusChart;
    this.pendingCount = pendingCount;
    this.pendingText = pendingText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToParent is applied separately below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id being searched. The return inside the block is reached only when all seven
    // views are found.
    missingId: {
      // Lookups run in a fixed order and stop at the first gap. If completed_orders_count exists
      // but completed_orders_label does not, id is R.id.completed_orders_label at the break. Only
      // that name is reported, and the later five are never searched.
      id = R.id.completed_orders_count;
      TextView completedOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (completedOrdersCount == null) {
        break missingId;
      }

      id = R.id.completed_orders_label;
      TextView completedOrdersLabel = ViewBindings.findChildViewById(rootView, id);
      if (completedOrdersLabel == null) {
        break missingId;
      }

      id = R.id.in_progress_orders_count;
      TextView inProgressOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (inProgressOrdersCount == null) {
        break missingId;
      }

      id = R.id.in_progress_orders_label;
      TextView inProgressOrdersLabel = ViewBindings.findChildViewById(rootView, id);
      if (inProgressOrdersLabel == null) {
        break missingId;
      }

      id = R.id.orders_status_chart;
      PieChart ordersStatusChart = ViewBindings.findChildViewById(rootView, id);
      if (ordersStatusChart == null) {
        break missingId;
      }

      id = R.id.pending_count;
      TextView pendingCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingCount == null) {
        break missingId;
      }

      id = R.id.pending_text;
      TextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ScrollView therefore fails here with
      // ClassCastException, after all lookups have passed, rather than with the missing-view
      // message.
      return new FragmentDashboardBinding((ScrollView) rootView, completedOrdersCount,
          completedOrdersLabel, inProgressOrdersCount, inProgressOrdersLabel, ordersStatusChart,
          pendingCount, pendingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
