/*
 * Holds typed references to the ConstraintLayout root of the fragment_home_league_leaderboard
 * layout and thirteen views inside it: text fields, images, grouping layouts, a list and a
 * pull-to-refresh view. Either inflate overload builds the tree and hands it to bind, which looks
 * up all thirteen ids one after another. Only when every lookup succeeds is the private
 * constructor called, so a built instance has no null fields. bind can also be given a tree
 * inflated some other way, provided it contains these ids under a ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class FragmentHomeLeagueLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View backgroundLayoutPosition;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider7;

  /**
   * Typed as AppCompatImageView, so the layout element with this id must be that class or a
   * subclass; otherwise the assignment inside bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageMain;

  @NonNull
  public final AppCompatImageView imagePoints;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUserData;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView title;

  /**
   * Thirteen child parameters plus the root; the order is the same as bind's lookups, so a new
   * view has to be added to the field list, this signature, the assignments and the call in bind
   * together.
   */
  private FragmentHomeLeagueLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundLayoutPosition, @NonNull TextView description,
      @NonNull View divider7, @NonNull AppCompatImageView imageMain,
      @NonNull AppCompatImageView imagePoints, @NonNull LinearLayout layoutPoints,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutUserData,
      @NonNull TextView points, @NonNull TextView position, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundLayoutPosition = backgroundLayoutPosition;
    this.description = description;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.layoutPoints = layoutPoints;
    this.layoutTitle = layoutTitle;
    this.layoutUserData = layoutUserData;
    this.points = points;
    this.position = position;
    this.recyclerView = recyclerView;
    this.swiper = swiper;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLeagueLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLeagueLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_league_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeagueLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the view that
    // was missing. If points and title are both absent, points is reported, because it is checked
    // ninth and title thirteenth.
    missingId: {
      id = R.id.background_layout_position;
      View backgroundLayoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutPosition == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.layout_user_data;
      LinearLayout layoutUserData = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserData == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomeLeagueLeaderboardBinding((ConstraintLayout) rootView,
          backgroundLayoutPosition, description, divider7, imageMain, imagePoints, layoutPoints,
          layoutTitle, layoutUserData, points, position, recyclerView, swiper, title);
    }
    // getResourceName gives the package:type/name form, for example com.elmebex.predictor:id/title
    // for a missing title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
