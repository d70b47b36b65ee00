/*
 * Binds a layout whose LinearLayout root holds three AppCompatButtons and two TextInputEditText
 * fields. inflate creates the views and passes the root to bind, and bind can also take a tree
 * inflated elsewhere. bind looks up each child by ID in a fixed order. It either builds the
 * binding once all five are found or throws naming the first absent one, so the public fields are
 * never null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonForgotPassword;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final AppCompatButton buttonSignup;

  @NonNull
  public final TextInputEditText passwordTv;

  @NonNull
  public final TextInputEditText usernameTv;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonForgotPassword, @NonNull AppCompatButton buttonLogin,
      @NonNull AppCompatButton buttonSignup, @NonNull TextInputEditText passwordTv,
      @NonNull TextInputEditText usernameTv) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonLogin = buttonLogin;
    this.buttonSignup = buttonSignup;
    this.passwordTv = passwordTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build params for, so it drops the layout_
    // attributes of the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that inflate returns it rather than the parent. A true
    // flag then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the missing view's ID. If both
    // text fields are missing, password_tv is reported because it is checked first.
    missingId: {
      id = R.id.button_forgot_password;
      AppCompatButton buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_login;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_signup;
      AppCompatButton buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextInputEditText passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextInputEditText usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // buttonForgotPassword, buttonLogin and buttonSignup share a type, as do the two text
      // fields, so swapped arguments would still compile and bind the wrong views.
      return new FragmentLoginBinding((LinearLayout) rootView, buttonForgotPassword, buttonLogin,
          buttonSignup, passwordTv, usernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
