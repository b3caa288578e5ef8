/*
 * Binds the cart_update_view layout, a CardView with item name, price and quantity text, minus,
 * plus and remove buttons, and a status checkbox. It uses the same seven ids as the matching views
 * of cart_item, but none of that layout's other controls. An instance comes from inflate, which
 * always calls bind, or from bind on an existing root. bind fails on the first absent id, so a
 * returned binding has all seven views.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class CartUpdateViewBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so the root must be a CardView; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemQuantity;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageButton removeItem;

  @NonNull
  public final CheckBox status;

  /**
   * Private, so instances only come out of bind after every view has been found.
   */
  private CartUpdateViewBinding(@NonNull CardView rootView, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull TextView itemQuantity,
      @NonNull ImageButton minusButton, @NonNull ImageButton plusButton,
      @NonNull ImageButton removeItem, @NonNull CheckBox status) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.removeItem = removeItem;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, and attaching happens only on request. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cart_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartUpdateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ids are checked from item_name through status. For example, if minus_button and status are
    // both missing, the message names minus_button, because it is checked fourth and status
    // seventh.
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      TextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.removeItem;
      ImageButton removeItem = ViewBindings.findChildViewById(rootView, id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.status;
      CheckBox status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // All seven views are non-null at this point. The cast still throws ClassCastException if
      // the root is not a CardView.
      return new CartUpdateViewBinding((CardView) rootView, itemName, itemPrice, itemQuantity,
          minusButton, plusButton, removeItem, status);
    }
    // The full resource name of the first missing id, such as
    // com.example.tableorder:id/removeItem, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
