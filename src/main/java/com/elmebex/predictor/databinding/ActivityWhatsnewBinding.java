/*
 * Wraps the what's-new screen layout with typed references to its close ImageButton and continue
 * button, both found under a LinearLayout root. The inflate overloads lead into bind, which
 * resolves both buttons in a fixed order and builds the instance only once both are present. Any
 * view lookup that fails throws a NullPointerException naming the missing id instead of returning
 * a half-filled object.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.activity_whatsnew.
 */
public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * Reached only from bind, after both buttons have been found.
   */
  private ActivityWhatsnewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonClose,
      @NonNull AppCompatButton buttonContinue) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached, for a caller such as an activity
    // that sets the root as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so that bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_whatsnew, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsnewBinding bind(@NonNull View rootView) {
    int id;
    // The break jumps to the error path with id still set to the button being sought; button_close
    // is tried first, so it is reported first when both are missing.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is some other kind of view than LinearLayout.
      return new ActivityWhatsnewBinding((LinearLayout) rootView, buttonClose, buttonContinue);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
