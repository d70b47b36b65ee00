/*
 * Gives typed access to the views of the cell_in_app_purchase_product_large layout, which has a
 * LinearLayout root holding a purchase button, an image and two TextViews. The inflate overloads
 * build that tree and pass its root to bind, and bind can also wrap a tree created elsewhere. bind
 * resolves all four children by ID before constructing anything and throws at the first one it
 * cannot find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellInAppPurchaseProductLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonPurchase;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private CellInAppPurchaseProductLargeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPurchase, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInAppPurchaseProductLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInAppPurchaseProductLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent; attaching happens
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_in_app_purchase_product_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInAppPurchaseProductLargeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.button_purchase;
      // The target type is inferred from this assignment, so a view with this ID that is not an
      // AppCompatButton fails with ClassCastException instead of returning null.
      AppCompatButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are positional, and description and title are both TextViews, so swapping them
      // would still compile but would bind the wrong views.
      return new CellInAppPurchaseProductLargeBinding((LinearLayout) rootView, buttonPurchase,
          description, image, title);
    }
    // For example, when only title is missing, id is left at R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
