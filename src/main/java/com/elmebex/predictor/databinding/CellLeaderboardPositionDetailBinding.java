/*
 * Binds the position-detail leaderboard cell layout to typed, final view references. Either
 * inflate overload inflates the layout and passes its root to bind, which looks up each required
 * child by id, stops at the first one missing, and otherwise hands all the views to the private
 * constructor. Unlike the other fields, container is the root view itself rather than a child, so
 * the root is reachable both through getRoot and through container.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellLeaderboardPositionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, as is divider7, so callers must cast before using any subclass-specific
   * methods.
   */
  @NonNull
  public final View backgroundLayoutPosition;

  /**
   * Same object as rootView, set by a cast in bind, so changes made through container and through
   * getRoot affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView disclosure;

  @NonNull
  public final View divider7;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final AppCompatImageView imageSport;

  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutSportName;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given; only bind calls it, after confirming that every lookup was
   * non-null. rootView and container receive the same object.
   */
  private CellLeaderboardPositionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundLayoutPosition, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView disclosure, @NonNull View divider7,
      @NonNull AppCompatImageView imageMain, @NonNull AppCompatImageView imagePoints,
      @NonNull AppCompatImageView imageSport, @NonNull ConstraintLayout layoutBackground,
      @NonNull LinearLayout layoutPoints, @NonNull LinearLayout layoutSportName,
      @NonNull LinearLayout layoutTitle, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView sport, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundLayoutPosition = backgroundLayoutPosition;
    this.container = container;
    this.disclosure = disclosure;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.imageSport = imageSport;
    this.layoutBackground = layoutBackground;
    this.layoutPoints = layoutPoints;
    this.layoutSportName = layoutSportName;
    this.layoutTitle = layoutTitle;
    this.points = points;
    this.position = position;
    this.sport = sport;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLeaderboardPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false and the root is added to parent by hand when asked, so bind
   * always works on the inflated root itself; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static CellLeaderboardPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_leaderboard_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every required id under it. Lookups run in field-name
   * order and the first missing one is reported; for example, if both image_main and title are
   * absent, the error names image_main.
   */
  @NonNull
  public static CellLeaderboardPositionDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.background_layout_position;
      View backgroundLayoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutPosition == null) {
        break missingId;
      }

      // container takes no id lookup and cannot trigger the missing-view error; if rootView is not
      // a ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.image_sport;
      AppCompatImageView imageSport = ViewBindings.findChildViewById(rootView, id);
      if (imageSport == null) {
        break missingId;
      }

      id = R.id.layout_background;
      ConstraintLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_points;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_sport_name;
      LinearLayout layoutSportName = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportName == null) {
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

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 14 child lookups succeeded; rootView is cast again here and passed
      // alongside container, which is the same object.
      return new CellLeaderboardPositionDetailBinding((ConstraintLayout) rootView,
          backgroundLayoutPosition, container, disclosure, divider7, imageMain, imagePoints,
          imageSport, layoutBackground, layoutPoints, layoutSportName, layoutTitle, points,
          position, sport, title);
    }
    // id still holds the last id assigned before the break, so the message names the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
