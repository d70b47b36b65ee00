/*
 * Wraps the cell_generic_filler layout, whose holder exposes no child views and carries only its
 * ConstraintLayout root. inflate creates the tree, and bind wraps it after a null check.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmebex.predictor.R;

public final class CellGenericFillerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellGenericFillerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenericFillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenericFillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    View root = inflater.inflate(R.layout.cell_generic_filler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGenericFillerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would reject a null root, and casting null
    // succeeds, so without this check a holder with a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws a ClassCastException at this cast.
    return new CellGenericFillerBinding((ConstraintLayout) rootView);
  }
}
