/*
 * Inflates the empty_state_login layout and keeps its ConstraintLayout root, a login button, an
 * image and two text views in final fields. inflate passes the new root to bind, which resolves
 * the four children in order, starting with the button. bind constructs the binding only when none
 * of them is missing, and getRoot then returns that same root view.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class EmptyStateLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private; bind supplies only views it has already found.
   */
  private EmptyStateLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull ImageView imageView4, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.imageView4 = imageView4;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout's root. True would hand back parent and break
    // bind's cast.
    View root = inflater.inflate(R.layout.empty_state_login, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_login;
      // The found view is cast to Button on assignment. A layout element of an unrelated class
      // throws ClassCastException here.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new EmptyStateLoginBinding((ConstraintLayout) rootView, buttonLogin, imageView4, text,
          title);
    }
    // This is reached only after a break. When button_login is missing, no later ID is checked and
    // the message names button_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
