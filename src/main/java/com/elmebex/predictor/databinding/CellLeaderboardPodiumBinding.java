/*
 * Gives typed access to the cell_leaderboard_podium layout, a ConstraintLayout root whose required
 * children form three parallel sets of seven views for bronze, gold and silver, plus one extra
 * ImageView, imageView6. Each set has an avatar and a points image, a container and a podium
 * background LinearLayout, and name, points and position TextViews. The inflate overloads inflate
 * the layout unattached and hand its root to bind, which also serves callers wrapping an existing
 * tree. bind resolves all twenty-two IDs in a fixed order and throws at the first missing one, so
 * a returned instance holds no null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellLeaderboardPodiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bronze set is declared in the same seven-field order used for gold and silver, and that
   * order also matches the bind lookups and the constructor parameters.
   */
  @NonNull
  public final ImageView bronzeAvatar;

  @NonNull
  public final ImageView bronzeImagePoints;

  @NonNull
  public final LinearLayout bronzeLayoutContainer;

  @NonNull
  public final TextView bronzeName;

  @NonNull
  public final LinearLayout bronzePodiumBackgroundLayout;

  @NonNull
  public final TextView bronzePoints;

  @NonNull
  public final TextView bronzePosition;

  /**
   * The gold set has the same seven-field shape as bronze.
   */
  @NonNull
  public final ImageView goldAvatar;

  @NonNull
  public final ImageView goldImagePoints;

  @NonNull
  public final LinearLayout goldLayoutContainer;

  @NonNull
  public final TextView goldName;

  @NonNull
  public final LinearLayout goldPodiumBackgroundLayout;

  @NonNull
  public final TextView goldPoints;

  @NonNull
  public final TextView goldPosition;

  /**
   * imageView6 sits between the gold and silver sets in every list here, so it must keep that
   * place in the constructor's parameter order.
   */
  @NonNull
  public final ImageView imageView6;

  /**
   * The silver set comes last in declaration, lookup and parameter order.
   */
  @NonNull
  public final ImageView silverAvatar;

  @NonNull
  public final ImageView silverImagePoints;

  @NonNull
  public final LinearLayout silverLayoutContainer;

  @NonNull
  public final TextView silverName;

  @NonNull
  public final LinearLayout silverPodiumBackgroundLayout;

  @NonNull
  public final TextView silverPoints;

  @NonNull
  public final TextView silverPosition;

  /**
   * Receives the twenty-three views positionally, root first; because each set repeats the
   * ImageView, LinearLayout and TextView types, swapping two arguments of the same type compiles
   * but wires the wrong view.
   */
  private CellLeaderboardPodiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bronzeAvatar, @NonNull ImageView bronzeImagePoints,
      @NonNull LinearLayout bronzeLayoutContainer, @NonNull TextView bronzeName,
      @NonNull LinearLayout bronzePodiumBackgroundLayout, @NonNull TextView bronzePoints,
      @NonNull TextView bronzePosition, @NonNull ImageView goldAvatar,
      @NonNull ImageView goldImagePoints, @NonNull LinearLayout goldLayoutContainer,
      @NonNull TextView goldName, @NonNull LinearLayout goldPodiumBackgroundLayout,
      @NonNull TextView goldPoints, @NonNull TextView goldPosition, @NonNull ImageView imageView6,
      @NonNull ImageView silverAvatar, @NonNull ImageView silverImagePoints,
      @NonNull LinearLayout silverLayoutContainer, @NonNull TextView silverName,
      @NonNull LinearLayout silverPodiumBackgroundLayout, @NonNull TextView silverPoints,
      @NonNull TextView silverPosition) {
    // These are plain assignments; the constructor does no checking and relies on bind to have
    // verified every view.
    this.rootView = rootView;
    this.bronzeAvatar = bronzeAvatar;
    this.bronzeImagePoints = bronzeImagePoints;
    this.bronzeLayoutContainer = bronzeLayoutContainer;
    this.bronzeName = bronzeName;
    this.bronzePodiumBackgroundLayout = bronzePodiumBackgroundLayout;
    this.bronzePoints = bronzePoints;
    this.bronzePosition = bronzePosition;
    this.goldAvatar = goldAvatar;
    this.goldImagePoints = goldImagePoints;
    this.goldLayoutContainer = goldLayoutContainer;
    this.goldName = goldName;
    this.goldPodiumBackgroundLayout = goldPodiumBackgroundLayout;
    this.goldPoints = goldPoints;
    this.goldPosition = goldPosition;
    this.imageView6 = imageView6;
    this.silverAvatar = silverAvatar;
    this.silverImagePoints = silverImagePoints;
    this.silverLayoutContainer = silverLayoutContainer;
    this.silverName = silverName;
    this.silverPodiumBackgroundLayout = silverPodiumBackgroundLayout;
    this.silverPoints = silverPoints;
    this.silverPosition = silverPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is the layout's root when it is reached through
    // inflate.
    return rootView;
  }

  @NonNull
  public static CellLeaderboardPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so its layout_
    // attributes in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeaderboardPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated podium root, not parent; a
    // non-null parent still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.cell_leaderboard_podium, parent, false);
    if (attachToParent) {
      // Attachment happens only here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeaderboardPodiumBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.bronze_avatar;
      // findChildViewById infers its type from this assignment; a view with this ID but of another
      // class throws ClassCastException rather than taking the missing-view path.
      ImageView bronzeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bronzeAvatar == null) {
        break missingId;
      }

      id = R.id.bronze_image_points;
      ImageView bronzeImagePoints = ViewBindings.findChildViewById(rootView, id);
      if (bronzeImagePoints == null) {
        break missingId;
      }

      id = R.id.bronze_layout_container;
      LinearLayout bronzeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (bronzeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.bronze_name;
      TextView bronzeName = ViewBindings.findChildViewById(rootView, id);
      if (bronzeName == null) {
        break missingId;
      }

      id = R.id.bronze_podium_background_layout;
      LinearLayout bronzePodiumBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (bronzePodiumBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.bronze_points;
      TextView bronzePoints = ViewBindings.findChildViewById(rootView, id);
      if (bronzePoints == null) {
        break missingId;
      }

      id = R.id.bronze_position;
      TextView bronzePosition = ViewBindings.findChildViewById(rootView, id);
      if (bronzePosition == null) {
        break missingId;
      }

      // Gold lookups start only after all seven bronze IDs have been found, so a layout missing
      // views in several sets reports a bronze one first.
      id = R.id.gold_avatar;
      ImageView goldAvatar = ViewBindings.findChildViewById(rootView, id);
      if (goldAvatar == null) {
        break missingId;
      }

      id = R.id.gold_image_points;
      ImageView goldImagePoints = ViewBindings.findChildViewById(rootView, id);
      if (goldImagePoints == null) {
        break missingId;
      }

      id = R.id.gold_layout_container;
      LinearLayout goldLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (goldLayoutContainer == null) {
        break missingId;
      }

      id = R.id.gold_name;
      TextView goldName = ViewBindings.findChildViewById(rootView, id);
      if (goldName == null) {
        break missingId;
      }

      id = R.id.gold_podium_background_layout;
      LinearLayout goldPodiumBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldPodiumBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.gold_points;
      TextView goldPoints = ViewBindings.findChildViewById(rootView, id);
      if (goldPoints == null) {
        break missingId;
      }

      id = R.id.gold_position;
      TextView goldPosition = ViewBindings.findChildViewById(rootView, id);
      if (goldPosition == null) {
        break missingId;
      }

      // imageView6 is checked between the gold and silver sets, matching the field order.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.silver_avatar;
      ImageView silverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (silverAvatar == null) {
        break missingId;
      }

      id = R.id.silver_image_points;
      ImageView silverImagePoints = ViewBindings.findChildViewById(rootView, id);
      if (silverImagePoints == null) {
        break missingId;
      }

      id = R.id.silver_layout_container;
      LinearLayout silverLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (silverLayoutContainer == null) {
        break missingId;
      }

      id = R.id.silver_name;
      TextView silverName = ViewBindings.findChildViewById(rootView, id);
      if (silverName == null) {
        break missingId;
      }

      id = R.id.silver_podium_background_layout;
      LinearLayout silverPodiumBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (silverPodiumBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.silver_points;
      TextView silverPoints = ViewBindings.findChildViewById(rootView, id);
      if (silverPoints == null) {
        break missingId;
      }

      id = R.id.silver_position;
      TextView silverPosition = ViewBindings.findChildViewById(rootView, id);
      if (silverPosition == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, and
      // this argument list must line up with the constructor's parameter order.
      return new CellLeaderboardPodiumBinding((ConstraintLayout) rootView, bronzeAvatar,
          bronzeImagePoints, bronzeLayoutContainer, bronzeName, bronzePodiumBackgroundLayout,
          bronzePoints, bronzePosition, goldAvatar, goldImagePoints, goldLayoutContainer, goldName,
          goldPodiumBackgroundLayout, goldPoints, goldPosition, imageView6, silverAvatar,
          silverImagePoints, silverLayoutContainer, silverName, silverPodiumBackgroundLayout,
          silverPoints, silverPosition);
    }
    // For example, with the bronze and gold sets complete but silver_name and silver_points both
    // absent, the search stops at silver_name, so id holds R.id.silver_name and only that view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message is the fixed prefix followed by that
    // resource name, and no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
