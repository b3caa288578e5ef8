/*
 * Binds the menu_types layout, a LinearLayout root holding an add-to-cart image button and a
 * GridLayout called item_types_group. inflate builds the tree and hands it to bind, which finds
 * both children or throws, naming the first one absent.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class MenuTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.add_to_cart_button constant as the menu item card binding. Each bind
   * searches only the tree passed to it, so the two never pick up each other's button.
   */
  @NonNull
  public final ImageButton addToCartButton;

  @NonNull
  public final GridLayout itemTypesGroup;

  private MenuTypesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addToCartButton,
      @NonNull GridLayout itemTypesGroup) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.itemTypesGroup = itemTypesGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order sets the report. With both children absent, only add_to_cart_button is named,
    // because the first break skips the grid search.
    missingId: {
      id = R.id.add_to_cart_button;
      ImageButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.item_types_group;
      GridLayout itemTypesGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemTypesGroup == null) {
        break missingId;
      }

      return new MenuTypesBinding((LinearLayout) rootView, addToCartButton, itemTypesGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
