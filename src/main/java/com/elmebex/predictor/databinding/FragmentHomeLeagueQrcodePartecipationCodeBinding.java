/*
 * Holds typed references to the ConstraintLayout root of the
 * fragment_home_league_qrcode_partecipation_code layout and five views inside it: a text view, two
 * LinearLayouts, a NestedScrollView and a Space. inflate creates the tree and hands it to bind.
 * bind checks all five ids in order and calls the private constructor only after every lookup
 * succeeds, so a built instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class FragmentHomeLeagueQrcodePartecipationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPartecipationCode;

  /**
   * Uses the androidx NestedScrollView, so the layout element with this id must be that class, not
   * the platform ScrollView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A Space view is kept here as a typed field even though it only occupies room in the layout.
   */
  @NonNull
  public final Space spacerVertical;

  private FragmentHomeLeagueQrcodePartecipationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeTv, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutPartecipationCode, @NonNull NestedScrollView nestedScrollView,
      @NonNull Space spacerVertical) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.layoutBottom = layoutBottom;
    this.layoutPartecipationCode = layoutPartecipationCode;
    this.nestedScrollView = nestedScrollView;
    this.spacerVertical = spacerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLeagueQrcodePartecipationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLeagueQrcodePartecipationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below with addView. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_league_qrcode_partecipation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeagueQrcodePartecipationCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // findChildViewById searches the views below the root, not only its direct children, so
      // these ids can sit at any depth in the layout. If layout_bottom is the first missing view,
      // id holds R.id.layout_bottom at the break and the message names it.
      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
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
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.spacer_vertical;
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two LinearLayout arguments share a
      // type, so swapping them would still compile. The cast requires a ConstraintLayout root.
      return new FragmentHomeLeagueQrcodePartecipationCodeBinding((ConstraintLayout) rootView,
          codeTv, layoutBottom, layoutPartecipationCode, nestedScrollView, spacerVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
