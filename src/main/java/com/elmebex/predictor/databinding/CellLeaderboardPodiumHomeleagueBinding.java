/*
 * Binds the podium leaderboard cell layout to typed, final view references, so callers can fill
 * the cell without repeated id lookups. Control runs from either inflate overload, which inflates
 * the layout and hands the root to bind. bind finds each required child by id, stops at the first
 * one that is absent, and otherwise calls the private constructor, which stores the references as
 * given. The fields come in parallel groups prefixed gold, silver and bronze, plus nine per-slot
 * LinearLayout rows and imageView6. An instance holds no mutable state: every field is final and
 * set once, so one binding stays tied to the view tree it was built from.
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

public final class CellLeaderboardPodiumHomeleagueBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields prefixed bronze belong to one podium slot; the gold and silver fields below mirror this
   * set almost one for one, so a change to one slot's views usually needs the same change in the
   * other two.
   */
  @NonNull
  public final ImageView bronzeAvatar;

  @NonNull
  public final TextView bronzeBoos;

  @NonNull
  public final TextView bronzeCheers;

  @NonNull
  public final ImageView bronzeImageMerdina;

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

  @NonNull
  public final ImageView goldAvatar;

  @NonNull
  public final TextView goldBoos;

  @NonNull
  public final TextView goldCheers;

  /**
   * Only the gold slot has a cheers image; silver and bronze have no matching field, so code that
   * walks the three slots cannot treat this one uniformly.
   */
  @NonNull
  public final ImageView goldImageCheers;

  @NonNull
  public final ImageView goldImageMerdina;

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
   * Bound under the id name imageView6 as it stands in the layout; bind requires it like every
   * other field, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView6;

  /**
   * Each of gold, silver and bronze gets three LinearLayout fields for boos, cheers and points,
   * nine in all, distinct from the TextView fields with the same suffixes; bind requires all nine.
   */
  @NonNull
  public final LinearLayout layoutBronzeBoos;

  @NonNull
  public final LinearLayout layoutBronzeCheers;

  @NonNull
  public final LinearLayout layoutBronzePoints;

  @NonNull
  public final LinearLayout layoutGoldBoos;

  @NonNull
  public final LinearLayout layoutGoldCheers;

  @NonNull
  public final LinearLayout layoutGoldPoints;

  @NonNull
  public final LinearLayout layoutSilverBoos;

  @NonNull
  public final LinearLayout layoutSilverCheers;

  @NonNull
  public final LinearLayout layoutSilverPoints;

  @NonNull
  public final ImageView silverAvatar;

  @NonNull
  public final TextView silverBoos;

  @NonNull
  public final TextView silverCheers;

  @NonNull
  public final ImageView silverImageMerdina;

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
   * Only bind calls this, and it stores each argument with no checks, so the non-null guarantee on
   * every field rests on bind having rejected null lookups first. Arguments must line up with the
   * call in bind position by position, because many parameters share a type and a swapped pair
   * would still compile.
   */
  private CellLeaderboardPodiumHomeleagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bronzeAvatar, @NonNull TextView bronzeBoos,
      @NonNull TextView bronzeCheers, @NonNull ImageView bronzeImageMerdina,
      @NonNull ImageView bronzeImagePoints, @NonNull LinearLayout bronzeLayoutContainer,
      @NonNull TextView bronzeName, @NonNull LinearLayout bronzePodiumBackgroundLayout,
      @NonNull TextView bronzePoints, @NonNull TextView bronzePosition, @NonNull ImageView goldAvatar,
      @NonNull TextView goldBoos, @NonNull TextView goldCheers, @NonNull ImageView goldImageCheers,
      @NonNull ImageView goldImageMerdina, @NonNull ImageView goldImagePoints,
      @NonNull LinearLayout goldLayoutContainer, @NonNull TextView goldName,
      @NonNull LinearLayout goldPodiumBackgroundLayout, @NonNull TextView goldPoints,
      @NonNull TextView goldPosition, @NonNull ImageView imageView6,
      @NonNull LinearLayout layoutBronzeBoos, @NonNull LinearLayout layoutBronzeCheers,
      @NonNull LinearLayout layoutBronzePoints, @NonNull LinearLayout layoutGoldBoos,
      @NonNull LinearLayout layoutGoldCheers, @NonNull LinearLayout layoutGoldPoints,
      @NonNull LinearLayout layoutSilverBoos, @NonNull LinearLayout layoutSilverCheers,
      @NonNull LinearLayout layoutSilverPoints, @NonNull ImageView silverAvatar,
      @NonNull TextView silverBoos, @NonNull TextView silverCheers,
      @NonNull ImageView silverImageMerdina, @NonNull ImageView silverImagePoints,
      @NonNull LinearLayout silverLayoutContainer, @NonNull TextView silverName,
      @NonNull LinearLayout silverPodiumBackgroundLayout, @NonNull TextView silverPoints,
      @NonNull TextView silverPosition) {
    this.rootView = rootView;
    this.bronzeAvatar = bronzeAvatar;
    this.bronzeBoos = bronzeBoos;
    this.bronzeCheers = bronzeCheers;
    this.bronzeImageMerdina = bronzeImageMerdina;
    this.bronzeImagePoints = bronzeImagePoints;
    this.bronzeLayoutContainer = bronzeLayoutContainer;
    this.bronzeName = bronzeName;
    this.bronzePodiumBackgroundLayout = bronzePodiumBackgroundLayout;
    this.bronzePoints = bronzePoints;
    this.bronzePosition = bronzePosition;
    this.goldAvatar = goldAvatar;
    this.goldBoos = goldBoos;
    this.goldCheers = goldCheers;
    this.goldImageCheers = goldImageCheers;
    this.goldImageMerdina = goldImageMerdina;
    this.goldImagePoints = goldImagePoints;
    this.goldLayoutContainer = goldLayoutContainer;
    this.goldName = goldName;
    this.goldPodiumBackgroundLayout = goldPodiumBackgroundLayout;
    this.goldPoints = goldPoints;
    this.goldPosition = goldPosition;
    this.imageView6 = imageView6;
    this.layoutBronzeBoos = layoutBronzeBoos;
    this.layoutBronzeCheers = layoutBronzeCheers;
    this.layoutBronzePoints = layoutBronzePoints;
    this.layoutGoldBoos = layoutGoldBoos;
    this.layoutGoldCheers = layoutGoldCheers;
    this.layoutGoldPoints = layoutGoldPoints;
    this.layoutSilverBoos = layoutSilverBoos;
    this.layoutSilverCheers = layoutSilverCheers;
    this.layoutSilverPoints = layoutSilverPoints;
    this.silverAvatar = silverAvatar;
    this.silverBoos = silverBoos;
    this.silverCheers = silverCheers;
    this.silverImageMerdina = silverImageMerdina;
    this.silverImagePoints = silverImagePoints;
    this.silverLayoutContainer = silverLayoutContainer;
    this.silverName = silverName;
    this.silverPodiumBackgroundLayout = silverPodiumBackgroundLayout;
    this.silverPoints = silverPoints;
    this.silverPosition = silverPosition;
  }

  /**
   * Returns the root stored at construction, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater builds no parent-derived layout params for the root and it
   * stays detached until the caller adds it.
   */
  @NonNull
  public static CellLeaderboardPodiumHomeleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens before bind runs, so if a required view is missing the exception is thrown
   * after the root has already been added to parent.
   */
  @NonNull
  public static CellLeaderboardPodiumHomeleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the root is added by hand below, so bind receives the
    // inflated root itself; passing parent still lets the inflater build layout params for it.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_leaderboard_podium_homeleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be a ConstraintLayout, since it
   * is cast when the binding is built, and must contain every required id; the checks run in a
   * fixed order and stop at the first miss.
   */
  @NonNull
  public static CellLeaderboardPodiumHomeleagueBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Falling through to the end of this block returns the binding, while any break skips the
    // return. Because the order is fixed, only the first absent view is ever reported: with both
    // bronze_boos and gold_name absent, the break at bronze_boos fires first and gold_name is
    // never checked.
    missingId: {
      // id is reassigned before each lookup, not held per variable, so at any break it names
      // exactly the view that was missing.
      id = R.id.bronze_avatar;
      // findChildViewById returns null when no view under rootView has this id. Its result is
      // assigned straight to ImageView, so a view with this id but of another type fails here with
      // ClassCastException instead of the missing-view error.
      ImageView bronzeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bronzeAvatar == null) {
        break missingId;
      }

      id = R.id.bronze_boos;
      TextView bronzeBoos = ViewBindings.findChildViewById(rootView, id);
      if (bronzeBoos == null) {
        break missingId;
      }

      id = R.id.bronze_cheers;
      TextView bronzeCheers = ViewBindings.findChildViewById(rootView, id);
      if (bronzeCheers == null) {
        break missingId;
      }

      id = R.id.bronze_image_merdina;
      ImageView bronzeImageMerdina = ViewBindings.findChildViewById(rootView, id);
      if (bronzeImageMerdina == null) {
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

      // Gold lookups begin only after all ten bronze views are found, so a layout missing views
      // from several slots reports a bronze one first.
      id = R.id.gold_avatar;
      ImageView goldAvatar = ViewBindings.findChildViewById(rootView, id);
      if (goldAvatar == null) {
        break missingId;
      }

      id = R.id.gold_boos;
      TextView goldBoos = ViewBindings.findChildViewById(rootView, id);
      if (goldBoos == null) {
        break missingId;
      }

      id = R.id.gold_cheers;
      TextView goldCheers = ViewBindings.findChildViewById(rootView, id);
      if (goldCheers == null) {
        break missingId;
      }

      id = R.id.gold_image_cheers;
      ImageView goldImageCheers = ViewBindings.findChildViewById(rootView, id);
      if (goldImageCheers == null) {
        break missingId;
      }

      id = R.id.gold_image_merdina;
      ImageView goldImageMerdina = ViewBindings.findChildViewById(rootView, id);
      if (goldImageMerdina == null) {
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

      // The lookup order follows the field names, so imageView6 is checked after all eleven gold
      // views and before the nine layout rows.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layout_bronze_boos;
      LinearLayout layoutBronzeBoos = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronzeBoos == null) {
        break missingId;
      }

      id = R.id.layout_bronze_cheers;
      LinearLayout layoutBronzeCheers = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronzeCheers == null) {
        break missingId;
      }

      id = R.id.layout_bronze_points;
      LinearLayout layoutBronzePoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronzePoints == null) {
        break missingId;
      }

      id = R.id.layout_gold_boos;
      LinearLayout layoutGoldBoos = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldBoos == null) {
        break missingId;
      }

      id = R.id.layout_gold_cheers;
      LinearLayout layoutGoldCheers = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldCheers == null) {
        break missingId;
      }

      id = R.id.layout_gold_points;
      LinearLayout layoutGoldPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldPoints == null) {
        break missingId;
      }

      id = R.id.layout_silver_boos;
      LinearLayout layoutSilverBoos = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverBoos == null) {
        break missingId;
      }

      id = R.id.layout_silver_cheers;
      LinearLayout layoutSilverCheers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverCheers == null) {
        break missingId;
      }

      id = R.id.layout_silver_points;
      LinearLayout layoutSilverPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverPoints == null) {
        break missingId;
      }

      id = R.id.silver_avatar;
      ImageView silverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (silverAvatar == null) {
        break missingId;
      }

      id = R.id.silver_boos;
      TextView silverBoos = ViewBindings.findChildViewById(rootView, id);
      if (silverBoos == null) {
        break missingId;
      }

      id = R.id.silver_cheers;
      TextView silverCheers = ViewBindings.findChildViewById(rootView, id);
      if (silverCheers == null) {
        break missingId;
      }

      id = R.id.silver_image_merdina;
      ImageView silverImageMerdina = ViewBindings.findChildViewById(rootView, id);
      if (silverImageMerdina == null) {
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

      // Reached only when all 41 lookups succeeded, so every argument is non-null; the cast of
      // rootView still throws ClassCastException if the root is not a ConstraintLayout, even
      // though every child was found.
      return new CellLeaderboardPodiumHomeleagueBinding((ConstraintLayout) rootView, bronzeAvatar,
          bronzeBoos, bronzeCheers, bronzeImageMerdina, bronzeImagePoints, bronzeLayoutContainer,
          bronzeName, bronzePodiumBackgroundLayout, bronzePoints, bronzePosition, goldAvatar,
          goldBoos, goldCheers, goldImageCheers, goldImageMerdina, goldImagePoints,
          goldLayoutContainer, goldName, goldPodiumBackgroundLayout, goldPoints, goldPosition,
          imageView6, layoutBronzeBoos, layoutBronzeCheers, layoutBronzePoints, layoutGoldBoos,
          layoutGoldCheers, layoutGoldPoints, layoutSilverBoos, layoutSilverCheers,
          layoutSilverPoints, silverAvatar, silverBoos, silverCheers, silverImageMerdina,
          silverImagePoints, silverLayoutContainer, silverName, silverPodiumBackgroundLayout,
          silverPoints, silverPosition);
    }
    // Turns the failing integer id into its full resource name for the message; getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so nothing forces callers
    // to handle it, and the failure surfaces at the bind or inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
