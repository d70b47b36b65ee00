/*
 * Gives typed access to the views of the cell_objective layout, whose root is a ConstraintLayout,
 * so code that fills one objective cell works with fields rather than id lookups. The two inflate
 * methods create the view tree from that layout and feed its root to bind. bind resolves eleven
 * views by id and throws on the first one it cannot find; otherwise it builds the binding through
 * the private constructor. The fields are final and set once there, so a binding always refers to
 * the views of the tree it was built from.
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

public final class CellObjectiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coriandoliDx;

  @NonNull
  public final ImageView coriandoliSx;

  @NonNull
  public final ImageView iconCredits;

  @NonNull
  public final ImageView iconObjective;

  @NonNull
  public final ImageView iconSkin;

  @NonNull
  public final ImageView iconTickets;

  @NonNull
  public final LinearLayout iconsPrize;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView titleObjective;

  @NonNull
  public final TextView tvOttieni;

  @NonNull
  public final TextView tvProgress;

  private CellObjectiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coriandoliDx, @NonNull ImageView coriandoliSx,
      @NonNull ImageView iconCredits, @NonNull ImageView iconObjective,
      @NonNull ImageView iconSkin, @NonNull ImageView iconTickets,
      @NonNull LinearLayout iconsPrize, @NonNull ProgressBar pbProgress,
      @NonNull TextView titleObjective, @NonNull TextView tvOttieni, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.coriandoliDx = coriandoliDx;
    this.coriandoliSx = coriandoliSx;
    this.iconCredits = iconCredits;
    this.iconObjective = iconObjective;
    this.iconSkin = iconSkin;
    this.iconTickets = iconTickets;
    this.iconsPrize = iconsPrize;
    this.pbProgress = pbProgress;
    this.titleObjective = titleObjective;
    this.tvOttieni = tvOttieni;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellObjectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller is then responsible for
    // adding getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellObjectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a parent only provides layout params. Adding the view
    // is left to the addView call, which runs only when attachToParent is set and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_objective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellObjectiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is fixed by field name. A missing icon_skin, for example, is reported only after
    // coriandoli_dx through icon_objective were found, and only the first miss is ever reported.
    missingId: {
      id = R.id.coriandoli_dx;
      ImageView coriandoliDx = ViewBindings.findChildViewById(rootView, id);
      if (coriandoliDx == null) {
        break missingId;
      }

      id = R.id.coriandoli_sx;
      ImageView coriandoliSx = ViewBindings.findChildViewById(rootView, id);
      if (coriandoliSx == null) {
        break missingId;
      }

      id = R.id.icon_credits;
      ImageView iconCredits = ViewBindings.findChildViewById(rootView, id);
      if (iconCredits == null) {
        break missingId;
      }

      id = R.id.icon_objective;
      ImageView iconObjective = ViewBindings.findChildViewById(rootView, id);
      if (iconObjective == null) {
        break missingId;
      }

      id = R.id.icon_skin;
      ImageView iconSkin = ViewBindings.findChildViewById(rootView, id);
      if (iconSkin == null) {
        break missingId;
      }

      id = R.id.icon_tickets;
      ImageView iconTickets = ViewBindings.findChildViewById(rootView, id);
      if (iconTickets == null) {
        break missingId;
      }

      id = R.id.icons_prize;
      LinearLayout iconsPrize = ViewBindings.findChildViewById(rootView, id);
      if (iconsPrize == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // findChildViewById is generic, so assigning its result to ProgressBar casts it; a view with
      // this id of another class throws ClassCastException here rather than giving null.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.title_objective;
      TextView titleObjective = ViewBindings.findChildViewById(rootView, id);
      if (titleObjective == null) {
        break missingId;
      }

      id = R.id.tv_ottieni;
      TextView tvOttieni = ViewBindings.findChildViewById(rootView, id);
      if (tvOttieni == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The argument order must match the constructor's parameters,
      // since several share a type and a swap would still compile.
      return new CellObjectiveBinding((ConstraintLayout) rootView, coriandoliDx, coriandoliSx,
          iconCredits, iconObjective, iconSkin, iconTickets, iconsPrize, pbProgress, titleObjective,
          tvOttieni, tvProgress);
    }
    // Builds the message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
