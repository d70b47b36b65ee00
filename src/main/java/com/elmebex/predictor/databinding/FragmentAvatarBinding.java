/*
 * Inflates the fragment_avatar layout and keeps its LinearLayout root and 27 descendant views in
 * final fields. These are nine ImageButtons, nine layer ImageViews, a floating share button, a
 * handle image, a base image, two RecyclerViews, two LinearLayouts, a ConstraintLayout and a text
 * view. Both inflate overloads end in bind, which looks up every child in a fixed order. bind
 * calls the private constructor only when all 27 are found. The first absent ID stops the
 * remaining lookups and is reported by name, so an instance never holds a null field.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elmebex.predictor.R;

public final class FragmentAvatarBinding implements ViewBinding {
  /**
   * This is the view the layout inflates to. getRoot returns it, and bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarBase;

  /**
   * This is also a LinearLayout, but it is a child found by ID and is distinct from rootView.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton buttonAccessories;

  @NonNull
  public final ImageButton buttonAppareil;

  @NonNull
  public final ImageButton buttonBodyAccessories;

  @NonNull
  public final ImageButton buttonBodySkins;

  @NonNull
  public final ImageButton buttonEyes;

  @NonNull
  public final ImageButton buttonHair;

  /**
   * This field is typed ImageView, unlike the neighbouring button fields, which are ImageButton.
   * bind assigns button_handle to an ImageView accordingly.
   */
  @NonNull
  public final ImageView buttonHandle;

  @NonNull
  public final ImageButton buttonMouths;

  @NonNull
  public final ImageButton buttonSecondAccessories;

  /**
   * This is the only FloatingActionButton here. bind's lookup of button_share needs that class or
   * a subclass of it in the layout.
   */
  @NonNull
  public final FloatingActionButton buttonShare;

  @NonNull
  public final ImageButton buttonSportHero;

  /**
   * Each layer field is found by its own ID anywhere below the root. A layer nested inside another
   * container is therefore still reached by the lookup.
   */
  @NonNull
  public final ImageView layerAccessories;

  @NonNull
  public final ImageView layerAppareil;

  @NonNull
  public final ImageView layerBody;

  @NonNull
  public final ImageView layerBodyAccessories;

  @NonNull
  public final ImageView layerEyes;

  @NonNull
  public final ImageView layerHair;

  @NonNull
  public final ImageView layerMouth;

  @NonNull
  public final ImageView layerSecondAccessories;

  @NonNull
  public final ImageView layerSportHero;

  /**
   * This is resolved from the root like every other field, so its position in the layout's nesting
   * does not matter to bind.
   */
  @NonNull
  public final ConstraintLayout layoutLayers;

  @NonNull
  public final LinearLayout layoutViewPackCategories;

  /**
   * The two RecyclerViews have separate IDs. Only their references are held here, and no adapter
   * or layout manager is set.
   */
  @NonNull
  public final RecyclerView recyclerViewPackItems;

  @NonNull
  public final RecyclerView recyclerViewPackages;

  /**
   * This is the only TextView in this binding. It is the last field both in declaration order and
   * in bind's lookup order.
   */
  @NonNull
  public final TextView tapToZomTv;

  private FragmentAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarBase,
      @NonNull LinearLayout bottomLayout, @NonNull ImageButton buttonAccessories,
      @NonNull ImageButton buttonAppareil, @NonNull ImageButton buttonBodyAccessories,
      @NonNull ImageButton buttonBodySkins, @NonNull ImageButton buttonEyes,
      @NonNull ImageButton buttonHair, @NonNull ImageView buttonHandle,
      @NonNull ImageButton buttonMouths, @NonNull ImageButton buttonSecondAccessories,
      @NonNull FloatingActionButton buttonShare, @NonNull ImageButton buttonSportHero,
      @NonNull ImageView layerAccessories, @NonNull ImageView layerAppareil,
      @NonNull ImageView layerBody, @NonNull ImageView layerBodyAccessories,
      @NonNull ImageView layerEyes, @NonNull ImageView layerHair, @NonNull ImageView layerMouth,
      @NonNull ImageView layerSecondAccessories, @NonNull ImageView layerSportHero,
      @NonNull ConstraintLayout layoutLayers, @NonNull LinearLayout layoutViewPackCategories,
      @NonNull RecyclerView recyclerViewPackItems, @NonNull RecyclerView recyclerViewPackages,
      @NonNull TextView tapToZomTv) {
    // These are plain assignments. All 28 references are final and cannot be swapped after
    // construction.
    this.rootView = rootView;
    this.avatarBase = avatarBase;
    this.bottomLayout = bottomLayout;
    this.buttonAccessories = buttonAccessories;
    this.buttonAppareil = buttonAppareil;
    this.buttonBodyAccessories = buttonBodyAccessories;
    this.buttonBodySkins = buttonBodySkins;
    this.buttonEyes = buttonEyes;
    this.buttonHair = buttonHair;
    this.buttonHandle = buttonHandle;
    this.buttonMouths = buttonMouths;
    this.buttonSecondAccessories = buttonSecondAccessories;
    this.buttonShare = buttonShare;
    this.buttonSportHero = buttonSportHero;
    this.layerAccessories = layerAccessories;
    this.layerAppareil = layerAppareil;
    this.layerBody = layerBody;
    this.layerBodyAccessories = layerBodyAccessories;
    this.layerEyes = layerEyes;
    this.layerHair = layerHair;
    this.layerMouth = layerMouth;
    this.layerSecondAccessories = layerSecondAccessories;
    this.layerSportHero = layerSportHero;
    this.layoutLayers = layoutLayers;
    this.layoutViewPackCategories = layoutViewPackCategories;
    this.recyclerViewPackItems = recyclerViewPackItems;
    this.recyclerViewPackages = recyclerViewPackages;
    this.tapToZomTv = tapToZomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's LinearLayout root. With true, the
    // inflater would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each assignment casts the found view to the declared type. An element of the wrong class
      // throws ClassCastException, not the missing-view exception below.
      id = R.id.avatar_base;
      ImageView avatarBase = ViewBindings.findChildViewById(rootView, id);
      if (avatarBase == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_accessories;
      ImageButton buttonAccessories = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccessories == null) {
        break missingId;
      }

      id = R.id.button_appareil;
      ImageButton buttonAppareil = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppareil == null) {
        break missingId;
      }

      id = R.id.button_body_accessories;
      ImageButton buttonBodyAccessories = ViewBindings.findChildViewById(rootView, id);
      if (buttonBodyAccessories == null) {
        break missingId;
      }

      id = R.id.button_body_skins;
      ImageButton buttonBodySkins = ViewBindings.findChildViewById(rootView, id);
      if (buttonBodySkins == null) {
        break missingId;
      }

      id = R.id.button_eyes;
      ImageButton buttonEyes = ViewBindings.findChildViewById(rootView, id);
      if (buttonEyes == null) {
        break missingId;
      }

      id = R.id.button_hair;
      ImageButton buttonHair = ViewBindings.findChildViewById(rootView, id);
      if (buttonHair == null) {
        break missingId;
      }

      // button_handle is cast to ImageView. An ImageButton in the layout would pass because it is
      // a subclass, while a non-image view would not.
      id = R.id.button_handle;
      ImageView buttonHandle = ViewBindings.findChildViewById(rootView, id);
      if (buttonHandle == null) {
        break missingId;
      }

      id = R.id.button_mouths;
      ImageButton buttonMouths = ViewBindings.findChildViewById(rootView, id);
      if (buttonMouths == null) {
        break missingId;
      }

      id = R.id.button_second_accessories;
      ImageButton buttonSecondAccessories = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondAccessories == null) {
        break missingId;
      }

      // The found view must be a FloatingActionButton or a subclass of it.
      id = R.id.button_share;
      FloatingActionButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_sport_hero;
      ImageButton buttonSportHero = ViewBindings.findChildViewById(rootView, id);
      if (buttonSportHero == null) {
        break missingId;
      }

      id = R.id.layer_accessories;
      ImageView layerAccessories = ViewBindings.findChildViewById(rootView, id);
      if (layerAccessories == null) {
        break missingId;
      }

      id = R.id.layer_appareil;
      ImageView layerAppareil = ViewBindings.findChildViewById(rootView, id);
      if (layerAppareil == null) {
        break missingId;
      }

      id = R.id.layer_body;
      ImageView layerBody = ViewBindings.findChildViewById(rootView, id);
      if (layerBody == null) {
        break missingId;
      }

      id = R.id.layer_body_accessories;
      ImageView layerBodyAccessories = ViewBindings.findChildViewById(rootView, id);
      if (layerBodyAccessories == null) {
        break missingId;
      }

      id = R.id.layer_eyes;
      ImageView layerEyes = ViewBindings.findChildViewById(rootView, id);
      if (layerEyes == null) {
        break missingId;
      }

      id = R.id.layer_hair;
      ImageView layerHair = ViewBindings.findChildViewById(rootView, id);
      if (layerHair == null) {
        break missingId;
      }

      id = R.id.layer_mouth;
      ImageView layerMouth = ViewBindings.findChildViewById(rootView, id);
      if (layerMouth == null) {
        break missingId;
      }

      id = R.id.layer_second_accessories;
      ImageView layerSecondAccessories = ViewBindings.findChildViewById(rootView, id);
      if (layerSecondAccessories == null) {
        break missingId;
      }

      id = R.id.layer_sport_hero;
      ImageView layerSportHero = ViewBindings.findChildViewById(rootView, id);
      if (layerSportHero == null) {
        break missingId;
      }

      // This is checked after all the layer views. If layout_layers is missing together with one
      // of them, the earlier layer ID is the one reported.
      id = R.id.layout_layers;
      ConstraintLayout layoutLayers = ViewBindings.findChildViewById(rootView, id);
      if (layoutLayers == null) {
        break missingId;
      }

      id = R.id.layout_view_pack_categories;
      LinearLayout layoutViewPackCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPackCategories == null) {
        break missingId;
      }

      id = R.id.recycler_view_pack_items;
      RecyclerView recyclerViewPackItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPackItems == null) {
        break missingId;
      }

      id = R.id.recycler_view_packages;
      RecyclerView recyclerViewPackages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPackages == null) {
        break missingId;
      }

      // This is the last lookup. Only when all 26 earlier views exist does tap_to_zom_tv decide
      // between success and failure.
      id = R.id.tap_to_zom_tv;
      TextView tapToZomTv = ViewBindings.findChildViewById(rootView, id);
      if (tapToZomTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many of them share a
      // type, so a swap would still compile but bind views to the wrong fields.
      return new FragmentAvatarBinding((LinearLayout) rootView, avatarBase, bottomLayout,
          buttonAccessories, buttonAppareil, buttonBodyAccessories, buttonBodySkins, buttonEyes,
          buttonHair, buttonHandle, buttonMouths, buttonSecondAccessories, buttonShare,
          buttonSportHero, layerAccessories, layerAppareil, layerBody, layerBodyAccessories,
          layerEyes, layerHair, layerMouth, layerSecondAccessories, layerSportHero, layoutLayers,
          layoutViewPackCategories, recyclerViewPackItems, recyclerViewPackages, tapToZomTv);
    }
    // id holds the first ID whose lookup returned null. For example, a layout lacking both
    // layer_eyes and tap_to_zom_tv reports layer_eyes, because layer_eyes is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
