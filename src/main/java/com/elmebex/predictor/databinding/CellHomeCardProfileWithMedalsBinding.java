/*
 * Binds the inflated profile card that carries medal counts and a level: it gives typed, non-null
 * references to twenty child views and to the root ConstraintLayout. Both inflate methods create
 * the tree from the layout resource and pass its root to bind. bind resolves each id in turn,
 * fails fast on the first absent one, and hands all the found views to the private constructor.
 * Several ids, such as imageView, linearLayout, user_avatar_image and username, are the same R.id
 * constants used by the plain profile card. Each lookup is scoped to the given root, so the two
 * layouts never see each other's views.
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

public final class CellHomeCardProfileWithMedalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bronzeMedal;

  @NonNull
  public final ImageView bronzeMedalHolder;

  @NonNull
  public final ImageView goldMedal;

  @NonNull
  public final ImageView goldMedalHolder;

  @NonNull
  public final ImageView iconLevel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * The three medal containers are ConstraintLayouts nested inside the root, distinct from
   * rootView itself, and are looked up by id like any other child.
   */
  @NonNull
  public final ConstraintLayout layoutBronzeMedal;

  @NonNull
  public final ConstraintLayout layoutGoldMedal;

  @NonNull
  public final ConstraintLayout layoutSilverMedal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView silverMedal;

  @NonNull
  public final ImageView silverMedalHolder;

  @NonNull
  public final TextView tvBronzeMedalsNumber;

  @NonNull
  public final TextView tvGoldMedalsNumber;

  @NonNull
  public final TextView tvLevel;

  /**
   * Required like every other field: a layout variant that dropped tv_no_medals would make bind
   * throw rather than yield a binding with a null field.
   */
  @NonNull
  public final TextView tvNoMedals;

  @NonNull
  public final TextView tvSilverMedalsNumber;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final TextView username;

  /**
   * Private, so construction goes only through bind, which guarantees that all twenty arguments
   * were found and non-null.
   */
  private CellHomeCardProfileWithMedalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bronzeMedal, @NonNull ImageView bronzeMedalHolder,
      @NonNull ImageView goldMedal, @NonNull ImageView goldMedalHolder,
      @NonNull ImageView iconLevel, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout layoutBronzeMedal, @NonNull ConstraintLayout layoutGoldMedal,
      @NonNull ConstraintLayout layoutSilverMedal, @NonNull LinearLayout linearLayout,
      @NonNull ImageView silverMedal, @NonNull ImageView silverMedalHolder,
      @NonNull TextView tvBronzeMedalsNumber, @NonNull TextView tvGoldMedalsNumber,
      @NonNull TextView tvLevel, @NonNull TextView tvNoMedals,
      @NonNull TextView tvSilverMedalsNumber, @NonNull ImageView userAvatarImage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.bronzeMedal = bronzeMedal;
    this.bronzeMedalHolder = bronzeMedalHolder;
    this.goldMedal = goldMedal;
    this.goldMedalHolder = goldMedalHolder;
    this.iconLevel = iconLevel;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layoutBronzeMedal = layoutBronzeMedal;
    this.layoutGoldMedal = layoutGoldMedal;
    this.layoutSilverMedal = layoutSilverMedal;
    this.linearLayout = linearLayout;
    this.silverMedal = silverMedal;
    this.silverMedalHolder = silverMedalHolder;
    this.tvBronzeMedalsNumber = tvBronzeMedalsNumber;
    this.tvGoldMedalsNumber = tvGoldMedalsNumber;
    this.tvLevel = tvLevel;
    this.tvNoMedals = tvNoMedals;
    this.tvSilverMedalsNumber = tvSilverMedalsNumber;
    this.userAvatarImage = userAvatarImage;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardProfileWithMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardProfileWithMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the card's own root, which bind
    // needs; with true it would return parent. Passing parent still gives the root LayoutParams
    // for that container type.
    View root = inflater.inflate(R.layout.cell_home_card_profile_with_medals, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException; with
    // false, parent is used only for LayoutParams and is not modified.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardProfileWithMedalsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.bronze_medal;
      ImageView bronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedal == null) {
        break missingId;
      }

      id = R.id.bronze_medal_holder;
      ImageView bronzeMedalHolder = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedalHolder == null) {
        break missingId;
      }

      id = R.id.gold_medal;
      ImageView goldMedal = ViewBindings.findChildViewById(rootView, id);
      if (goldMedal == null) {
        break missingId;
      }

      id = R.id.gold_medal_holder;
      ImageView goldMedalHolder = ViewBindings.findChildViewById(rootView, id);
      if (goldMedalHolder == null) {
        break missingId;
      }

      id = R.id.icon_level;
      ImageView iconLevel = ViewBindings.findChildViewById(rootView, id);
      if (iconLevel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_bronze_medal;
      ConstraintLayout layoutBronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronzeMedal == null) {
        break missingId;
      }

      id = R.id.layout_gold_medal;
      ConstraintLayout layoutGoldMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldMedal == null) {
        break missingId;
      }

      id = R.id.layout_silver_medal;
      ConstraintLayout layoutSilverMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverMedal == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.silver_medal;
      ImageView silverMedal = ViewBindings.findChildViewById(rootView, id);
      if (silverMedal == null) {
        break missingId;
      }

      id = R.id.silver_medal_holder;
      ImageView silverMedalHolder = ViewBindings.findChildViewById(rootView, id);
      if (silverMedalHolder == null) {
        break missingId;
      }

      id = R.id.tv_bronze_medals_number;
      TextView tvBronzeMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBronzeMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_gold_medals_number;
      TextView tvGoldMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_no_medals;
      TextView tvNoMedals = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMedals == null) {
        break missingId;
      }

      id = R.id.tv_silver_medals_number;
      TextView tvSilverMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverMedalsNumber == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast can still throw ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CellHomeCardProfileWithMedalsBinding((ConstraintLayout) rootView, bronzeMedal,
          bronzeMedalHolder, goldMedal, goldMedalHolder, iconLevel, imageView, imageView2,
          layoutBronzeMedal, layoutGoldMedal, layoutSilverMedal, linearLayout, silverMedal,
          silverMedalHolder, tvBronzeMedalsNumber, tvGoldMedalsNumber, tvLevel, tvNoMedals,
          tvSilverMedalsNumber, userAvatarImage, username);
    }
    // Only reached through a break, with id holding the absent view's id. getResourceName gives
    // its package:type/entry name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
