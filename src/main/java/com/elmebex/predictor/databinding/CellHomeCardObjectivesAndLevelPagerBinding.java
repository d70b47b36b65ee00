/*
 * Binds a section layout that has a header text, an all button and a RecyclerView named pager,
 * each kept in a public final field under a LinearLayout root. The inflate overloads inflate the
 * section and delegate to bind. bind finds the three children in order and, if one is missing,
 * throws naming the first missing id before any binding is built.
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

public final class CellHomeCardObjectivesAndLevelPagerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAll;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView pager;

  private CellHomeCardObjectivesAndLevelPagerBinding(@NonNull LinearLayout rootView,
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
  public static CellHomeCardObjectivesAndLevelPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardObjectivesAndLevelPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the section root, not the parent. addView below
    // attaches the section when requested, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cell_home_card_objectives_and_level_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardObjectivesAndLevelPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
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
      // pager is the last lookup, so its id is reported only when button_all and header_text were
      // both found.
      RecyclerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all three
      // lookups succeed.
      return new CellHomeCardObjectivesAndLevelPagerBinding((LinearLayout) rootView, buttonAll,
          headerText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
