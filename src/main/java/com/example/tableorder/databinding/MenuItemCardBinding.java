/*
 * Binds a menu_item_card view tree, a CardView holding an item's image, title, description and
 * price, a check box and an add-to-cart image button. bind collects six children by id and,
 * between those lookups, reuses the root as menuItemCard. inflate creates the tree first and then
 * delegates to bind. The first absent child stops binding with a NullPointerException that names
 * it.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class MenuItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton addToCartButton;

  @NonNull
  public final CheckBox check;

  /**
   * Same object as rootView, since bind assigns it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CardView menuItemCard;

  @NonNull
  public final TextView menuItemDescription;

  @NonNull
  public final ImageView menuItemImage;

  @NonNull
  public final TextView menuItemPrice;

  @NonNull
  public final TextView menuItemTitle;

  private MenuItemCardBinding(@NonNull CardView rootView, @NonNull ImageButton addToCartButton,
      @NonNull CheckBox check, @NonNull CardView menuItemCard,
      @NonNull TextView menuItemDescription, @NonNull ImageView menuItemImage,
      @NonNull TextView menuItemPrice, @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.check = check;
    this.menuItemCard = menuItemCard;
    this.menuItemDescription = menuItemDescription;
    this.menuItemImage = menuItemImage;
    this.menuItemPrice = menuItemPrice;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break carries the current id to the throw below. The return inside the block runs only
    // when all six lookups succeed.
    missingId: {
      id = R.id.add_to_cart_button;
      ImageButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // No id is assigned here, so a root that is not a CardView throws ClassCastException at this
      // cast. That happens after add_to_cart_button and check were found but before the other four
      // are searched.
      CardView menuItemCard = (CardView) rootView;

      id = R.id.menu_item_description;
      TextView menuItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDescription == null) {
        break missingId;
      }

      id = R.id.menu_item_image;
      ImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_price;
      TextView menuItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPrice == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      return new MenuItemCardBinding((CardView) rootView, addToCartButton, check, menuItemCard,
          menuItemDescription, menuItemImage, menuItemPrice, menuItemTitle);
    }
    // If menu_item_price is absent, id is R.id.menu_item_price when the break happens.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
