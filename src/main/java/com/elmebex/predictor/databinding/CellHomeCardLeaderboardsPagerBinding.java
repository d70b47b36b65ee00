/*
 * Binds the cell_home_card_leaderboards_pager layout: a LinearLayout root with an AppCompatButton,
 * a header TextView and a RecyclerView, matching the IDs and types of the events pager binding.
 * inflate builds the tree and passes it to bind, which either finds all three views or throws,
 * naming the first one missing. The binding holds only references; it sets no adapter, text or
 * listener.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeCardLeaderboardsPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAll;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView pager;

  private CellHomeCardLeaderboardsPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAll, @NonNull TextView headerText,
      @NonNull RecyclerView pager) {
    this.rootView = rootView;
    this.buttonAll = buttonAll;
    this.headerText = headerText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardLeaderboardsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied and the view stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardLeaderboardsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout parameters keeps the returned view as the layout's root;
    // attaching inside inflate would return parent instead.
    View root = inflater.inflate(R.layout.cell_home_card_leaderboards_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardLeaderboardsPagerBinding bind(@NonNull View rootView) {
    int id;
    // When header_text is missing, id still holds R.id.header_text at the break, so the exception
    // carries that resource's name and pager is never searched.
    missingId: {
      id = R.id.button_all;
      AppCompatButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.pager;
      RecyclerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new CellHomeCardLeaderboardsPagerBinding((LinearLayout) rootView, buttonAll,
          headerText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
