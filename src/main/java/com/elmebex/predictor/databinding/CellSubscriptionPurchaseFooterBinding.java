/*
 * Binds the subscription purchase footer cell: a LinearLayout root holding one AppCompatButton
 * with id button_promocode. The inflate overloads build the view tree and hand its root to bind,
 * which stores the button or throws a NullPointerException naming the missing id.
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
 * Binding for R.layout.cell_subscription_purchase_footer.
 */
public final class CellSubscriptionPurchaseFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonPromocode;

  /**
   * Private, so buttonPromocode is always a view bind has already found.
   */
  private CellSubscriptionPurchaseFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPromocode) {
    this.rootView = rootView;
    this.buttonPromocode = buttonPromocode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubscriptionPurchaseFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubscriptionPurchaseFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; any attaching happens separately below, so bind sees
    // the footer root.
    View root = inflater.inflate(R.layout.cell_subscription_purchase_footer, parent, false);
    // Passing true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSubscriptionPurchaseFooterBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so the error path always reports button_promocode.
    missingId: {
      id = R.id.button_promocode;
      AppCompatButton buttonPromocode = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromocode == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new CellSubscriptionPurchaseFooterBinding((LinearLayout) rootView, buttonPromocode);
    }
    // getResourceName gives the package:type/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
