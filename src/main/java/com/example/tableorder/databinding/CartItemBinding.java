/*
 * Gives typed access to the seventeen child views of the cart_item layout. Its root is a CardView
 * holding name, price and quantity text, plus, minus and remove buttons, and a status checkbox. It
 * also holds an expand button, a comment field, a hot, medium or cold radio group, and sauce and
 * accompaniment spinners. An instance comes from inflate, which always ends in bind, or from bind
 * called directly on an existing root. bind checks each id in a fixed order and stops at the first
 * absent one, so every field of a returned binding refers to a found view.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class CartItemBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so the cart_item root must be a CardView; getRoot returns
   * it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Bound as a plain LinearLayout. The two spinners have their own fields, so callers use them
   * directly rather than searching inside this layout.
   */
  @NonNull
  public final LinearLayout accSauce;

  @NonNull
  public final Spinner accompanimentSpinner;

  @NonNull
  public final RadioButton coldRadioButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final ImageButton expandButton;

  /**
   * Only the LinearLayout itself is bound here. The expand button is a separate field.
   */
  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final RadioButton hotRadioButton;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemQuantity;

  @NonNull
  public final RadioButton mediumRadioButton;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final ImageButton removeItem;

  @NonNull
  public final Spinner saucesSpinner;

  @NonNull
  public final CheckBox status;

  /**
   * The group and its three buttons are separate fields. The group is the last view bind looks up.
   */
  @NonNull
  public final RadioGroup temperatureRadioGroup;

  /**
   * Private, so only bind can build an instance, which keeps every field non-null.
   */
  private CartItemBinding(@NonNull CardView rootView, @NonNull LinearLayout accSauce,
      @NonNull Spinner accompanimentSpinner, @NonNull RadioButton coldRadioButton,
      @NonNull EditText commentEditText, @NonNull ImageButton expandButton,
      @NonNull LinearLayout expandableLayout, @NonNull RadioButton hotRadioButton,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemQuantity,
      @NonNull RadioButton mediumRadioButton, @NonNull ImageButton minusButton,
      @NonNull ImageButton plusButton, @NonNull ImageButton removeItem,
      @NonNull Spinner saucesSpinner, @NonNull CheckBox status,
      @NonNull RadioGroup temperatureRadioGroup) {
    this.rootView = rootView;
    this.accSauce = accSauce;
    this.accompanimentSpinner = accompanimentSpinner;
    this.coldRadioButton = coldRadioButton;
    this.commentEditText = commentEditText;
    this.expandButton = expandButton;
    this.expandableLayout = expandableLayout;
    this.hotRadioButton = hotRadioButton;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
    this.mediumRadioButton = mediumRadioButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.removeItem = removeItem;
    this.saucesSpinner = saucesSpinner;
    this.status = status;
    this.temperatureRadioGroup = temperatureRadioGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout parameters from parent but does not attach. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order written here, not in the order of the layout. For example, if both
    // item_price and status are missing, the message names item_price, because item_price is
    // checked ninth and status sixteenth.
    missingId: {
      id = R.id.acc_sauce;
      LinearLayout accSauce = ViewBindings.findChildViewById(rootView, id);
      if (accSauce == null) {
        break missingId;
      }

      id = R.id.accompaniment_spinner;
      Spinner accompanimentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentSpinner == null) {
        break missingId;
      }

      id = R.id.cold_radio_button;
      RadioButton coldRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (coldRadioButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      LinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.hot_radio_button;
      RadioButton hotRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hotRadioButton == null) {
        break missingId;
      }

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

      id = R.id.medium_radio_button;
      RadioButton mediumRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumRadioButton == null) {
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

      id = R.id.sauces_spinner;
      Spinner saucesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (saucesSpinner == null) {
        break missingId;
      }

      id = R.id.status;
      CheckBox status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.temperature_radio_group;
      RadioGroup temperatureRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRadioGroup == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast to CardView still throws
      // ClassCastException if the root given to bind is another view type.
      return new CartItemBinding((CardView) rootView, accSauce, accompanimentSpinner,
          coldRadioButton, commentEditText, expandButton, expandableLayout, hotRadioButton,
          itemName, itemPrice, itemQuantity, mediumRadioButton, minusButton, plusButton, removeItem,
          saucesSpinner, status, temperatureRadioGroup);
    }
    // getResourceName gives the full name of the first missing id, for example
    // com.example.tableorder:id/sauces_spinner, and that name ends the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
