/*
 * Wraps one inflated category_list_item view tree and exposes its category_name text view as a
 * field, so callers do not repeat the lookup. Callers either call inflate, which creates the tree
 * and hands it to bind, or call bind on a tree they already hold; bind checks the one required
 * child and builds the instance.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryName;

  private CategoryListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets it supply layout params. Attaching is left to the
    // addView step below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView cardView = (CardView) rootView;

    // The root itself was cast to CardView above, so cardView and getRoot() return the same
    // object; only category_name is searched for below the root.
    int id = R.id.category_name;
    TextView categoryName = ViewBindings.findChildViewById(rootView, id);
    // A missing child ends in a NullPointerException whose message carries the full resource name
    // from getResourceName, in package:type/entry form.
    if (categoryName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CategoryListItemBinding((CardView) rootView, cardView, categoryName);
  }
}
