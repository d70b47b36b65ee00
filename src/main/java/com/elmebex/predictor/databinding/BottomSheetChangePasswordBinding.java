/*
 * Binds the change-password bottom sheet to typed view references. inflate builds
 * R.layout.bottom_sheet_change_password and passes the tree to bind. bind looks up each required
 * child by id and only then calls the private constructor, so a binding is never built with a
 * child missing; bind throws instead. The root is a NestedScrollView, returned by getRoot and also
 * held in the bottomSheet field as the same reference. Callers read the buttons, dividers, title
 * and the three TextInputLayout and TextInputEditText pairs straight from the public final fields
 * after binding.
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

/**
 * Instances come only from bind through the private constructor, so every field is set once and
 * holds a view found in the same tree.
 */
public final class BottomSheetChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same cast root here and to
   * bottomSheet.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child
   * with a bottom_sheet id.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText tvConfirmPassword;

  @NonNull
  public final TextInputEditText tvNewPassword;

  @NonNull
  public final TextInputEditText tvOldPassword;

  /**
   * Stores the views without checking them, so their non-null state depends on bind having
   * rejected every null lookup first.
   */
  private BottomSheetChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonConfirm, @NonNull View divider, @NonNull View divider2,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilOldPassword, @NonNull TextView title,
      @NonNull TextInputEditText tvConfirmPassword, @NonNull TextInputEditText tvNewPassword,
      @NonNull TextInputEditText tvOldPassword) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.divider = divider;
    this.divider2 = divider2;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
    this.title = title;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomSheetChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so parent only supplies
    // layout params unless attachToParent is true. A true attachToParent with a null parent
    // reaches parent.addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView; any other root type fails the cast below with
   * ClassCastException before any child is looked up.
   */
  @NonNull
  public static BottomSheetChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      id = R.id.button_cancel;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but an incompatible class throws ClassCastException instead of breaking out.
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

      id = R.id.til_confirm_password;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.til_new_password;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.til_old_password;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      TextInputEditText tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      TextInputEditText tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_old_password;
      TextInputEditText tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all thirteen constructor
      // arguments are real views.
      return new BottomSheetChangePasswordBinding((NestedScrollView) rootView, bottomSheet,
          buttonCancel, buttonConfirm, divider, divider2, tilConfirmPassword, tilNewPassword,
          tilOldPassword, title, tvConfirmPassword, tvNewPassword, tvOldPassword);
    }
    // Reached only by a break, so id still holds the id that failed. For example, if button_cancel
    // is found but button_confirm is absent, id equals R.id.button_confirm and the message ends
    // with its package:id/button_confirm resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
