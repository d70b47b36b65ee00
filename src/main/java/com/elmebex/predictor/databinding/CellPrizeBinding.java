/*
 * Gives typed access to the views of the cell_prize layout, so a prize cell can be filled through
 * fields instead of repeated id lookups. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and calls bind. bind resolves eleven views and stops with an exception at
 * the first missing one; otherwise it passes the root and the views to the private constructor.
 * Because all fields are final, a binding is tied to one view tree for its whole life.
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

public final class CellPrizeBinding implements ViewBinding {
  /**
   * Cast from the view given to bind once all lookups succeed; a root that is not a
   * ConstraintLayout makes bind throw ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCredits;

  @NonNull
  public final ImageView imagePack;

  @NonNull
  public final ImageView imageTickets;

  @NonNull
  public final LinearLayout layoutCredits;

  @NonNull
  public final LinearLayout layoutPack;

  @NonNull
  public final LinearLayout layoutTickets;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvPack;

  @NonNull
  public final TextView tvTickets;

  /**
   * Private, so the only way in is through bind, which guarantees every argument is non-null.
   * Parameters of the same type can be swapped without a compile error, so their order must match
   * the call in bind.
   */
  private CellPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCredits,
      @NonNull ImageView imagePack, @NonNull ImageView imageTickets,
      @NonNull LinearLayout layoutCredits, @NonNull LinearLayout layoutPack,
      @NonNull LinearLayout layoutTickets, @NonNull LinearLayout layoutTitle,
      @NonNull TextView position, @NonNull TextView tvCredits, @NonNull TextView tvPack,
      @NonNull TextView tvTickets) {
    this.rootView = rootView;
    this.imageCredits = imageCredits;
    this.imagePack = imagePack;
    this.imageTickets = imageTickets;
    this.layoutCredits = layoutCredits;
    this.layoutPack = layoutPack;
    this.layoutTickets = layoutTickets;
    this.layoutTitle = layoutTitle;
    this.position = position;
    this.tvCredits = tvCredits;
    this.tvPack = tvPack;
    this.tvTickets = tvTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params written on the root element are dropped,
    // and the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a non-null parent still gives the root
    // its layout params. addView below does the attaching when asked, which then needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.cell_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrizeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are resolved in field-name order, and the first null breaks out with id left on that
    // view. For example, if layout_title is absent, the six lookups before it have succeeded and
    // the message names layout_title.
    missingId: {
      id = R.id.image_credits;
      ImageView imageCredits = ViewBindings.findChildViewById(rootView, id);
      if (imageCredits == null) {
        break missingId;
      }

      id = R.id.image_pack;
      ImageView imagePack = ViewBindings.findChildViewById(rootView, id);
      if (imagePack == null) {
        break missingId;
      }

      id = R.id.image_tickets;
      ImageView imageTickets = ViewBindings.findChildViewById(rootView, id);
      if (imageTickets == null) {
        break missingId;
      }

      id = R.id.layout_credits;
      LinearLayout layoutCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredits == null) {
        break missingId;
      }

      id = R.id.layout_pack;
      LinearLayout layoutPack = ViewBindings.findChildViewById(rootView, id);
      if (layoutPack == null) {
        break missingId;
      }

      id = R.id.layout_tickets;
      LinearLayout layoutTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutTickets == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The position id is also used by the medals leaderboard cell; the lookup is scoped to this
      // rootView, so the two do not clash.
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_pack;
      TextView tvPack = ViewBindings.findChildViewById(rootView, id);
      if (tvPack == null) {
        break missingId;
      }

      id = R.id.tv_tickets;
      TextView tvTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTickets == null) {
        break missingId;
      }

      return new CellPrizeBinding((ConstraintLayout) rootView, imageCredits, imagePack,
          imageTickets, layoutCredits, layoutPack, layoutTickets, layoutTitle, position, tvCredits,
          tvPack, tvTickets);
    }
    // Reached only through a break; resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
