/*
 * Gives typed access to the views of the cell_in_app_purchase_header layout, which has a
 * LinearLayout root holding two TextViews and an ImageView. Both inflate overloads create that
 * tree and pass its root to bind, and bind can also wrap a tree that already exists. bind finds
 * each child by ID and returns an instance only when all three are present; otherwise it throws,
 * so no field is ever null.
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

public final class CellInAppPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView credits;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  private CellInAppPurchaseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView credits, @NonNull TextView description, @NonNull ImageView image) {
    this.rootView = rootView;
    this.credits = credits;
    this.description = description;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInAppPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInAppPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the inflated root rather than parent, which
    // is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cell_in_app_purchase_header, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so passing true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInAppPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.credits;
      TextView credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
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

      return new CellInAppPurchaseHeaderBinding((LinearLayout) rootView, credits, description,
          image);
    }
    // If credits and description are found but image is absent, id is R.id.image here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
