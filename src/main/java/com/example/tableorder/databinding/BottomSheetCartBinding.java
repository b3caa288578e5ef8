/*
 * Holds typed references to the views of the bottom_sheet_cart layout, so callers reach them
 * without repeated id lookups. A caller either calls an inflate overload, which always ends in
 * bind, or passes an already inflated root straight to bind. bind looks up the six child views in
 * a fixed order and builds the object only when all of them are found. Otherwise it throws, so a
 * returned binding never holds a null view.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class BottomSheetCartBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be of that type;
   * getRoot returns this reference unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout cartItemsGroup;

  @NonNull
  public final ImageButton generateInvoice;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SearchView tableSearch;

  @NonNull
  public final Spinner tableSpinner;

  @NonNull
  public final TextView totalCart;

  private BottomSheetCartBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout cartItemsGroup, @NonNull ImageButton generateInvoice,
      @NonNull ProgressBar progress, @NonNull SearchView tableSearch, @NonNull Spinner tableSpinner,
      @NonNull TextView totalCart) {
    this.rootView = rootView;
    this.cartItemsGroup = cartItemsGroup;
    this.generateInvoice = generateInvoice;
    this.progress = progress;
    this.tableSearch = tableSearch;
    this.tableSpinner = tableSpinner;
    this.totalCart = totalCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters for the root,
    // while attaching is left to the next step. parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cart_items_group;
      GridLayout cartItemsGroup = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsGroup == null) {
        break missingId;
      }

      id = R.id.generate_invoice;
      ImageButton generateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (generateInvoice == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.table_search;
      SearchView tableSearch = ViewBindings.findChildViewById(rootView, id);
      if (tableSearch == null) {
        break missingId;
      }

      id = R.id.table_spinner;
      Spinner tableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tableSpinner == null) {
        break missingId;
      }

      id = R.id.total_cart;
      TextView totalCart = ViewBindings.findChildViewById(rootView, id);
      if (totalCart == null) {
        break missingId;
      }

      // All six views are known to be non-null here, since each lookup above exits the block when
      // a view is absent.
      return new BottomSheetCartBinding((LinearLayout) rootView, cartItemsGroup, generateInvoice,
          progress, tableSearch, tableSpinner, totalCart);
    }
    // getResourceName turns the saved id into its full name. For example, a missing progress bar
    // gives a message ending in com.example.tableorder:id/progress. Only the first missing view is
    // named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
