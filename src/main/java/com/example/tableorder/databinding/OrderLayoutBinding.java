/*
 * Binds order_layout, a LinearLayout for one order. It holds title, date, status and total text
 * views, a check box, a nested RecyclerView for the order's items, a save-changes image button and
 * a progress bar. inflate builds the tree and delegates to bind, which resolves eight children in
 * a fixed order and throws for the first one absent. The binding adds no behaviour of its own and
 * only holds the references.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class OrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkOrder;

  @NonNull
  public final TextView orderDate;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ImageButton saveChangesButton;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final ProgressBar updateProgress;

  private OrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkOrder,
      @NonNull TextView orderDate, @NonNull RecyclerView orderItemsRecyclerView,
      @NonNull TextView orderStatus, @NonNull TextView orderTitle,
      @NonNull ImageButton saveChangesButton, @NonNull TextView totalOrder,
      @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.checkOrder = checkOrder;
    this.orderDate = orderDate;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
    this.orderStatus = orderStatus;
    this.orderTitle = orderTitle;
    this.saveChangesButton = saveChangesButton;
    this.totalOrder = totalOrder;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView step below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the id that failed and skips to the throw after the block. The
    // return inside is reached only when all eight lookups succeed, in the order written.
    missingId: {
      id = R.id.check_order;
      CheckBox checkOrder = ViewBindings.findChildViewById(rootView, id);
      if (checkOrder == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_items_recycler_view;
      RecyclerView orderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      ImageButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.total_order;
      TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
      if (totalOrder == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is absent, the seven views already found are
      // discarded, and the message names R.id.updateProgress.
      id = R.id.updateProgress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      return new OrderLayoutBinding((LinearLayout) rootView, checkOrder, orderDate,
          orderItemsRecyclerView, orderStatus, orderTitle, saveChangesButton, totalOrder,
          updateProgress);
    }
    // getResourceName expands the failing id into its package:type/entry name for the message. The
    // root cast in the return above can instead throw ClassCastException if the root is not a
    // LinearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
