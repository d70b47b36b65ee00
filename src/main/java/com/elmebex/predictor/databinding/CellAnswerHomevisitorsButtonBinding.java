/*
 * Binds the plain answer-button cell, a LinearLayout root holding one AppCompatButton with id
 * button. Either inflate overload leads into bind, which finds that button and fails with a
 * NullPointerException naming the id if it is absent.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_answer_homevisitors_button.
 */
public final class CellAnswerHomevisitorsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Private, so the button is always one that bind has already found.
   */
  private CellAnswerHomevisitorsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerHomevisitorsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerHomevisitorsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached whatever the flag says, so the view passed to bind is this layout's
    // root.
    View root = inflater.inflate(R.layout.cell_answer_homevisitors_button, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerHomevisitorsButtonBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup exists, so a break here always means the button id was not found.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root makes this cast throw ClassCastException.
      return new CellAnswerHomevisitorsButtonBinding((LinearLayout) rootView, button);
    }
    // Resolves the id to its package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
