/*
 * Holds typed references to the views of the fragment_home layout, each looked up once when the
 * binding is made. Both inflate methods build the view tree and pass it to bind. bind looks up the
 * cart button, both lists and the search view by id and stops at the first one that is missing.
 * The root is cast to FrameLayout, so the layout's top element has to be a FrameLayout.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

/**
 * Binds fragment_home: the menu search, the cart button and the category and menu lists.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cartButton;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final SearchView searchView;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Button cartButton,
      @NonNull RecyclerView categoryRecyclerView, @NonNull RecyclerView menuRecyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.categoryRecyclerView = categoryRecyclerView;
    this.menuRecyclerView = menuRecyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that parent. Attaching is done by
    // hand below, so bind gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A break leaves id at the lookup that failed, so the message below names the missing view.
    int id;
    missingId: {
      id = R.id.cart_button;
      // findChildViewById returns null when no child has the id, so a missing view is handled
      // below instead of failing here.
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found their view.
      return new FragmentHomeBinding((FrameLayout) rootView, cartButton, categoryRecyclerView,
          menuRecyclerView, searchView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for example
    // for R.id.search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
