/*
 * Gives typed access to the cell_reactions layout: the boo and cheer button layouts with their
 * images, the two counter texts, their container layouts and a description text. inflate builds
 * the tree and calls bind, while bind alone attaches to a tree already built. bind requires all
 * nine child views and returns an instance only when each one was found. Otherwise it throws,
 * naming the first missing ID in its lookup order. Each public field is final and set once in the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellReactionsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; any other root type fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionReactions;

  @NonNull
  public final ImageView imageBoos;

  @NonNull
  public final ImageView imageCheers;

  @NonNull
  public final LinearLayout layoutButtonBoo;

  @NonNull
  public final LinearLayout layoutButtonCheer;

  @NonNull
  public final LinearLayout layoutReactionButtons;

  @NonNull
  public final LinearLayout layoutReactionCounter;

  @NonNull
  public final TextView tvBooCounter;

  @NonNull
  public final TextView tvCheersCounter;

  /**
   * Called only from bind, so each argument has been checked for null before it is stored.
   */
  private CellReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionReactions, @NonNull ImageView imageBoos,
      @NonNull ImageView imageCheers, @NonNull LinearLayout layoutButtonBoo,
      @NonNull LinearLayout layoutButtonCheer, @NonNull LinearLayout layoutReactionButtons,
      @NonNull LinearLayout layoutReactionCounter, @NonNull TextView tvBooCounter,
      @NonNull TextView tvCheersCounter) {
    this.rootView = rootView;
    this.descriptionReactions = descriptionReactions;
    this.imageBoos = imageBoos;
    this.imageCheers = imageCheers;
    this.layoutButtonBoo = layoutButtonBoo;
    this.layoutButtonCheer = layoutButtonCheer;
    this.layoutReactionButtons = layoutReactionButtons;
    this.layoutReactionCounter = layoutReactionCounter;
    this.tvBooCounter = tvBooCounter;
    this.tvCheersCounter = tvCheersCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view returned is the layout root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.cell_reactions, parent, false);
    // Attaching is done here by hand; this needs a non-null parent, otherwise addView runs on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReactionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id is assigned
    // before each search, so it names the view that was not found.
    missingId: {
      id = R.id.description_reactions;
      TextView descriptionReactions = ViewBindings.findChildViewById(rootView, id);
      if (descriptionReactions == null) {
        break missingId;
      }

      id = R.id.image_boos;
      ImageView imageBoos = ViewBindings.findChildViewById(rootView, id);
      if (imageBoos == null) {
        break missingId;
      }

      id = R.id.image_cheers;
      ImageView imageCheers = ViewBindings.findChildViewById(rootView, id);
      if (imageCheers == null) {
        break missingId;
      }

      id = R.id.layout_button_boo;
      LinearLayout layoutButtonBoo = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBoo == null) {
        break missingId;
      }

      id = R.id.layout_button_cheer;
      LinearLayout layoutButtonCheer = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonCheer == null) {
        break missingId;
      }

      id = R.id.layout_reaction_buttons;
      LinearLayout layoutReactionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionButtons == null) {
        break missingId;
      }

      id = R.id.layout_reaction_counter;
      LinearLayout layoutReactionCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionCounter == null) {
        break missingId;
      }

      id = R.id.tv_boo_counter;
      TextView tvBooCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvBooCounter == null) {
        break missingId;
      }

      id = R.id.tv_cheers_counter;
      TextView tvCheersCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCheersCounter == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new CellReactionsBinding((LinearLayout) rootView, descriptionReactions, imageBoos,
          imageCheers, layoutButtonBoo, layoutButtonCheer, layoutReactionButtons,
          layoutReactionCounter, tvBooCounter, tvCheersCounter);
    }
    // getResourceName turns the integer ID into a readable name, such as package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
