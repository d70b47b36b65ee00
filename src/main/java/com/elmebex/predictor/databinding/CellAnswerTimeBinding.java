/*
 * Holds typed references to the views of the cell_answer_time layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up twenty child views by id and passes them, with the root, to the private
 * constructor. Every field is final and set once, so a binding always points at the tree it was
 * built from. By name, the fields come in four numbered sets, each with a layout, a label, an
 * input layout and an edit text, plus three dot views and editTextTextPersonName.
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
 * Instances come only from bind, because the constructor is private. A binding keeps no state
 * beyond its view references and holds neither the inflater nor the parent.
 */
public final class CellAnswerTimeBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the layout. It is private and reached through getRoot, which callers
   * use as the cell's view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is never null once built, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final TextView dotField1;

  @NonNull
  public final TextView dotField2;

  @NonNull
  public final TextView dotField3;

  @NonNull
  public final TextView editTextTextPersonName;

  @NonNull
  public final TextView labelField1;

  @NonNull
  public final TextView labelField2;

  @NonNull
  public final TextView labelField3;

  @NonNull
  public final TextView labelField4;

  @NonNull
  public final LinearLayout layoutField1;

  @NonNull
  public final LinearLayout layoutField2;

  @NonNull
  public final LinearLayout layoutField3;

  @NonNull
  public final LinearLayout layoutField4;

  /**
   * The TextInputLayout wrappers are kept apart from the edit texts in valueField1Tv to
   * valueField4Tv. A caller can set hints or errors on the wrapper and read text from the edit
   * text.
   */
  @NonNull
  public final TextInputLayout tilValueField1;

  @NonNull
  public final TextInputLayout tilValueField2;

  @NonNull
  public final TextInputLayout tilValueField3;

  @NonNull
  public final TextInputLayout tilValueField4;

  @NonNull
  public final TextInputEditText valueField1Tv;

  @NonNull
  public final TextInputEditText valueField2Tv;

  @NonNull
  public final TextInputEditText valueField3Tv;

  @NonNull
  public final TextInputEditText valueField4Tv;

  /**
   * Only stores references. Many neighbouring parameters share a type, so the argument order in
   * bind's final call must match this list exactly; a swap of two same-typed views would compile
   * but wire the wrong views.
   */
  private CellAnswerTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView dotField1,
      @NonNull TextView dotField2, @NonNull TextView dotField3,
      @NonNull TextView editTextTextPersonName, @NonNull TextView labelField1,
      @NonNull TextView labelField2, @NonNull TextView labelField3, @NonNull TextView labelField4,
      @NonNull LinearLayout layoutField1, @NonNull LinearLayout layoutField2,
      @NonNull LinearLayout layoutField3, @NonNull LinearLayout layoutField4,
      @NonNull TextInputLayout tilValueField1, @NonNull TextInputLayout tilValueField2,
      @NonNull TextInputLayout tilValueField3, @NonNull TextInputLayout tilValueField4,
      @NonNull TextInputEditText valueField1Tv, @NonNull TextInputEditText valueField2Tv,
      @NonNull TextInputEditText valueField3Tv, @NonNull TextInputEditText valueField4Tv) {
    this.rootView = rootView;
    this.dotField1 = dotField1;
    this.dotField2 = dotField2;
    this.dotField3 = dotField3;
    this.editTextTextPersonName = editTextTextPersonName;
    this.labelField1 = labelField1;
    this.labelField2 = labelField2;
    this.labelField3 = labelField3;
    this.labelField4 = labelField4;
    this.layoutField1 = layoutField1;
    this.layoutField2 = layoutField2;
    this.layoutField3 = layoutField3;
    this.layoutField4 = layoutField4;
    this.tilValueField1 = tilValueField1;
    this.tilValueField2 = tilValueField2;
    this.tilValueField3 = tilValueField3;
    this.tilValueField4 = tilValueField4;
    this.valueField1Tv = valueField1Tv;
    this.valueField2Tv = valueField2Tv;
    this.valueField3Tv = valueField3Tv;
    this.valueField4Tv = valueField4Tv;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static CellAnswerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static CellAnswerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent with false still lets it build layout
    // params for the root from that parent. Attaching afterwards by addView keeps root as the cell
    // view; attaching during inflate would return the parent, and bind needs the cell root.
    View root = inflater.inflate(R.layout.cell_answer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from cell_answer_time. Lookups run in a fixed order and
   * stop at the first missing id, so if several views are absent only the first in this order is
   * named. A root that is not a LinearLayout passes every lookup and then fails with
   * ClassCastException at the cast in the return.
   */
  @NonNull
  public static CellAnswerTimeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on break id still holds the id that failed.
      id = R.id.dot_field1;
      TextView dotField1 = ViewBindings.findChildViewById(rootView, id);
      if (dotField1 == null) {
        break missingId;
      }

      id = R.id.dot_field2;
      TextView dotField2 = ViewBindings.findChildViewById(rootView, id);
      if (dotField2 == null) {
        break missingId;
      }

      id = R.id.dot_field3;
      TextView dotField3 = ViewBindings.findChildViewById(rootView, id);
      if (dotField3 == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      TextView editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.label_field1;
      TextView labelField1 = ViewBindings.findChildViewById(rootView, id);
      if (labelField1 == null) {
        break missingId;
      }

      id = R.id.label_field2;
      TextView labelField2 = ViewBindings.findChildViewById(rootView, id);
      if (labelField2 == null) {
        break missingId;
      }

      id = R.id.label_field3;
      TextView labelField3 = ViewBindings.findChildViewById(rootView, id);
      if (labelField3 == null) {
        break missingId;
      }

      id = R.id.label_field4;
      TextView labelField4 = ViewBindings.findChildViewById(rootView, id);
      if (labelField4 == null) {
        break missingId;
      }

      id = R.id.layout_field1;
      LinearLayout layoutField1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutField1 == null) {
        break missingId;
      }

      id = R.id.layout_field2;
      LinearLayout layoutField2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutField2 == null) {
        break missingId;
      }

      id = R.id.layout_field3;
      LinearLayout layoutField3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutField3 == null) {
        break missingId;
      }

      id = R.id.layout_field4;
      LinearLayout layoutField4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutField4 == null) {
        break missingId;
      }

      id = R.id.til_value_field1;
      TextInputLayout tilValueField1 = ViewBindings.findChildViewById(rootView, id);
      if (tilValueField1 == null) {
        break missingId;
      }

      id = R.id.til_value_field2;
      TextInputLayout tilValueField2 = ViewBindings.findChildViewById(rootView, id);
      if (tilValueField2 == null) {
        break missingId;
      }

      id = R.id.til_value_field3;
      TextInputLayout tilValueField3 = ViewBindings.findChildViewById(rootView, id);
      if (tilValueField3 == null) {
        break missingId;
      }

      id = R.id.til_value_field4;
      TextInputLayout tilValueField4 = ViewBindings.findChildViewById(rootView, id);
      if (tilValueField4 == null) {
        break missingId;
      }

      id = R.id.value_field1_tv;
      TextInputEditText valueField1Tv = ViewBindings.findChildViewById(rootView, id);
      if (valueField1Tv == null) {
        break missingId;
      }

      id = R.id.value_field2_tv;
      TextInputEditText valueField2Tv = ViewBindings.findChildViewById(rootView, id);
      if (valueField2Tv == null) {
        break missingId;
      }

      id = R.id.value_field3_tv;
      TextInputEditText valueField3Tv = ViewBindings.findChildViewById(rootView, id);
      if (valueField3Tv == null) {
        break missingId;
      }

      id = R.id.value_field4_tv;
      TextInputEditText valueField4Tv = ViewBindings.findChildViewById(rootView, id);
      if (valueField4Tv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view bind was handed.
      return new CellAnswerTimeBinding((LinearLayout) rootView, dotField1, dotField2, dotField3,
          editTextTextPersonName, labelField1, labelField2, labelField3, labelField4, layoutField1,
          layoutField2, layoutField3, layoutField4, tilValueField1, tilValueField2, tilValueField3,
          tilValueField4, valueField1Tv, valueField2Tv, valueField3Tv, valueField4Tv);
    }
    // getResourceName yields "package:type/entry", e.g. "com.elmebex.predictor:id/dot_field1", so
    // the message names the id as written in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the id named, points to the missing view at once instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
