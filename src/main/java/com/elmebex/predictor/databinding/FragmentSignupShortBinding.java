/*
 * Binds the fragment_signup_short layout, a one-screen sign-up form with email, nickname,
 * password, password confirmation and invitation code inputs, a privacy switch and its button, and
 * a sign-up button. The inflate overloads build the tree and pass its root to bind. bind looks up
 * all eighteen required ids in a fixed order before the private constructor runs. The first id it
 * cannot find stops the work and throws a NullPointerException naming that resource. Every field
 * is final, so an instance always reflects the tree it was bound to.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class FragmentSignupShortBinding implements ViewBinding {
  /**
   * Reachable through getRoot; bind's cast guarantees the stored root is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPrivacy;

  @NonNull
  public final AppCompatButton buttonSignup;

  @NonNull
  public final TextInputEditText confirmPasswordTv;

  /**
   * Typed as plain View, so any widget class carrying this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider15;

  @NonNull
  public final TextInputEditText emailTv;

  @NonNull
  public final TextInputEditText invitationCodeTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText nicknameTv;

  @NonNull
  public final TextInputEditText passwordTv;

  @NonNull
  public final Space spacerVertical;

  /**
   * Typed as SwitchMaterial rather than the SwitchCompat used in the phase-three form, so the
   * layout's view under switch_privacy must be a SwitchMaterial or the assignment in bind fails.
   */
  @NonNull
  public final SwitchMaterial switchPrivacy;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilInvitationCode;

  @NonNull
  public final TextInputLayout tilNickname;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Private, leaving bind as the only path to an instance. All nineteen references have been
   * looked up and found non-null before this runs, and the constructor adds no checks of its own.
   */
  private FragmentSignupShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPrivacy, @NonNull AppCompatButton buttonSignup,
      @NonNull TextInputEditText confirmPasswordTv, @NonNull View divider,
      @NonNull View divider15, @NonNull TextInputEditText emailTv,
      @NonNull TextInputEditText invitationCodeTv, @NonNull LinearLayout layoutBottom,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextInputEditText nicknameTv,
      @NonNull TextInputEditText passwordTv, @NonNull Space spacerVertical,
      @NonNull SwitchMaterial switchPrivacy, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilInvitationCode,
      @NonNull TextInputLayout tilNickname, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonSignup = buttonSignup;
    this.confirmPasswordTv = confirmPasswordTv;
    this.divider = divider;
    this.divider15 = divider15;
    this.emailTv = emailTv;
    this.invitationCodeTv = invitationCodeTv;
    this.layoutBottom = layoutBottom;
    this.nestedScrollView = nestedScrollView;
    this.nicknameTv = nicknameTv;
    this.passwordTv = passwordTv;
    this.spacerVertical = spacerVertical;
    this.switchPrivacy = switchPrivacy;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilInvitationCode = tilInvitationCode;
    this.tilNickname = tilNickname;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupShortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout_ attributes on the root of fragment_signup_short are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false, the inflater returns
    // the inflated root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_signup_short, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupShortBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the failing id, is still visible to the
    // throw below.
    int id;
    // Breaking out of this block skips the return and lands on the error path, so no binding is
    // ever built with a null field.
    missingId: {
      id = R.id.button_privacy;
      // The lookup covers rootView's descendants. A match whose class differs from the declared
      // local type fails at this assignment with a ClassCastException instead of breaking.
      AppCompatButton buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_signup;
      AppCompatButton buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.confirm_password_tv;
      TextInputEditText confirmPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider15;
      // Checked separately from divider; both ids must exist, even though both fields are plain
      // Views.
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextInputEditText emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.invitation_code_tv;
      // Like the other inputs, the invitation code field is required. A layout without
      // invitation_code_tv fails here after seven earlier lookups have succeeded.
      TextInputEditText invitationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeTv == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextInputEditText nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextInputEditText passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.spacer_vertical;
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      id = R.id.switch_privacy;
      // A SwitchCompat or other view under this id would pass the null check but fail on the
      // SwitchMaterial assignment.
      SwitchMaterial switchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacy == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_invitation_code;
      TextInputLayout tilInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilInvitationCode == null) {
        break missingId;
      }

      id = R.id.til_nickname;
      TextInputLayout tilNickname = ViewBindings.findChildViewById(rootView, id);
      if (tilNickname == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws a ClassCastException rather than the missing-view message.
      return new FragmentSignupShortBinding((ConstraintLayout) rootView, buttonPrivacy, buttonSignup,
          confirmPasswordTv, divider, divider15, emailTv, invitationCodeTv, layoutBottom,
          nestedScrollView, nicknameTv, passwordTv, spacerVertical, switchPrivacy,
          tilConfirmPassword, tilEmail, tilInvitationCode, tilNickname, tilPassword);
    }
    // Reached only through a break. The message reads e.g. "Missing required view with ID:
    // com.elmebex.predictor:id/invitation_code_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means bind returns only a fully populated binding and never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
