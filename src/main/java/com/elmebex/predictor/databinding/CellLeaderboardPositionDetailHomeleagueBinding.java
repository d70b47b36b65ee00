/*
 * Builds a typed handle over one inflated leaderboard cell so callers reach its views through
 * fields instead of repeated id lookups. Both inflate overloads end in bind. bind finds each
 * required child by id and stops at the first absent one, reporting its resource name; otherwise
 * it passes all the views to the private constructor. The root view is kept for getRoot, and the
 * container field is that same root object, not a separate child. Every field is final and set
 * once in the constructor.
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

/**
 * Only bind calls the private constructor, so every instance has passed the lookup of all sixteen
 * looked-up children.
 */
@SuppressWarnings("all")
public final class CellLeaderboardPositionDetailHomeleagueBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundLayoutPosition;

  /**
   * Same object as rootView: bind assigns it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView imageBoos;

  @NonNull
  public final ImageView imageCheers;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutBoos;

  @NonNull
  public final LinearLayout layoutCheers;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBoos;

  @NonNull
  public final TextView tvCheers;

  /**
   * Stores each argument as given with no checks of its own; bind has already rejected nulls.
   */
  private CellLeaderboardPositionDetailHomeleagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundLayoutPosition, @NonNull ConstraintLayout container,
      @NonNull View divider7, @NonNull ImageView imageBoos, @NonNull ImageView imageCheers,
      @NonNull AppCompatImageView imageMain, @NonNull AppCompatImageView imagePoints,
      @NonNull ConstraintLayout layoutBackground, @NonNull LinearLayout layoutBoos,
      @NonNull LinearLayout layoutCheers, @NonNull LinearLayout layoutPoints,
      @NonNull LinearLayout layoutTitle, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView title, @NonNull TextView tvBoos, @NonNull TextView tvCheers) {
    this.rootView = rootView;
    this.backgroundLayoutPosition = backgroundLayoutPosition;
    this.container = container;
    this.divider7 = divider7;
    this.imageBoos = imageBoos;
    this.imageCheers = imageCheers;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.layoutBackground = layoutBackground;
    this.layoutBoos = layoutBoos;
    this.layoutCheers = layoutCheers;
    this.layoutPoints = layoutPoints;
    this.layoutTitle = layoutTitle;
    this.points = points;
    this.position = position;
    this.title = title;
    this.tvBoos = tvBoos;
    this.tvCheers = tvCheers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CellLeaderboardPositionDetailHomeleagueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static CellLeaderboardPositionDetailHomeleagueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so inflate returns the layout root itself, which bind
    // needs. A non-null parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.cell_leaderboard_position_detail_homeleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id fails here, at creation, rather than later at a field
    // access.
    return bind(root);
  }

  @NonNull
  public static CellLeaderboardPositionDetailHomeleagueBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and lands
    // on the error code, with id still holding the id that failed.
    missingId: {
      id = R.id.background_layout_position;
      View backgroundLayoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutPosition == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and only the first missing id is reported; if both
      // divider7 and tv_cheers are absent, the message names divider7 only.
      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.image_boos;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but a different class therefore throws ClassCastException instead of taking the missing-id
      // path.
      ImageView imageBoos = ViewBindings.findChildViewById(rootView, id);
      if (imageBoos == null) {
        break missingId;
      }

      id = R.id.image_cheers;
      ImageView imageCheers = ViewBindings.findChildViewById(rootView, id);
      if (imageCheers == null) {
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

      id = R.id.layout_background;
      ConstraintLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_boos;
      LinearLayout layoutBoos = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoos == null) {
        break missingId;
      }

      id = R.id.layout_cheers;
      LinearLayout layoutCheers = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheers == null) {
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

      id = R.id.tv_boos;
      TextView tvBoos = ViewBindings.findChildViewById(rootView, id);
      if (tvBoos == null) {
        break missingId;
      }

      id = R.id.tv_cheers;
      TextView tvCheers = ViewBindings.findChildViewById(rootView, id);
      if (tvCheers == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new CellLeaderboardPositionDetailHomeleagueBinding((ConstraintLayout) rootView,
          backgroundLayoutPosition, container, divider7, imageBoos, imageCheers, imageMain,
          imagePoints, layoutBackground, layoutBoos, layoutCheers, layoutPoints, layoutTitle,
          points, position, title, tvBoos, tvCheers);
    }
    // getResourceName turns the numeric id into its full name; a missing divider7, for example,
    // gives a string ending in id/divider7.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and no partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
