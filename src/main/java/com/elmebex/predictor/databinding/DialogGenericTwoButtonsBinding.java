/*
 * Binds a two-button dialog layout with a dismiss button, a purchase button, an image, a subtitle
 * and a title, each kept as a final field next to the root LinearLayout. Callers get an instance
 * from an inflate overload or from bind on an existing view. inflate hands its result to bind,
 * which checks all five children before constructing the binding.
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

/**
 * Binding for R.layout.dialog_generic_two_buttons.
 */
public final class DialogGenericTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDismiss;

  @NonNull
  public final AppCompatButton buttonPurchase;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogGenericTwoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDismiss, @NonNull AppCompatButton buttonPurchase,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.buttonPurchase = buttonPurchase;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching applies its layout params yet returns the dialog root,
    // which bind expects. Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generic_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched below rootView in the order button_dismiss, button_purchase, image,
    // subtitle, title. The first null result breaks out with id set to that child.
    missingId: {
      id = R.id.button_dismiss;
      AppCompatButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      AppCompatButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five views are non-null at this point, and a root that is not a LinearLayout would
      // throw ClassCastException on the cast.
      return new DialogGenericTwoButtonsBinding((LinearLayout) rootView, buttonDismiss,
          buttonPurchase, image, subtitle, title);
    }
    // If only the title is missing, four lookups succeed and the message names id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
