/*
 * Holds typed, non-null references to the eleven child views of one inflated card layout, so
 * callers skip repeated id lookups. Both inflate overloads end in bind, which finds every child in
 * a fixed order and only then calls the private constructor. If any child is absent, bind throws
 * before an instance exists, so a returned binding never holds a null view. getRoot gives back the
 * same ConstraintLayout that bind received.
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

public final class CellHomeCardLevelBinding implements ViewBinding {
  /**
   * The view that bind received, typed as ConstraintLayout because bind casts it to that type.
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
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutEventClosed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView nextLevelNumber;

  @NonNull
  public final TextView nextLevelTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private CellHomeCardLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconCoins,
      @NonNull ImageView iconCredits, @NonNull ImageView iconSkin, @NonNull ImageView imageMain,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutEventClosed,
      @NonNull LinearLayout layoutTitle, @NonNull TextView nextLevelNumber,
      @NonNull TextView nextLevelTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.iconCoins = iconCoins;
    this.iconCredits = iconCredits;
    this.iconSkin = iconSkin;
    this.imageMain = imageMain;
    this.imageView = imageView;
    this.layoutEventClosed = layoutEventClosed;
    this.layoutTitle = layoutTitle;
    this.nextLevelNumber = nextLevelNumber;
    this.nextLevelTitle = nextLevelTitle;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is left detached and no container layout params are generated for
    // its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card itself rather than the
    // parent. The parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.cell_home_card_level, parent, false);
    // If the flag is true and the parent is null, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the throw, with id still naming the missing view.
    missingId: {
      id = R.id.icon_coins;
      // Lookups stop at the first miss. If icon_coins is found but icon_credits is not, id is
      // R.id.icon_credits when the break fires, and only that name is reported even if later views
      // are also absent.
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

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.next_level_number;
      TextView nextLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelNumber == null) {
        break missingId;
      }

      id = R.id.next_level_title;
      TextView nextLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTitle == null) {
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

      // This is reached only after all eleven lookups succeed. The cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new CellHomeCardLevelBinding((ConstraintLayout) rootView, iconCoins, iconCredits,
          iconSkin, imageMain, imageView, layoutEventClosed, layoutTitle, nextLevelNumber,
          nextLevelTitle, progressBar, progressText);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
