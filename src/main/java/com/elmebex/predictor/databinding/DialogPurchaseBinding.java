/*
 * Inflates the dialog_purchase layout and keeps its FrameLayout root and seven children in final
 * fields: a background image, a second image, dismiss and purchase buttons, a divider and two text
 * views. Each inflate call ends in bind, which looks the children up in a fixed order. bind builds
 * the object only when all seven are present; otherwise it throws, naming the first absent ID.
 * getRoot returns the same root view that bind received.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class DialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatButton buttonDismiss;

  @NonNull
  public final AppCompatButton buttonPurchase;

  /**
   * This field is typed as a plain View, so the layout may use any view class for this element
   * without the cast in bind failing.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and receives only views that bind has already found. Its parameters
   * follow the same order as the lookups.
   */
  private DialogPurchaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull AppCompatButton buttonDismiss, @NonNull AppCompatButton buttonPurchase,
      @NonNull View divider3, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.buttonDismiss = buttonDismiss;
    this.buttonPurchase = buttonPurchase;
    this.divider3 = divider3;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root. With true, the inflater
    // would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.background;
      // Each lookup's result is cast to the declared type when it is assigned. An element of
      // another class therefore fails with ClassCastException rather than with the missing-view
      // message.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      // Both buttons must be AppCompatButton or a subclass of it. A plain platform Button in the
      // layout would fail this assignment.
      AppCompatButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      AppCompatButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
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

      // The root cast requires the layout's top element to be a FrameLayout.
      return new DialogPurchaseBinding((FrameLayout) rootView, background, buttonDismiss,
          buttonPurchase, divider3, image, subtitle, title);
    }
    // Lookup order decides which ID is reported. If image and title are both absent, the break at
    // image comes first, so the message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
