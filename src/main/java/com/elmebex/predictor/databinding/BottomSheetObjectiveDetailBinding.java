/*
 * Inflates the bottom_sheet_objective_detail layout, or wraps a view already inflated from it, and
 * exposes typed references to its root ConstraintLayout and the views inside it. Both inflate
 * overloads end in bind, which casts the root first and then looks up 26 descendant views by id in
 * a fixed order. The first id not found stops the lookups and becomes a NullPointerException
 * naming that id, so an instance only exists when every field is non-null. The private constructor
 * only stores what bind found.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class BottomSheetObjectiveDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout so callers need no cast; it is the same object
   * as bottomSheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it and rootView always
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView coriandoliDx;

  @NonNull
  public final ImageView coriandoliSx;

  @NonNull
  public final TextView descriptionObjective;

  /**
   * Declared as a plain View, so whatever view class carries the divider12 id is accepted.
   */
  @NonNull
  public final View divider12;

  @NonNull
  public final ImageView iconObjective;

  @NonNull
  public final ImageView iconPrizeCredits;

  @NonNull
  public final ImageView iconPrizeSkin;

  @NonNull
  public final ImageView iconPrizeTickets;

  @NonNull
  public final ImageView iconWorld;

  @NonNull
  public final ImageView imageEventType;

  @NonNull
  public final ImageView imageRisultato;

  @NonNull
  public final LinearLayout layoutPrize;

  @NonNull
  public final LinearLayout layoutPrizeCredits;

  @NonNull
  public final LinearLayout layoutPrizeSkin;

  @NonNull
  public final LinearLayout layoutPrizeTickets;

  @NonNull
  public final LinearLayout linearLayoutDettagli;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView premi;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleWorld;

  @NonNull
  public final TextView tvPrizeCredits;

  @NonNull
  public final TextView tvPrizeSkin;

  @NonNull
  public final TextView tvPrizeTickets;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this; the arguments are positional and many share a type, so the order here
   * must match the order bind passes them in.
   */
  private BottomSheetObjectiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageButton buttonClose,
      @NonNull ImageView coriandoliDx, @NonNull ImageView coriandoliSx,
      @NonNull TextView descriptionObjective, @NonNull View divider12,
      @NonNull ImageView iconObjective, @NonNull ImageView iconPrizeCredits,
      @NonNull ImageView iconPrizeSkin, @NonNull ImageView iconPrizeTickets,
      @NonNull ImageView iconWorld, @NonNull ImageView imageEventType,
      @NonNull ImageView imageRisultato, @NonNull LinearLayout layoutPrize,
      @NonNull LinearLayout layoutPrizeCredits, @NonNull LinearLayout layoutPrizeSkin,
      @NonNull LinearLayout layoutPrizeTickets, @NonNull LinearLayout linearLayoutDettagli,
      @NonNull ProgressBar pbProgress, @NonNull TextView premi, @NonNull TextView remainingTime,
      @NonNull TextView title, @NonNull TextView titleWorld, @NonNull TextView tvPrizeCredits,
      @NonNull TextView tvPrizeSkin, @NonNull TextView tvPrizeTickets, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonClose = buttonClose;
    this.coriandoliDx = coriandoliDx;
    this.coriandoliSx = coriandoliSx;
    this.descriptionObjective = descriptionObjective;
    this.divider12 = divider12;
    this.iconObjective = iconObjective;
    this.iconPrizeCredits = iconPrizeCredits;
    this.iconPrizeSkin = iconPrizeSkin;
    this.iconPrizeTickets = iconPrizeTickets;
    this.iconWorld = iconWorld;
    this.imageEventType = imageEventType;
    this.imageRisultato = imageRisultato;
    this.layoutPrize = layoutPrize;
    this.layoutPrizeCredits = layoutPrizeCredits;
    this.layoutPrizeSkin = layoutPrizeSkin;
    this.layoutPrizeTickets = layoutPrizeTickets;
    this.linearLayoutDettagli = linearLayoutDettagli;
    this.pbProgress = pbProgress;
    this.premi = premi;
    this.remainingTime = remainingTime;
    this.title = title;
    this.titleWorld = titleWorld;
    this.tvPrizeCredits = tvPrizeCredits;
    this.tvPrizeSkin = tvPrizeSkin;
    this.tvPrizeTickets = tvPrizeTickets;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetObjectiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout_ attributes until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetObjectiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by addView afterwards, so a given parent
    // only supplies layout parameters; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_objective_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetObjectiveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing child in this order; later ids are not checked.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.button_close;
      // The result is checked against the declared type on assignment; a view that has this id but
      // a different class throws ClassCastException instead of the missing-view message.
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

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

      id = R.id.description_objective;
      TextView descriptionObjective = ViewBindings.findChildViewById(rootView, id);
      if (descriptionObjective == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.icon_objective;
      ImageView iconObjective = ViewBindings.findChildViewById(rootView, id);
      if (iconObjective == null) {
        break missingId;
      }

      id = R.id.icon_prize_credits;
      ImageView iconPrizeCredits = ViewBindings.findChildViewById(rootView, id);
      if (iconPrizeCredits == null) {
        break missingId;
      }

      id = R.id.icon_prize_skin;
      ImageView iconPrizeSkin = ViewBindings.findChildViewById(rootView, id);
      if (iconPrizeSkin == null) {
        break missingId;
      }

      id = R.id.icon_prize_tickets;
      ImageView iconPrizeTickets = ViewBindings.findChildViewById(rootView, id);
      if (iconPrizeTickets == null) {
        break missingId;
      }

      id = R.id.icon_world;
      ImageView iconWorld = ViewBindings.findChildViewById(rootView, id);
      if (iconWorld == null) {
        break missingId;
      }

      id = R.id.image_event_type;
      ImageView imageEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageEventType == null) {
        break missingId;
      }

      id = R.id.image_risultato;
      ImageView imageRisultato = ViewBindings.findChildViewById(rootView, id);
      if (imageRisultato == null) {
        break missingId;
      }

      id = R.id.layout_prize;
      // The search walks the whole subtree under the root, so views nested in other layouts are
      // found the same way as direct children.
      LinearLayout layoutPrize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize == null) {
        break missingId;
      }

      id = R.id.layout_prize_credits;
      LinearLayout layoutPrizeCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeCredits == null) {
        break missingId;
      }

      id = R.id.layout_prize_skin;
      LinearLayout layoutPrizeSkin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeSkin == null) {
        break missingId;
      }

      id = R.id.layout_prize_tickets;
      LinearLayout layoutPrizeTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeTickets == null) {
        break missingId;
      }

      id = R.id.linearLayoutDettagli;
      LinearLayout linearLayoutDettagli = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDettagli == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.premi;
      TextView premi = ViewBindings.findChildViewById(rootView, id);
      if (premi == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id values are shared across all layouts; the search is limited to this root, so the same
      // id in another layout does not interfere.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_world;
      TextView titleWorld = ViewBindings.findChildViewById(rootView, id);
      if (titleWorld == null) {
        break missingId;
      }

      id = R.id.tv_prize_credits;
      TextView tvPrizeCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeCredits == null) {
        break missingId;
      }

      id = R.id.tv_prize_skin;
      TextView tvPrizeSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeSkin == null) {
        break missingId;
      }

      id = R.id.tv_prize_tickets;
      TextView tvPrizeTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTickets == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView is cast again here and bottomSheet is the earlier cast of the same view, so both
      // constructor parameters receive one object.
      return new BottomSheetObjectiveDetailBinding((ConstraintLayout) rootView, bottomSheet,
          buttonClose, coriandoliDx, coriandoliSx, descriptionObjective, divider12, iconObjective,
          iconPrizeCredits, iconPrizeSkin, iconPrizeTickets, iconWorld, imageEventType,
          imageRisultato, layoutPrize, layoutPrizeCredits, layoutPrizeSkin, layoutPrizeTickets,
          linearLayoutDettagli, pbProgress, premi, remainingTime, title, titleWorld, tvPrizeCredits,
          tvPrizeSkin, tvPrizeTickets, tvProgress);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
