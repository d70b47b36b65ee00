/*
 * Wraps the root LinearLayout of the subscription purchase header cell, so callers can inflate the
 * layout or adopt an existing view and get it back through getRoot. The layout exposes no child
 * views, so bind only checks the root for null and casts it.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_subscription_purchase_header, which has no child ids.
 */
public final class CellSubscriptionPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellSubscriptionPurchaseHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubscriptionPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubscriptionPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout params, and
    // it returns the cell's own root. Attaching afterwards keeps bind from receiving the parent,
    // but a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.cell_subscription_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSubscriptionPurchaseHeaderBinding bind(@NonNull View rootView) {
    // This explicit check covers callers that ignore the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new CellSubscriptionPurchaseHeaderBinding((LinearLayout) rootView);
  }
}
