/*
 * Maps the views of the cell_home_league layout onto typed fields. inflate builds the tree and
 * passes it to bind. bind runs the required lookups in a fixed order and either returns a filled
 * instance through the private constructor or throws, naming the first ID it could not find. Two
 * views, constraintLayout and layoutSportName, are looked up without a check and may be null, so
 * code using them must test for null; every other field is non-null after bind returns.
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

public final class CellHomeLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no constraint_layout child, because bind stores whatever the
   * lookup returns.
   */
  @Nullable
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

  /**
   * Like constraintLayout, this may be null and bind never checks it, so every use needs a null
   * test.
   */
  @Nullable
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

  /**
   * Parameter order must match the argument order in bind's return. Several parameters share a
   * type (three AppCompatImageView, three LinearLayout, four TextView), so a swapped pair would
   * still compile.
   */
  private CellHomeLeagueBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout constraintLayout, @NonNull AppCompatImageView disclosure,
      @NonNull View divider7, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imagePoints, @NonNull LinearLayout layoutPoints,
      @Nullable LinearLayout layoutSportName, @NonNull LinearLayout layoutTitle,
      @NonNull ImageView medaglia, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView sport, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.disclosure = disclosure;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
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
  public static CellHomeLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies layout params. attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.cell_home_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeLeagueBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so the exception can name the missing view;
    // optional views may be absent in some layout variants.
    int id;
    // A failed required check breaks to the throw with id set to that view's ID. The optional
    // lookups leave id untouched, so they never affect which name is reported.
    missingId: {
      // No null check here: a missing constraint_layout gives a null field rather than an
      // exception.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraint_layout);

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

      // Optional like constraintLayout. Because this lookup neither sets id nor breaks, a null
      // result here cannot end bind.
      LinearLayout layoutSportName = ViewBindings.findChildViewById(rootView, R.id.layout_sport_name);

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

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown even after every lookup has succeeded.
      return new CellHomeLeagueBinding((ConstraintLayout) rootView, constraintLayout, disclosure,
          divider7, imageMain, imagePoints, layoutPoints, layoutSportName, layoutTitle, medaglia,
          points, position, sport, title);
    }
    // Reached only through a break. For example, if points is absent, id holds R.id.points and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
