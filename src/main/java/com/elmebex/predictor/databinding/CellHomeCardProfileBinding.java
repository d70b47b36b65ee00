/*
 * Binds the inflated profile card layout to typed, non-null references: thirteen child views named
 * for an avatar, a username, dividers and two favourite-sport rows, plus the root. Both inflate
 * methods turn the layout resource into a view tree and then pass its root to bind. bind looks up
 * every child by id in a fixed order. It either builds the holder through the private constructor
 * or throws, naming the first id it could not find. Callers keep the binding, fill the card
 * through the public fields and add getRoot() to their own hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeCardProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout favouriteSportsContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView sport1;

  @NonNull
  public final LinearLayout sport1Container;

  @NonNull
  public final ImageView sport1Image;

  @NonNull
  public final TextView sport2;

  @NonNull
  public final LinearLayout sport2Container;

  @NonNull
  public final ImageView sport2Image;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final TextView username;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found before calling it.
   */
  private CellHomeCardProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider4,
      @NonNull LinearLayout favouriteSportsContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull TextView sport1, @NonNull LinearLayout sport1Container,
      @NonNull ImageView sport1Image, @NonNull TextView sport2,
      @NonNull LinearLayout sport2Container, @NonNull ImageView sport2Image,
      @NonNull ImageView userAvatarImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.favouriteSportsContainer = favouriteSportsContainer;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.sport1 = sport1;
    this.sport1Container = sport1Container;
    this.sport1Image = sport1Image;
    this.sport2 = sport2;
    this.sport2Container = sport2Container;
    this.sport2Image = sport2Image;
    this.userAvatarImage = userAvatarImage;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, because with true
    // LayoutInflater returns the parent instead of the layout's own root and bind would search the
    // wrong view; passing parent still lets the inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.cell_home_card_profile, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.favourite_sports_container;
      LinearLayout favouriteSportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (favouriteSportsContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sport1;
      TextView sport1 = ViewBindings.findChildViewById(rootView, id);
      if (sport1 == null) {
        break missingId;
      }

      id = R.id.sport1_container;
      LinearLayout sport1Container = ViewBindings.findChildViewById(rootView, id);
      if (sport1Container == null) {
        break missingId;
      }

      id = R.id.sport1_image;
      ImageView sport1Image = ViewBindings.findChildViewById(rootView, id);
      if (sport1Image == null) {
        break missingId;
      }

      id = R.id.sport2;
      TextView sport2 = ViewBindings.findChildViewById(rootView, id);
      if (sport2 == null) {
        break missingId;
      }

      id = R.id.sport2_container;
      LinearLayout sport2Container = ViewBindings.findChildViewById(rootView, id);
      if (sport2Container == null) {
        break missingId;
      }

      id = R.id.sport2_image;
      ImageView sport2Image = ViewBindings.findChildViewById(rootView, id);
      if (sport2Image == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new CellHomeCardProfileBinding((ConstraintLayout) rootView, divider4,
          favouriteSportsContainer, imageView, imageView2, linearLayout, sport1, sport1Container,
          sport1Image, sport2, sport2Container, sport2Image, userAvatarImage, username);
    }
    // Runs only after a break: getResourceName turns the numeric id into its package:type/entry
    // form, so the exception message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
