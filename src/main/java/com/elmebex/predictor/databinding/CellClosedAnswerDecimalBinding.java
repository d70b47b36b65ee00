/*
 * Binds the cell_closed_answer_decimal layout, a LinearLayout holding two sets of three views, one
 * prefixed correct and one prefixed your. Each set has a precision edit text, a scale edit text
 * and an uumm text view. inflate produces the tree and hands its root to bind, which resolves the
 * six children by id and stops at the first one missing. The binding only carries references;
 * reading or filling the edit texts is left to callers.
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
import com.elmebex.predictor.R;

public final class CellClosedAnswerDecimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The correct and your fields share types pair by pair, so the constructor cannot catch an
   * argument swapped between the two sets.
   */
  @NonNull
  public final TextInputEditText correctPrecisionTv;

  @NonNull
  public final TextInputEditText correctScaleTv;

  /**
   * A plain TextView, unlike the precision and scale fields, which are TextInputEditText.
   */
  @NonNull
  public final TextView correctUummTv;

  @NonNull
  public final TextInputEditText yourPrecisionTv;

  @NonNull
  public final TextInputEditText yourScaleTv;

  @NonNull
  public final TextView yourUummTv;

  /**
   * The argument order must match bind's final call, because same-typed neighbours would accept a
   * swap without error.
   */
  private CellClosedAnswerDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText correctPrecisionTv, @NonNull TextInputEditText correctScaleTv,
      @NonNull TextView correctUummTv, @NonNull TextInputEditText yourPrecisionTv,
      @NonNull TextInputEditText yourScaleTv, @NonNull TextView yourUummTv) {
    this.rootView = rootView;
    this.correctPrecisionTv = correctPrecisionTv;
    this.correctScaleTv = correctScaleTv;
    this.correctUummTv = correctUummTv;
    this.yourPrecisionTv = yourPrecisionTv;
    this.yourScaleTv = yourScaleTv;
    this.yourUummTv = yourUummTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellClosedAnswerDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellClosedAnswerDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_closed_answer_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover the correct set, then the your set. For example, with both your_scale_tv and
   * your_uumm_tv absent, the message names your_scale_tv.
   */
  @NonNull
  public static CellClosedAnswerDecimalBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.correct_precision_tv;
      TextInputEditText correctPrecisionTv = ViewBindings.findChildViewById(rootView, id);
      if (correctPrecisionTv == null) {
        break missingId;
      }

      id = R.id.correct_scale_tv;
      TextInputEditText correctScaleTv = ViewBindings.findChildViewById(rootView, id);
      if (correctScaleTv == null) {
        break missingId;
      }

      // This id is also looked up by CellClosedAnswerIntBinding, so the two bindings share it.
      id = R.id.correct_uumm_tv;
      TextView correctUummTv = ViewBindings.findChildViewById(rootView, id);
      if (correctUummTv == null) {
        break missingId;
      }

      id = R.id.your_precision_tv;
      TextInputEditText yourPrecisionTv = ViewBindings.findChildViewById(rootView, id);
      if (yourPrecisionTv == null) {
        break missingId;
      }

      id = R.id.your_scale_tv;
      TextInputEditText yourScaleTv = ViewBindings.findChildViewById(rootView, id);
      if (yourScaleTv == null) {
        break missingId;
      }

      id = R.id.your_uumm_tv;
      TextView yourUummTv = ViewBindings.findChildViewById(rootView, id);
      if (yourUummTv == null) {
        break missingId;
      }

      return new CellClosedAnswerDecimalBinding((LinearLayout) rootView, correctPrecisionTv,
          correctScaleTv, correctUummTv, yourPrecisionTv, yourScaleTv, yourUummTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
