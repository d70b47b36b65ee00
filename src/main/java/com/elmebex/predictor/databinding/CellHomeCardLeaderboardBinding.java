/*
 * Holds typed references to thirteen views of the cell_home_card_leaderboard layout, whose root is
 * a ConstraintLayout. Both inflate overloads produce the view tree and pass its root to bind. bind
 * looks up each view by ID in the written order and throws NullPointerException with the resource
 * name of the first one absent; otherwise it calls the private constructor. Instances therefore
 * exist only with every field set, and getRoot returns the root that was searched.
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

public final class CellHomeCardLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout held in a field separate from rootView and found by its own ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView disclosure;

  /**
   * Typed as plain View, so any widget under this ID satisfies the lookup; only its presence is
   * checked.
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
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind's checks stand between callers and construction.
   */
  private CellHomeCardLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView disclosure,
      @NonNull View divider7, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imagePoints, @NonNull AppCompatImageView imageSport,
      @NonNull LinearLayout layoutPoints, @NonNull LinearLayout layoutSportName,
      @NonNull LinearLayout layoutTitle, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView sport, @NonNull TextView title) {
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
  public static CellHomeCardLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout parameters have
    // nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching it
    // to parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_home_card_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failed ID for the message. If
    // disclosure and title are both missing, only disclosure is reported, because it is checked
    // earlier.
    missingId: {
      id = R.id.constraint_layout;
      // findChildViewById is generic, so its result is cast to the declared type here. A view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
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

      // Reached only after all thirteen lookups have succeeded; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new CellHomeCardLeaderboardBinding((ConstraintLayout) rootView, constraintLayout,
          disclosure, divider7, imageMain, imagePoints, imageSport, layoutPoints, layoutSportName,
          layoutTitle, points, position, sport, title);
    }
    // getResourceName maps the int ID to its package:type/entry name, so the message ends in
    // something like id/title rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
