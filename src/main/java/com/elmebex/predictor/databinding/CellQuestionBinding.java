/*
 * Gives typed access to the views of the cell_question layout, so callers read fields instead of
 * looking views up by ID. An instance comes from one of the two inflate methods, which build the
 * view tree and pass it to bind, or from calling bind on a tree that already exists. bind resolves
 * all nine required child views in a fixed order and either returns a fully populated instance or
 * throws. As a result, every public field is assigned once and is never null afterwards, and the
 * root stays private behind getRoot.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellQuestionBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it receives to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final AppCompatButton buttonPurchaseEvent;

  @NonNull
  public final AppCompatButton buttonSeasonPass;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView question;

  @NonNull
  public final View view;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument.
   */
  private CellQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPrevious, @NonNull AppCompatButton buttonPurchaseEvent,
      @NonNull AppCompatButton buttonSeasonPass, @NonNull View divider,
      @NonNull TextView explanation, @NonNull ImageView lock, @NonNull TextView question,
      @NonNull View view) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.buttonPurchaseEvent = buttonPurchaseEvent;
    this.buttonSeasonPass = buttonSeasonPass;
    this.divider = divider;
    this.explanation = explanation;
    this.lock = lock;
    this.question = question;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it;
    // attaching stays manual below, so bind runs the same way in both cases.
    View root = inflater.inflate(R.layout.cell_question, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the ID that was not found;
    // with several views missing, the first in this order is the one reported.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.button_purchase_event;
      AppCompatButton buttonPurchaseEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseEvent == null) {
        break missingId;
      }

      id = R.id.button_season_pass;
      AppCompatButton buttonSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeasonPass == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CellQuestionBinding((LinearLayout) rootView, buttonNext, buttonPrevious,
          buttonPurchaseEvent, buttonSeasonPass, divider, explanation, lock, question, view);
    }
    // Turns the numeric ID into its resource name, such as package:id/entry, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
