/*
 * Binds the views of the cell_home_card_world_leaderboard layout to typed fields so callers can
 * reach each view without their own lookups. Callers use one of the two inflate methods, or call
 * bind on a view inflated elsewhere. Both inflate paths end in bind, which resolves all six child
 * views and builds the instance through the private constructor. Every field is final and set
 * once, and getRoot returns the top ConstraintLayout.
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

public final class CellHomeCardWorldLeaderboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundTrophy;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  private CellHomeCardWorldLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundTrophy, @NonNull View divider7, @NonNull ImageView imageMain,
      @NonNull LinearLayout layoutTitle, @NonNull TextView position, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundTrophy = backgroundTrophy;
    this.divider7 = divider7;
    this.imageMain = imageMain;
    this.layoutTitle = layoutTitle;
    this.position = position;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardWorldLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a parent's layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardWorldLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here because the third argument is false. The parent only supplies
    // layout params, and the addView below does the attaching, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.cell_home_card_world_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardWorldLeaderboardBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out to the throw below with id still holding the ID that failed;
    // only a full run reaches the return. Lookups run in order, so if both divider7 and title are
    // missing, the message names divider7.
    missingId: {
      id = R.id.background_trophy;
      ImageView backgroundTrophy = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTrophy == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      return new CellHomeCardWorldLeaderboardBinding((ConstraintLayout) rootView,
          backgroundTrophy, divider7, imageMain, layoutTitle, position, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, a missing image_main yields a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
