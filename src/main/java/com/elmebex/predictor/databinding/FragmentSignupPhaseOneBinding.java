/*
 * Holds typed references to the views of the first signup layout, whose root is a
 * ConstraintLayout. Inflation feeds the new tree to bind, which looks up each of the eleven child
 * views by id. Bind stops at the first one absent and throws a NullPointerException carrying that
 * id's resource name. Unlike the settings binding, every view here is required, so no field can
 * end up null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

/**
 * Built only by bind, through the private constructor. Its fields are final and never change
 * afterwards.
 */
public final class FragmentSignupPhaseOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final TextInputEditText dobTv;

  @NonNull
  public final TextInputEditText firstNameTv;

  @NonNull
  public final TextInputEditText lastNameTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Space spacerVertical;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextInputLayout tilDob;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  /**
   * Performs no checks, since bind has confirmed each argument is non-null before calling.
   */
  private FragmentSignupPhaseOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull TextInputEditText dobTv,
      @NonNull TextInputEditText firstNameTv, @NonNull TextInputEditText lastNameTv,
      @NonNull LinearLayout layoutBottom, @NonNull NestedScrollView nestedScrollView,
      @NonNull Space spacerVertical, @NonNull TextView textView3, @NonNull TextInputLayout tilDob,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.dobTv = dobTv;
    this.firstNameTv = firstNameTv;
    this.lastNameTv = lastNameTv;
    this.layoutBottom = layoutBottom;
    this.nestedScrollView = nestedScrollView;
    this.spacerVertical = spacerVertical;
    this.textView3 = textView3;
    this.tilDob = tilDob;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPhaseOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPhaseOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root rather than parent. Parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_signup_phase_one, parent, false);
    // Parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPhaseOneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // Example: if only til_dob is missing, eight lookups succeed, id becomes R.id.til_dob, and the
    // break carries it to the throw.
    missingId: {
      id = R.id.button_next;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.dob_tv;
      TextInputEditText dobTv = ViewBindings.findChildViewById(rootView, id);
      if (dobTv == null) {
        break missingId;
      }

      id = R.id.first_name_tv;
      TextInputEditText firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.last_name_tv;
      TextInputEditText lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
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

      id = R.id.spacer_vertical;
      // Space is a plain View subclass. A view of another class under this id fails with
      // ClassCastException on assignment, not with a null.
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.til_dob;
      TextInputLayout tilDob = ViewBindings.findChildViewById(rootView, id);
      if (tilDob == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast throws ClassCastException if bind got
      // a root that is not a ConstraintLayout.
      return new FragmentSignupPhaseOneBinding((ConstraintLayout) rootView, buttonNext, dobTv,
          firstNameTv, lastNameTv, layoutBottom, nestedScrollView, spacerVertical, textView3, tilDob,
          tilFirstName, tilLastName);
    }
    // Looks up the name of the id left by the break, giving package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
