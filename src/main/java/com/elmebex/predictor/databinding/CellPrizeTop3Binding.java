/*
 * Gives typed access to the views of the cell_prize_top3 layout, including five numbered groups of
 * layoutPrize, iconPrize and tvPrize views. The inflate methods build the tree from that layout
 * and hand its root to bind. bind resolves twenty-one views by id and throws on the first one
 * missing; otherwise it builds the binding through the private constructor. All fields are final
 * and set only there, so each binding stays tied to the one view tree it was created for, and
 * inflating again yields a new tree and a new binding.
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

public final class CellPrizeTop3Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout after all lookups, so
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coriandoliDx;

  @NonNull
  public final ImageView coriandoliSx;

  @NonNull
  public final LinearLayout firstContainer;

  /**
   * Each numbered field maps to the id with the same digit; for example, iconPrize3 comes from
   * R.id.icon_prize_3.
   */
  @NonNull
  public final ImageView iconPrize1;

  @NonNull
  public final ImageView iconPrize2;

  @NonNull
  public final ImageView iconPrize3;

  @NonNull
  public final ImageView iconPrize4;

  @NonNull
  public final ImageView iconPrize5;

  @NonNull
  public final ImageView imageTrophy;

  @NonNull
  public final LinearLayout layoutPrize1;

  @NonNull
  public final LinearLayout layoutPrize2;

  @NonNull
  public final LinearLayout layoutPrize3;

  @NonNull
  public final LinearLayout layoutPrize4;

  @NonNull
  public final LinearLayout layoutPrize5;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPrize1;

  @NonNull
  public final TextView tvPrize2;

  @NonNull
  public final TextView tvPrize3;

  @NonNull
  public final TextView tvPrize4;

  @NonNull
  public final TextView tvPrize5;

  /**
   * Twenty-two parameters, many of the same type. Swapping, for example, tvPrize1 and tvPrize2
   * here or in the call from bind still compiles but binds the wrong views, so the order must stay
   * in step with the field list.
   */
  private CellPrizeTop3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coriandoliDx, @NonNull ImageView coriandoliSx,
      @NonNull LinearLayout firstContainer, @NonNull ImageView iconPrize1,
      @NonNull ImageView iconPrize2, @NonNull ImageView iconPrize3, @NonNull ImageView iconPrize4,
      @NonNull ImageView iconPrize5, @NonNull ImageView imageTrophy,
      @NonNull LinearLayout layoutPrize1, @NonNull LinearLayout layoutPrize2,
      @NonNull LinearLayout layoutPrize3, @NonNull LinearLayout layoutPrize4,
      @NonNull LinearLayout layoutPrize5, @NonNull LinearLayout secondContainer,
      @NonNull TextView tvPosition, @NonNull TextView tvPrize1, @NonNull TextView tvPrize2,
      @NonNull TextView tvPrize3, @NonNull TextView tvPrize4, @NonNull TextView tvPrize5) {
    this.rootView = rootView;
    this.coriandoliDx = coriandoliDx;
    this.coriandoliSx = coriandoliSx;
    this.firstContainer = firstContainer;
    this.iconPrize1 = iconPrize1;
    this.iconPrize2 = iconPrize2;
    this.iconPrize3 = iconPrize3;
    this.iconPrize4 = iconPrize4;
    this.iconPrize5 = iconPrize5;
    this.imageTrophy = imageTrophy;
    this.layoutPrize1 = layoutPrize1;
    this.layoutPrize2 = layoutPrize2;
    this.layoutPrize3 = layoutPrize3;
    this.layoutPrize4 = layoutPrize4;
    this.layoutPrize5 = layoutPrize5;
    this.secondContainer = secondContainer;
    this.tvPosition = tvPosition;
    this.tvPrize1 = tvPrize1;
    this.tvPrize2 = tvPrize2;
    this.tvPrize3 = tvPrize3;
    this.tvPrize4 = tvPrize4;
    this.tvPrize5 = tvPrize5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrizeTop3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params written on the root element are dropped, and
    // the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrizeTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only via the addView below, which needs a
    // non-null parent whenever attachToParent is true. parent also lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.cell_prize_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrizeTop3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow field-name order, so the numbered views are checked by kind rather than by
    // number: all five icons, then image_trophy, then all five layouts, then second_container,
    // tv_position and the five text views. If layout_prize_3 is missing, the eleven lookups before
    // it have succeeded and the message names layout_prize_3.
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

      id = R.id.first_container;
      // Assigning the generic result to LinearLayout casts it, so a view with this id of another
      // class throws ClassCastException instead of breaking out with a name.
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.icon_prize_1;
      ImageView iconPrize1 = ViewBindings.findChildViewById(rootView, id);
      if (iconPrize1 == null) {
        break missingId;
      }

      id = R.id.icon_prize_2;
      ImageView iconPrize2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPrize2 == null) {
        break missingId;
      }

      id = R.id.icon_prize_3;
      ImageView iconPrize3 = ViewBindings.findChildViewById(rootView, id);
      if (iconPrize3 == null) {
        break missingId;
      }

      id = R.id.icon_prize_4;
      ImageView iconPrize4 = ViewBindings.findChildViewById(rootView, id);
      if (iconPrize4 == null) {
        break missingId;
      }

      id = R.id.icon_prize_5;
      ImageView iconPrize5 = ViewBindings.findChildViewById(rootView, id);
      if (iconPrize5 == null) {
        break missingId;
      }

      id = R.id.image_trophy;
      ImageView imageTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageTrophy == null) {
        break missingId;
      }

      id = R.id.layout_prize_1;
      LinearLayout layoutPrize1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize1 == null) {
        break missingId;
      }

      id = R.id.layout_prize_2;
      LinearLayout layoutPrize2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize2 == null) {
        break missingId;
      }

      id = R.id.layout_prize_3;
      LinearLayout layoutPrize3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize3 == null) {
        break missingId;
      }

      id = R.id.layout_prize_4;
      LinearLayout layoutPrize4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize4 == null) {
        break missingId;
      }

      id = R.id.layout_prize_5;
      LinearLayout layoutPrize5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize5 == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_prize_1;
      TextView tvPrize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize1 == null) {
        break missingId;
      }

      id = R.id.tv_prize_2;
      TextView tvPrize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize2 == null) {
        break missingId;
      }

      id = R.id.tv_prize_3;
      TextView tvPrize3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize3 == null) {
        break missingId;
      }

      id = R.id.tv_prize_4;
      TextView tvPrize4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize4 == null) {
        break missingId;
      }

      id = R.id.tv_prize_5;
      TextView tvPrize5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize5 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null.
      return new CellPrizeTop3Binding((ConstraintLayout) rootView, coriandoliDx, coriandoliSx,
          firstContainer, iconPrize1, iconPrize2, iconPrize3, iconPrize4, iconPrize5, imageTrophy,
          layoutPrize1, layoutPrize2, layoutPrize3, layoutPrize4, layoutPrize5, secondContainer,
          tvPosition, tvPrize1, tvPrize2, tvPrize3, tvPrize4, tvPrize5);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
