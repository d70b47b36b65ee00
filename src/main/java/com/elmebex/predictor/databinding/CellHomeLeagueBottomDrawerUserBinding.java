/*
 * Binds the cell_home_league_bottom_drawer_user layout, a LinearLayout root with many child views,
 * to typed final fields. inflate builds the tree and passes it to bind, which looks up seventeen
 * children in a fixed order. bind throws, naming the first ID it cannot find; otherwise the
 * private constructor stores them all. As in the home-league drawer binding, the root is reused as
 * layoutTitle instead of being looked up, so getRoot and layoutTitle return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeLeagueBottomDrawerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, like divider7, so only View methods are available without a cast.
   */
  @NonNull
  public final View backgroundLayoutPosition;

  @NonNull
  public final View divider7;

  /**
   * bind requires image_boos, layout_boos and tv_boos each, and likewise the three cheers views,
   * so all six are non-null once bind returns.
   */
  @NonNull
  public final ImageView imageBoos;

  @NonNull
  public final ImageView imageCheers;

  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final AppCompatImageView imageSport;

  @NonNull
  public final LinearLayout layoutBoos;

  @NonNull
  public final LinearLayout layoutCheers;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutSportName;

  /**
   * Refers to the root LinearLayout itself, not to a child view.
   */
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

  @NonNull
  public final TextView tvBoos;

  @NonNull
  public final TextView tvCheers;

  /**
   * Parameter order must match the argument order in bind's return. Many parameters share a type
   * (three AppCompatImageView, five LinearLayout, six TextView), so a swapped pair would still
   * compile.
   */
  private CellHomeLeagueBottomDrawerUserBinding(@NonNull LinearLayout rootView,
      @NonNull View backgroundLayoutPosition, @NonNull View divider7, @NonNull ImageView imageBoos,
      @NonNull ImageView imageCheers, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imagePoints, @NonNull AppCompatImageView imageSport,
      @NonNull LinearLayout layoutBoos, @NonNull LinearLayout layoutCheers,
      @NonNull LinearLayout layoutPoints, @NonNull LinearLayout layoutSportName,
      @NonNull LinearLayout layoutTitle, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView sport, @NonNull TextView title, @NonNull TextView tvBoos,
      @NonNull TextView tvCheers) {
    this.rootView = rootView;
    this.backgroundLayoutPosition = backgroundLayoutPosition;
    this.divider7 = divider7;
    this.imageBoos = imageBoos;
    this.imageCheers = imageCheers;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.imageSport = imageSport;
    this.layoutBoos = layoutBoos;
    this.layoutCheers = layoutCheers;
    this.layoutPoints = layoutPoints;
    this.layoutSportName = layoutSportName;
    this.layoutTitle = layoutTitle;
    this.points = points;
    this.position = position;
    this.sport = sport;
    this.title = title;
    this.tvBoos = tvBoos;
    this.tvCheers = tvCheers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.cell_home_league_bottom_drawer_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerUserBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so the exception can name the missing view.
    int id;
    // Seventeen checks run top to bottom. The first null breaks out with id naming that view, and
    // later views are never looked up.
    missingId: {
      id = R.id.background_layout_position;
      View backgroundLayoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutPosition == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.image_boos;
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

      id = R.id.image_sport;
      AppCompatImageView imageSport = ViewBindings.findChildViewById(rootView, id);
      if (imageSport == null) {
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

      // Required here, unlike the optional layout_sport_name in CellHomeLeagueBinding, so a
      // missing one ends bind with an exception.
      id = R.id.layout_sport_name;
      LinearLayout layoutSportName = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportName == null) {
        break missingId;
      }

      // The root is cast and reused as layoutTitle, with no lookup and no effect on id. A root
      // that is not a LinearLayout throws a ClassCastException here.
      LinearLayout layoutTitle = (LinearLayout) rootView;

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

      // rootView and layoutTitle are passed the same object.
      return new CellHomeLeagueBottomDrawerUserBinding((LinearLayout) rootView,
          backgroundLayoutPosition, divider7, imageBoos, imageCheers, imageMain, imagePoints,
          imageSport, layoutBoos, layoutCheers, layoutPoints, layoutSportName, layoutTitle, points,
          position, sport, title, tvBoos, tvCheers);
    }
    // Reached only via a break. For example, if only tv_cheers is missing, all sixteen earlier
    // lookups succeed and the message carries the full resource name of tv_cheers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
