/*
 * Binds the cell_home_league_leaderboard layout to typed fields around a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which resolves twelve child views in a fixed
 * order. bind either returns them through the private constructor or throws, naming the first ID
 * not found. Unlike in CellHomeLeagueBinding, every lookup here, constraint_layout included, is
 * required, so all fields are non-null after bind returns.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeLeagueLeaderboardBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to ConstraintLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView championship;

  /**
   * Looked up by ID and required here, whereas CellHomeLeagueBinding treats the same ID as
   * optional.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView disclosure;

  @NonNull
  public final View divider7;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView medaglia;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  /**
   * The argument order in bind must match this parameter order. Several parameters share a type
   * (three AppCompatImageView, four TextView), so a swap would compile without complaint.
   */
  private CellHomeLeagueLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView championship, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView disclosure, @NonNull View divider7,
      @NonNull AppCompatImageView imageMain, @NonNull AppCompatImageView imagePoints,
      @NonNull LinearLayout layoutPoints, @NonNull LinearLayout layoutTitle,
      @NonNull ImageView medaglia, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.championship = championship;
    this.constraintLayout = constraintLayout;
    this.disclosure = disclosure;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.layoutPoints = layoutPoints;
    this.layoutTitle = layoutTitle;
    this.medaglia = medaglia;
    this.points = points;
    this.position = position;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeLeagueLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a parent's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeLeagueLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, so passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_home_league_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeLeagueLeaderboardBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so the exception can name the missing view.
    int id;
    // Each failed check breaks to the throw with id naming the view just looked up. championship
    // is checked first, so a layout missing every child reports championship.
    missingId: {
      id = R.id.championship;
      TextView championship = ViewBindings.findChildViewById(rootView, id);
      if (championship == null) {
        break missingId;
      }

      // Checked like the rest, so a missing constraint_layout ends bind with an exception here
      // rather than yielding a null field.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.disclosure;
      AppCompatImageView disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.image_main;
      AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.image_points;
      AppCompatImageView imagePoints = ViewBindings.findChildViewById(rootView, id);
      if (imagePoints == null) {
        break missingId;
      }

      id = R.id.layout_points;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.medaglia;
      ImageView medaglia = ViewBindings.findChildViewById(rootView, id);
      if (medaglia == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellHomeLeagueLeaderboardBinding((ConstraintLayout) rootView, championship,
          constraintLayout, disclosure, divider7, imageMain, imagePoints, layoutPoints, layoutTitle,
          medaglia, points, position, title);
    }
    // getResourceName gives the full name of the failing ID for the message; for example,
    // medaglia's name when the eight lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
