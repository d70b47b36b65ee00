/*
 * Binds the numeric-answer cell, which holds a Material TextInputLayout, the TextInputEditText
 * inside it and a separate TextView, all under a LinearLayout root. The inflate overloads create
 * the tree and call bind, which looks up til_value, uumm_tv and value_tv in that order. bind
 * builds the instance only when all three are found, so its public fields are never null; the
 * first missing id stops the search and is reported in a NullPointerException.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_answer_int.
 */
public final class CellAnswerIntBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tilValue;

  @NonNull
  public final TextView uummTv;

  @NonNull
  public final TextInputEditText valueTv;

  /**
   * Private; bind is the only caller, and it passes views it has already found.
   */
  private CellAnswerIntBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout tilValue,
      @NonNull TextView uummTv, @NonNull TextInputEditText valueTv) {
    this.rootView = rootView;
    this.tilValue = tilValue;
    this.uummTv = uummTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerIntBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the cell is neither given a parent's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the caller supplies a parent it only shapes the layout params; bind still receives the
    // inflated root.
    View root = inflater.inflate(R.layout.cell_answer_int, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerIntBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; if uumm_tv and value_tv are both absent, id still holds
    // uumm_tv, so that is the id reported and value_tv is never searched.
    missingId: {
      id = R.id.til_value;
      TextInputLayout tilValue = ViewBindings.findChildViewById(rootView, id);
      if (tilValue == null) {
        break missingId;
      }

      id = R.id.uumm_tv;
      TextView uummTv = ViewBindings.findChildViewById(rootView, id);
      if (uummTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextInputEditText valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CellAnswerIntBinding((LinearLayout) rootView, tilValue, uummTv, valueTv);
    }
    // Turns the failing id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
