/*
 * Binds one objective card layout by looking up its twelve child views once and keeping them in
 * public final fields that callers read directly. Inflation and binding are split: the inflate
 * overloads only build and optionally attach the view tree, then delegate to bind. bind checks
 * every child before the private constructor runs. A missing child aborts with an exception naming
 * it, so no partly filled binding is ever returned.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeCardObjectiveBinding implements ViewBinding {
  /**
   * This field is private, unlike the child fields, so the root is reached only through getRoot,
   * which returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCoins;

  @NonNull
  public final ImageView iconCredits;

  @NonNull
  public final ImageView iconSkin;

  @NonNull
  public final ImageView imageEventType;

  @NonNull
  public final LinearLayout layoutEventClosed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView objectiveIcon;

  @NonNull
  public final TextView objectiveTitle;

  @NonNull
  public final TextView objectiveWorld;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView remainingTime;

  /**
   * Field values come straight from bind and nothing here checks them. The non-null guarantee
   * rests on bind having checked each lookup.
   */
  private CellHomeCardObjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCoins, @NonNull ImageView iconCredits, @NonNull ImageView iconSkin,
      @NonNull ImageView imageEventType, @NonNull LinearLayout layoutEventClosed,
      @NonNull LinearLayout layoutTitle, @NonNull ImageView objectiveIcon,
      @NonNull TextView objectiveTitle, @NonNull TextView objectiveWorld,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView remainingTime) {
    this.rootView = rootView;
    this.iconCoins = iconCoins;
    this.iconCredits = iconCredits;
    this.iconSkin = iconSkin;
    this.imageEventType = imageEventType;
    this.layoutEventClosed = layoutEventClosed;
    this.layoutTitle = layoutTitle;
    this.objectiveIcon = objectiveIcon;
    this.objectiveTitle = objectiveTitle;
    this.objectiveWorld = objectiveWorld;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.remainingTime = remainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardObjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardObjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's layout params apply to
    // the card's root. It also makes inflate return the card instead of the parent.
    View root = inflater.inflate(R.layout.cell_home_card_objective, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so the card is already in the parent when the lookups run.
      // It stays attached even if one of those lookups then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardObjectiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Control leaves this block either by returning a finished binding or by a break that carries
    // the failing id to the throw after it.
    missingId: {
      id = R.id.icon_coins;
      ImageView iconCoins = ViewBindings.findChildViewById(rootView, id);
      if (iconCoins == null) {
        break missingId;
      }

      id = R.id.icon_credits;
      ImageView iconCredits = ViewBindings.findChildViewById(rootView, id);
      if (iconCredits == null) {
        break missingId;
      }

      id = R.id.icon_skin;
      ImageView iconSkin = ViewBindings.findChildViewById(rootView, id);
      if (iconSkin == null) {
        break missingId;
      }

      // imageEventType is the fourth lookup. If it is absent, iconCoins, iconCredits and iconSkin
      // were already found but are discarded, and the exception names image_event_type.
      id = R.id.image_event_type;
      ImageView imageEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageEventType == null) {
        break missingId;
      }

      id = R.id.layout_event_closed;
      LinearLayout layoutEventClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventClosed == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.objective_icon;
      ImageView objectiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectiveIcon == null) {
        break missingId;
      }

      id = R.id.objective_title;
      TextView objectiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (objectiveTitle == null) {
        break missingId;
      }

      id = R.id.objective_world;
      TextView objectiveWorld = ViewBindings.findChildViewById(rootView, id);
      if (objectiveWorld == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // All twelve views were found at this point. rootView must also be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new CellHomeCardObjectiveBinding((ConstraintLayout) rootView, iconCoins, iconCredits,
          iconSkin, imageEventType, layoutEventClosed, layoutTitle, objectiveIcon, objectiveTitle,
          objectiveWorld, progressBar, progressText, remainingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name. For example, the name
    // ends in id/remaining_time when only the last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
