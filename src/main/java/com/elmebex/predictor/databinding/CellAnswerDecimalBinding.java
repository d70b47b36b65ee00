/*
 * Binds the decimal answer cell: a LinearLayout root holding two text views and two
 * TextInputLayout and TextInputEditText pairs, one pair for a precision value and one for a scale
 * value. Both inflate overloads end in bind. bind finds each of the six children by id and builds
 * the immutable binding only when none is missing; otherwise it throws with the missing id's name.
 * Callers then read and write the input fields through the public final references.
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

public final class CellAnswerDecimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editTextTextPersonName;

  @NonNull
  public final TextInputLayout tilValuePrecision;

  @NonNull
  public final TextInputLayout tilValueScale;

  @NonNull
  public final TextView uummTv;

  @NonNull
  public final TextInputEditText valuePrecisionTv;

  @NonNull
  public final TextInputEditText valueScaleTv;

  /**
   * Private: only bind creates instances, so every public field is known to be non-null after
   * construction.
   */
  private CellAnswerDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editTextTextPersonName, @NonNull TextInputLayout tilValuePrecision,
      @NonNull TextInputLayout tilValueScale, @NonNull TextView uummTv,
      @NonNull TextInputEditText valuePrecisionTv, @NonNull TextInputEditText valueScaleTv) {
    this.rootView = rootView;
    this.editTextTextPersonName = editTextTextPersonName;
    this.tilValuePrecision = tilValuePrecision;
    this.tilValueScale = tilValueScale;
    this.uummTv = uummTv;
    this.valuePrecisionTv = valuePrecisionTv;
    this.valueScaleTv = valueScaleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the caller places getRoot() into a
   * hierarchy later.
   */
  @NonNull
  public static CellAnswerDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than
    // parent. Attaching, if requested, is done by hand with addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.cell_answer_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerDecimalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in the order editTextTextPersonName, til_value_precision,
    // til_value_scale, uumm_tv, value_precision_tv, value_scale_tv. The first null aborts with id
    // still set to it. For example, if both value fields are missing, only value_precision_tv is
    // reported.
    missingId: {
      id = R.id.editTextTextPersonName;
      TextView editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.til_value_precision;
      TextInputLayout tilValuePrecision = ViewBindings.findChildViewById(rootView, id);
      if (tilValuePrecision == null) {
        break missingId;
      }

      id = R.id.til_value_scale;
      TextInputLayout tilValueScale = ViewBindings.findChildViewById(rootView, id);
      if (tilValueScale == null) {
        break missingId;
      }

      id = R.id.uumm_tv;
      TextView uummTv = ViewBindings.findChildViewById(rootView, id);
      if (uummTv == null) {
        break missingId;
      }

      id = R.id.value_precision_tv;
      TextInputEditText valuePrecisionTv = ViewBindings.findChildViewById(rootView, id);
      if (valuePrecisionTv == null) {
        break missingId;
      }

      id = R.id.value_scale_tv;
      TextInputEditText valueScaleTv = ViewBindings.findChildViewById(rootView, id);
      if (valueScaleTv == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root is cast to LinearLayout here, so another
      // root type throws ClassCastException.
      return new CellAnswerDecimalBinding((LinearLayout) rootView, editTextTextPersonName,
          tilValuePrecision, tilValueScale, uummTv, valuePrecisionTv, valueScaleTv);
    }
    // Resolves the failing id to its resource name so the exception text names the view, for
    // example ending in "id/value_scale_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
