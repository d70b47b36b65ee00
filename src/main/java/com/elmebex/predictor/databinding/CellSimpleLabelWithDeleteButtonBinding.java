/*
 * Binds the cell_simple_label_with_delete_button layout, whose root is a ConstraintLayout holding
 * a label TextView and a delete image button. inflate builds the tree and passes it to bind, while
 * bind can also be called directly on an existing tree. bind looks up the button first and then
 * the label, and it throws on the first one not found. So any returned binding has both views set.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellSimpleLabelWithDeleteButtonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike a LinearLayout root, because bind casts the received view to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final TextView label;

  /**
   * Only bind calls this, after both child views have been found.
   */
  private CellSimpleLabelWithDeleteButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonDelete, @NonNull TextView label) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSimpleLabelWithDeleteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSimpleLabelWithDeleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root; with attachToParent true the caller
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.cell_simple_label_with_delete_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSimpleLabelWithDeleteButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so if the button is missing the message names
    // it even when the label is missing too.
    missingId: {
      id = R.id.button_delete;
      AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CellSimpleLabelWithDeleteButtonBinding((ConstraintLayout) rootView, buttonDelete,
          label);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
