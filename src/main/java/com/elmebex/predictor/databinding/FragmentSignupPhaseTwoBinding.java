/*
 * Gives typed access to the eleven required views of the fragment_signup_phase_two layout:
 * nickname, gender and country inputs with their wrapping layouts, and the navigation buttons.
 * Control always runs inflate, then bind, then the private constructor. bind checks every id in a
 * fixed sequence before anything is built, and the first id it cannot find aborts the call with a
 * NullPointerException carrying that id's resource name. The fields are final and set once.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class FragmentSignupPhaseTwoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and guaranteed to be a ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatButton buttonPrevious;

  @NonNull
  public final TextInputEditText countryTv;

  @NonNull
  public final TextInputEditText genderTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText nicknameTv;

  @NonNull
  public final Space spacerVertical;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilNickname;

  /**
   * Reachable only from bind, so each reference stored here has already been found in the tree.
   */
  private FragmentSignupPhaseTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull AppCompatButton buttonPrevious,
      @NonNull TextInputEditText countryTv, @NonNull TextInputEditText genderTv,
      @NonNull LinearLayout layoutBottom, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextInputEditText nicknameTv, @NonNull Space spacerVertical,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilGender,
      @NonNull TextInputLayout tilNickname) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.countryTv = countryTv;
    this.genderTv = genderTv;
    this.layoutBottom = layoutBottom;
    this.nestedScrollView = nestedScrollView;
    this.nicknameTv = nicknameTv;
    this.spacerVertical = spacerVertical;
    this.tilCountry = tilCountry;
    this.tilGender = tilGender;
    this.tilNickname = tilNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPhaseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPhaseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater returns the new root itself.
    // The parent is used only to produce fitting layout params.
    View root = inflater.inflate(R.layout.fragment_signup_phase_two, parent, false);
    // Adding the view here, rather than through the inflater, keeps root pointing at the layout's
    // own top view. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPhaseTwoBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried; after a break it is exactly the id that was not found.
    int id;
    // Every check below either continues or breaks to the code after this block. Only the final
    // return leaves bind normally.
    missingId: {
      id = R.id.button_next;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      AppCompatButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.country_tv;
      // If country_tv were absent, button_next and button_previous would be found, then this break
      // fires with id set to R.id.country_tv, and gender_tv onward is never searched.
      TextInputEditText countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextInputEditText genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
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

      id = R.id.spacer_vertical;
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_gender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_nickname;
      TextInputLayout tilNickname = ViewBindings.findChildViewById(rootView, id);
      if (tilNickname == null) {
        break missingId;
      }

      // Reached only when all eleven lookups passed. A root of another class would throw a
      // ClassCastException here instead of the missing-view error.
      return new FragmentSignupPhaseTwoBinding((ConstraintLayout) rootView, buttonNext,
          buttonPrevious, countryTv, genderTv, layoutBottom, nestedScrollView, nicknameTv,
          spacerVertical, tilCountry, tilGender, tilNickname);
    }
    // Only reached through a break. For example: "Missing required view with ID:
    // com.elmebex.predictor:id/gender_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause, and a bind that returns always yields a fully
    // populated object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
