/*
 * Gathers the thirteen child views of an objective result card into public final fields after a
 * single lookup pass. The inflate overloads build the layout from its resource, optionally add it
 * to a parent, and pass it on to bind; bind may also be called directly on a view inflated
 * elsewhere. bind resolves the children in a fixed order and constructs the binding only once all
 * are present. Otherwise it throws, naming the first child not found. Because every field is final
 * and checked, each stays non-null for the binding's lifetime.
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

public final class CellHomeCardObjectiveEndBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind ensures it is a ConstraintLayout by casting it.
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
  public final ImageView imageResult;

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
  public final TextView tvOttieni;

  @NonNull
  public final TextView tvResult;

  /**
   * Only bind invokes this, and only after every argument has passed its null check.
   */
  private CellHomeCardObjectiveEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCoins, @NonNull ImageView iconCredits, @NonNull ImageView iconSkin,
      @NonNull ImageView imageResult, @NonNull LinearLayout layoutEventClosed,
      @NonNull LinearLayout layoutTitle, @NonNull ImageView objectiveIcon,
      @NonNull TextView objectiveTitle, @NonNull TextView objectiveWorld,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView tvOttieni, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.iconCoins = iconCoins;
    this.iconCredits = iconCredits;
    this.iconSkin = iconSkin;
    this.imageResult = imageResult;
    this.layoutEventClosed = layoutEventClosed;
    this.layoutTitle = layoutTitle;
    this.objectiveIcon = objectiveIcon;
    this.objectiveTitle = objectiveTitle;
    this.objectiveWorld = objectiveWorld;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tvOttieni = tvOttieni;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardObjectiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached card: no parent supplies layout params and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardObjectiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the card root, which bind needs. With true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.cell_home_card_objective_end, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Every inflated card passes through bind, so a layout missing any of the thirteen ids fails
    // here at inflation time. The failure does not wait until a field is used.
    return bind(root);
  }

  @NonNull
  public static CellHomeCardObjectiveEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Breaking out of this label is the only path to the throw, and returning from inside it is
    // the only success path.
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

      id = R.id.image_result;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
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

      // tv_ottieni is the twelfth lookup. If only it is missing, the eleven earlier views are
      // found and then dropped, and the message names tv_ottieni.
      id = R.id.tv_ottieni;
      TextView tvOttieni = ViewBindings.findChildViewById(rootView, id);
      if (tvOttieni == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached once all thirteen lookups succeed. The cast throws ClassCastException when
      // rootView is not a ConstraintLayout.
      return new CellHomeCardObjectiveEndBinding((ConstraintLayout) rootView, iconCoins, iconCredits,
          iconSkin, imageResult, layoutEventClosed, layoutTitle, objectiveIcon, objectiveTitle,
          objectiveWorld, progressBar, progressText, tvOttieni, tvResult);
    }
    // Converts the remembered numeric id to its resource name for the message. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
