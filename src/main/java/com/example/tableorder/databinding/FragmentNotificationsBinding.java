/*
 * Holds typed references to the views of the fragment_notifications layout: the table list and the
 * text shown in its place. inflate builds the view tree and passes it to bind. bind looks up both
 * views by id and stops at the first one that is missing. The root must be a LinearLayout because
 * of the cast on success.
 */
package com.example.tableorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tableorder.R;

/**
 * Binds fragment_notifications: the list of tables and the text shown when there are none.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noTables;

  @NonNull
  public final RecyclerView tableList;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView noTables,
      @NonNull RecyclerView tableList) {
    this.rootView = rootView;
    this.noTables = noTables;
    this.tableList = tableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so bind always receives the layout's root; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A break leaves id at the lookup that failed, so the message below names the missing view.
    int id;
    missingId: {
      id = R.id.no_tables;
      TextView noTables = ViewBindings.findChildViewById(rootView, id);
      if (noTables == null) {
        break missingId;
      }

      id = R.id.table_list;
      RecyclerView tableList = ViewBindings.findChildViewById(rootView, id);
      if (tableList == null) {
        break missingId;
      }

      // This line is reached only when both lookups found their view.
      return new FragmentNotificationsBinding((LinearLayout) rootView, noTables, tableList);
    }
    // The full resource name of the id that failed goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
