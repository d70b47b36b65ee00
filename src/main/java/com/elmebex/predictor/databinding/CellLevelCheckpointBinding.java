/*
 * Gives typed access to a level checkpoint cell: three dividers, icon images, prize and point
 * rows, a progress bar and text views, all under a LinearLayout root. The inflate overloads
 * inflate the layout without letting the inflater attach it, optionally add it to the parent, then
 * call bind. bind checks nineteen ids in a fixed order and keeps the first missing one in id for a
 * NullPointerException message. Only when every lookup succeeds does it call the private
 * constructor, so each field of an instance is non-null and final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

@SuppressWarnings("all")
public final class CellLevelCheckpointBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type; set from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView iconPoints;

  @NonNull
  public final ImageView iconPremioCredits;

  @NonNull
  public final ImageView iconPremioSkin;

  @NonNull
  public final ImageView iconPremioTickets;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutPrizes;

  @NonNull
  public final ImageView pallinoLivello;

  @NonNull
  public final LinearLayout premioCredits;

  @NonNull
  public final LinearLayout premioPack;

  @NonNull
  public final LinearLayout premioTickets;

  /**
   * Must be a ProgressBar in the layout; a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progressLivelloBottom;

  @NonNull
  public final TextView tvNumeroLivello;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPremioCredits;

  @NonNull
  public final TextView tvPremioSkin;

  @NonNull
  public final TextView tvPremioTickets;

  /**
   * Parameter order must match the argument order of the call in bind. Many parameters share a
   * type, so swapping two of them still compiles but binds the wrong view.
   */
  private CellLevelCheckpointBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView iconPoints,
      @NonNull ImageView iconPremioCredits, @NonNull ImageView iconPremioSkin,
      @NonNull ImageView iconPremioTickets, @NonNull LinearLayout layoutPoints,
      @NonNull LinearLayout layoutPrizes, @NonNull ImageView pallinoLivello,
      @NonNull LinearLayout premioCredits, @NonNull LinearLayout premioPack,
      @NonNull LinearLayout premioTickets, @NonNull ProgressBar progressLivelloBottom,
      @NonNull TextView tvNumeroLivello, @NonNull TextView tvPoints,
      @NonNull TextView tvPremioCredits, @NonNull TextView tvPremioSkin,
      @NonNull TextView tvPremioTickets) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.iconPoints = iconPoints;
    this.iconPremioCredits = iconPremioCredits;
    this.iconPremioSkin = iconPremioSkin;
    this.iconPremioTickets = iconPremioTickets;
    this.layoutPoints = layoutPoints;
    this.layoutPrizes = layoutPrizes;
    this.pallinoLivello = pallinoLivello;
    this.premioCredits = premioCredits;
    this.premioPack = premioPack;
    this.premioTickets = premioTickets;
    this.progressLivelloBottom = progressLivelloBottom;
    this.tvNumeroLivello = tvNumeroLivello;
    this.tvPoints = tvPoints;
    this.tvPremioCredits = tvPremioCredits;
    this.tvPremioSkin = tvPremioSkin;
    this.tvPremioTickets = tvPremioTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLevelCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent-derived layout parameters
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLevelCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind needs; a given parent
    // still lends its layout parameters.
    View root = inflater.inflate(R.layout.cell_level_checkpoint, parent, false);
    // With attachToParent true, parent must not be null; addView then appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLevelCheckpointBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // A break from this block skips the return below, so control reaches the error path only with
    // id set to a lookup that returned null.
    missingId: {
      // Checks go in this order; with divider2 and tv_points both absent, only divider2 is named
      // in the exception.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.icon_points;
      // The generic result is cast to ImageView on assignment, so a wrong class throws
      // ClassCastException rather than breaking to the error path.
      ImageView iconPoints = ViewBindings.findChildViewById(rootView, id);
      if (iconPoints == null) {
        break missingId;
      }

      id = R.id.icon_premio_credits;
      ImageView iconPremioCredits = ViewBindings.findChildViewById(rootView, id);
      if (iconPremioCredits == null) {
        break missingId;
      }

      id = R.id.icon_premio_skin;
      ImageView iconPremioSkin = ViewBindings.findChildViewById(rootView, id);
      if (iconPremioSkin == null) {
        break missingId;
      }

      id = R.id.icon_premio_tickets;
      ImageView iconPremioTickets = ViewBindings.findChildViewById(rootView, id);
      if (iconPremioTickets == null) {
        break missingId;
      }

      id = R.id.layout_points;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_prizes;
      LinearLayout layoutPrizes = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizes == null) {
        break missingId;
      }

      id = R.id.pallino_livello;
      ImageView pallinoLivello = ViewBindings.findChildViewById(rootView, id);
      if (pallinoLivello == null) {
        break missingId;
      }

      id = R.id.premio_credits;
      LinearLayout premioCredits = ViewBindings.findChildViewById(rootView, id);
      if (premioCredits == null) {
        break missingId;
      }

      id = R.id.premio_pack;
      LinearLayout premioPack = ViewBindings.findChildViewById(rootView, id);
      if (premioPack == null) {
        break missingId;
      }

      id = R.id.premio_tickets;
      LinearLayout premioTickets = ViewBindings.findChildViewById(rootView, id);
      if (premioTickets == null) {
        break missingId;
      }

      id = R.id.progress_livello_bottom;
      ProgressBar progressLivelloBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressLivelloBottom == null) {
        break missingId;
      }

      id = R.id.tv_numero_livello;
      TextView tvNumeroLivello = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroLivello == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_premio_credits;
      TextView tvPremioCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvPremioCredits == null) {
        break missingId;
      }

      id = R.id.tv_premio_skin;
      TextView tvPremioSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvPremioSkin == null) {
        break missingId;
      }

      id = R.id.tv_premio_tickets;
      TextView tvPremioTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvPremioTickets == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; rootView is cast to LinearLayout here, so
      // a differently typed root fails with ClassCastException.
      return new CellLevelCheckpointBinding((LinearLayout) rootView, divider1, divider2, divider3,
          iconPoints, iconPremioCredits, iconPremioSkin, iconPremioTickets, layoutPoints,
          layoutPrizes, pallinoLivello, premioCredits, premioPack, premioTickets,
          progressLivelloBottom, tvNumeroLivello, tvPoints, tvPremioCredits, tvPremioSkin,
          tvPremioTickets);
    }
    // getResourceName maps the stored id to its full resource name; for example, a missing
    // tv_premio_skin gives a name ending in id/tv_premio_skin.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives an exception and no partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
