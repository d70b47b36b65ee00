/*
 * Binds the small subscription purchase cell: it inflates or adopts the layout, finds the purchase
 * button and the description text, and holds them with the root LinearLayout in final fields. Both
 * inflate overloads end in bind, the only place an instance is built, so every binding has both
 * views non-null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_subscription_purchase_item_small.
 */
public final class CellSubscriptionPurchaseItemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonPurchase;

  @NonNull
  public final TextView description;

  private CellSubscriptionPurchaseItemSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPurchase, @NonNull TextView description) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubscriptionPurchaseItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubscriptionPurchaseItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the view the parent's layout params but
    // returns the cell root itself. A true attachToParent needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_subscription_purchase_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSubscriptionPurchaseItemSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // error below names the first missing view in lookup order.
    missingId: {
      id = R.id.button_purchase;
      AppCompatButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This is reached only when both views were found, and the cast requires the layout's top
      // view to be a LinearLayout.
      return new CellSubscriptionPurchaseItemSmallBinding((LinearLayout) rootView, buttonPurchase,
          description);
    }
    // getResourceName yields a package:type/entry name. If the button is found but the description
    // is not, the message ends with id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
