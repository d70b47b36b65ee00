/*
 * Gives typed access to the fourteen child views of the cell_leaderboard layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout unattached and pass its root to
 * bind, and bind can also wrap a tree made elsewhere. bind checks the IDs one after another in a
 * fixed order, and the first one not found ends the search with an exception naming it, so a built
 * instance has every field set. The fields are public and final and keep pointing at the same
 * views, and getRoot returns the root that bind received.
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

public final class CellLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under rootView; it is a separate view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView disclosure;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries the divider7 ID.
   */
  @NonNull
  public final View divider7;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final AppCompatImageView imageSport;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutSportName;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView medaglia;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView title;

  private CellLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView disclosure,
      @NonNull View divider7, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imagePoints, @NonNull AppCompatImageView imageSport,
      @NonNull LinearLayout layoutPoints, @NonNull LinearLayout layoutSportName,
      @NonNull LinearLayout layoutTitle, @NonNull ImageView medaglia, @NonNull TextView points,
      @NonNull TextView position, @NonNull TextView sport, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.disclosure = disclosure;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.imageSport = imageSport;
    this.layoutPoints = layoutPoints;
    this.layoutSportName = layoutSportName;
    this.layoutTitle = layoutTitle;
    this.medaglia = medaglia;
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
  public static CellLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the return value is the inflated root, not parent; a
    // non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.cell_leaderboard, parent, false);
    if (attachToParent) {
      // This is the manual attach step, and it needs a non-null parent: a null parent throws
      // NullPointerException when true is passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.constraint_layout;
      // The view's class is checked by an implicit cast at this assignment, so a view with this ID
      // that is not a ConstraintLayout throws ClassCastException instead of breaking out.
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

      id = R.id.image_sport;
      AppCompatImageView imageSport = ViewBindings.findChildViewById(rootView, id);
      if (imageSport == null) {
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

      // medaglia is an ImageView rather than an AppCompatImageView like the other images, so the
      // cast here is to the looser type.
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

      // Constructor arguments are positional, and several share a type (four AppCompatImageViews,
      // three LinearLayouts, four TextViews), so a swap would compile but bind the wrong views.
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CellLeaderboardBinding((ConstraintLayout) rootView, constraintLayout, disclosure,
          divider7, imageMain, imagePoints, imageSport, layoutPoints, layoutSportName, layoutTitle,
          medaglia, points, position, sport, title);
    }
    // For example, if every view through image_sport is found but layout_points is absent, id
    // still holds R.id.layout_points and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
