/*
 * Wraps the fragment_home_league_text_partecipation_code layout, whose root is a ConstraintLayout,
 * in a holder of its required views: inflate creates the tree and calls bind, which finds each
 * view by ID and builds the holder through the private constructor. Every lookup is required, so a
 * missing view ends bind with a NullPointerException naming the first one missed, and no field is
 * ever null.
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

/**
 * Every field is final and set once, so the holder keeps the same view references for its whole
 * life.
 */
public final class FragmentHomeLeagueTextPartecipationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonEnter;

  @NonNull
  public final TextInputEditText codeTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPartecipationCode;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Space spacerVertical;

  @NonNull
  public final TextInputLayout tilCode;

  /**
   * Private, so instances come only from bind; arguments are stored as given without checks.
   */
  private FragmentHomeLeagueTextPartecipationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonEnter, @NonNull TextInputEditText codeTv,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutPartecipationCode,
      @NonNull NestedScrollView nestedScrollView, @NonNull Space spacerVertical,
      @NonNull TextInputLayout tilCode) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.codeTv = codeTv;
    this.layoutBottom = layoutBottom;
    this.layoutPartecipationCode = layoutPartecipationCode;
    this.nestedScrollView = nestedScrollView;
    this.spacerVertical = spacerVertical;
    this.tilCode = tilCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLeagueTextPartecipationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static FragmentHomeLeagueTextPartecipationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the call returns this layout's root rather than parent and
    // bind searches only this layout; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home_league_text_partecipation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeagueTextPartecipationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order; the first absent view leaves the block with id still set to it.
      id = R.id.button_enter;
      AppCompatButton buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextInputEditText codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_partecipation_code;
      LinearLayout layoutPartecipationCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartecipationCode == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // This ID is camelCase, unlike the snake_case IDs around it, so renaming it in the layout
      // means changing this reference as well.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.spacer_vertical;
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      id = R.id.til_code;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new FragmentHomeLeagueTextPartecipationCodeBinding((ConstraintLayout) rootView,
          buttonEnter, codeTv, layoutBottom, layoutPartecipationCode, nestedScrollView,
          spacerVertical, tilCode);
    }
    // The message names the view, for example "com.elmebex.predictor:id/til_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
