/*
 * Binds the generici ticket cell, whose only looked-up child is the tickets button, held next to
 * the root LinearLayout. inflate builds the view and passes it to bind, which throws instead of
 * returning a binding without the button.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_ticket_generici.
 */
public final class CellTicketGenericiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonTickets;

  private CellTicketGenericiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonTickets) {
    this.rootView = rootView;
    this.buttonTickets = buttonTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTicketGenericiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTicketGenericiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout params while returning the cell
    // root. The later addView attaches it, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_ticket_generici, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTicketGenericiBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the throw always means button_tickets is absent, and the
    // message carries its full resource name.
    missingId: {
      id = R.id.button_tickets;
      AppCompatButton buttonTickets = ViewBindings.findChildViewById(rootView, id);
      if (buttonTickets == null) {
        break missingId;
      }

      // The cast requires the cell's top view to be a LinearLayout.
      return new CellTicketGenericiBinding((LinearLayout) rootView, buttonTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
