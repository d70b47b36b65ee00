/*
 * Binds the cell_event_with_reaction_buttons layout, a LinearLayout root holding two reaction
 * buttons, their container and an embedded event cell. inflate builds the tree and passes it to
 * bind. bind checks the three LinearLayout children directly and hands the included cell's view to
 * CellEventBinding.bind. As a result, the embedded cell's own views are reached through a nested
 * holder instead of being flattened into this one.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellEventWithReactionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonBoo;

  @NonNull
  public final LinearLayout buttonCheer;

  /**
   * Holds a binding object rather than a View; use its getRoot to reach the included cell's top
   * view.
   */
  @NonNull
  public final CellEventBinding cellLastPlayedEvent;

  @NonNull
  public final LinearLayout layoutReactionButtons;

  private CellEventWithReactionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonBoo, @NonNull LinearLayout buttonCheer,
      @NonNull CellEventBinding cellLastPlayedEvent,
      @NonNull LinearLayout layoutReactionButtons) {
    this.rootView = rootView;
    this.buttonBoo = buttonBoo;
    this.buttonCheer = buttonCheer;
    this.cellLastPlayedEvent = cellLastPlayedEvent;
    this.layoutReactionButtons = layoutReactionButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventWithReactionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventWithReactionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so the inflater can create matching LayoutParams; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.cell_event_with_reaction_buttons, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventWithReactionButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_boo;
      LinearLayout buttonBoo = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoo == null) {
        break missingId;
      }

      id = R.id.button_cheer;
      LinearLayout buttonCheer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheer == null) {
        break missingId;
      }

      // The included cell is looked up as a plain View because its concrete type is left to
      // CellEventBinding.bind.
      id = R.id.cell_last_played_event;
      View cellLastPlayedEvent = ViewBindings.findChildViewById(rootView, id);
      if (cellLastPlayedEvent == null) {
        break missingId;
      }
      // Runs only after the include was found; how the included cell's own children are checked is
      // decided by CellEventBinding.bind, not by this method's error path.
      CellEventBinding binding_cellLastPlayedEvent = CellEventBinding.bind(cellLastPlayedEvent);

      // id is reassigned after the nested bind, so a missing layout_reaction_buttons is reported
      // under its own name rather than under cell_last_played_event.
      id = R.id.layout_reaction_buttons;
      LinearLayout layoutReactionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionButtons == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the getRoot
      // return type.
      return new CellEventWithReactionButtonsBinding((LinearLayout) rootView, buttonBoo, buttonCheer,
          binding_cellLastPlayedEvent, layoutReactionButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
