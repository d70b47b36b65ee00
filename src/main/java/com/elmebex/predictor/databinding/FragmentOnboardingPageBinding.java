/*
 * Provides typed access to the fragment_onboarding_page layout: its end, next and skip buttons,
 * its description and title texts and three images. inflate builds the tree and passes the root to
 * bind, which checks each of the eight views in turn and returns a holder only when all are
 * present. The first absent view makes bind throw NullPointerException naming it, and a root that
 * is not a ScrollView fails the cast in bind.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elmebex.predictor.R;

public final class FragmentOnboardingPageBinding implements ViewBinding {
  /**
   * Typed ScrollView so getRoot can return it without casting; the type is enforced once, in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonEnd;

  /**
   * Unlike the two AppCompatButton fields, this is a Material FloatingActionButton. The generic
   * lookup in bind throws ClassCastException when assigning it if the view at button_next has
   * another type.
   */
  @NonNull
  public final FloatingActionButton buttonNext;

  @NonNull
  public final AppCompatButton buttonSkip;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance is only obtained through bind, which has already null-checked every
   * argument.
   */
  private FragmentOnboardingPageBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonEnd, @NonNull FloatingActionButton buttonNext,
      @NonNull AppCompatButton buttonSkip, @NonNull TextView description,
      @NonNull ImageView imageBottom, @NonNull ImageView imageIcon, @NonNull ImageView imageTop,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.description = description;
    this.imageBottom = imageBottom;
    this.imageIcon = imageIcon;
    this.imageTop = imageTop;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw after the block reports the failed view. With
    // button_end and button_next present but button_skip absent, id is R.id.button_skip there.
    int id;
    missingId: {
      id = R.id.button_end;
      AppCompatButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.button_next;
      FloatingActionButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_skip;
      AppCompatButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is another view type, even after all eight lookups
      // have succeeded.
      return new FragmentOnboardingPageBinding((ScrollView) rootView, buttonEnd, buttonNext,
          buttonSkip, description, imageBottom, imageIcon, imageTop, title);
    }
    // The message names the failed id in "package:type/entry" form, for example
    // "com.elmebex.predictor:id/button_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
