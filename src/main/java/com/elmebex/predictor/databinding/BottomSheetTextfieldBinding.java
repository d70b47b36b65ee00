/*
 * Inflates the bottom_sheet_textfield layout, or wraps a view already inflated from it, and
 * exposes its root NestedScrollView with a title, explanation, a Material text input with its
 * TextInputLayout, two dividers and cancel and confirm buttons. Both inflate overloads end in
 * bind, which casts the root and then looks up eight views by id in a fixed order. The first id
 * not found becomes a NullPointerException naming it, so a built instance has no null fields.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class BottomSheetTextfieldBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled by casting the root in bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonConfirm;

  /**
   * divider and divider2 are declared as plain View, so any view class with those ids is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this; many parameters share a type, so the argument order in bind must match
   * this list.
   */
  private BottomSheetTextfieldBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonConfirm, @NonNull View divider, @NonNull View divider2,
      @NonNull TextView explanation, @NonNull TextInputEditText text,
      @NonNull TextInputLayout tilText, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.divider = divider;
    this.divider2 = divider2;
    this.explanation = explanation;
    this.text = text;
    this.tilText = tilText;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTextfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by addView afterwards; attachToParent
    // true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_textfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTextfieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any lookup
      // runs.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      // id is set before each lookup so a break leaves it on the first missing view; a view found
      // with this id but of another class throws ClassCastException instead.
      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.til_text;
      TextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      // R.id.title is shared with other layouts, but the search is limited to this root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetTextfieldBinding((NestedScrollView) rootView, bottomSheet, buttonCancel,
          buttonConfirm, divider, divider2, explanation, text, tilText, title);
    }
    // Turns the id into its package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
