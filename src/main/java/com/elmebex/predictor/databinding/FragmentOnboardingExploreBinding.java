/*
 * Wraps the fragment_onboarding_explore layout in a holder that exposes its arrows, start button,
 * descriptions, images, section layouts and titles as final fields. The inflate overloads create
 * the tree and pass its root to bind, which looks up each view in a fixed order and stops at the
 * first required one that is missing. That failure throws NullPointerException naming the id, so a
 * returned holder has every @NonNull field set. Only imageView14 is looked up without a check and
 * may stay null. The root is kept as a plain View, so bind accepts any root type.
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

public final class FragmentOnboardingExploreBinding implements ViewBinding {
  /**
   * Held as a plain View rather than a subclass, so bind needs no cast and getRoot makes no
   * promise about the root's type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDx1;

  @NonNull
  public final ImageView arrowDx2;

  @NonNull
  public final ImageView arrowSx;

  @NonNull
  public final AppCompatButton buttonStartOnboarding;

  @NonNull
  public final TextView descriptionChampionships;

  @NonNull
  public final TextView descriptionEvents;

  @NonNull
  public final TextView descriptionSeasonPass;

  @NonNull
  public final TextView descriptionTop;

  @NonNull
  public final TextView descriptionWorldPass;

  @NonNull
  public final ImageView imageBottom;

  /**
   * Callers must null-check this field, because bind stores whatever its lookup returns, including
   * null.
   */
  @Nullable
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout layoutChampionships;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final LinearLayout layoutSeasonPass;

  @NonNull
  public final LinearLayout layoutWorldPass;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTop;

  /**
   * Private, so instances come only from bind after each required view has been found; the
   * constructor itself checks nothing.
   */
  private FragmentOnboardingExploreBinding(@NonNull View rootView, @NonNull ImageView arrowDx1,
      @NonNull ImageView arrowDx2, @NonNull ImageView arrowSx,
      @NonNull AppCompatButton buttonStartOnboarding, @NonNull TextView descriptionChampionships,
      @NonNull TextView descriptionEvents, @NonNull TextView descriptionSeasonPass,
      @NonNull TextView descriptionTop, @NonNull TextView descriptionWorldPass,
      @NonNull ImageView imageBottom, @Nullable ImageView imageView14,
      @NonNull LinearLayout layoutChampionships, @NonNull LinearLayout layoutEvents,
      @NonNull LinearLayout layoutSeasonPass, @NonNull LinearLayout layoutWorldPass,
      @NonNull TextView title, @NonNull TextView titleTop) {
    this.rootView = rootView;
    this.arrowDx1 = arrowDx1;
    this.arrowDx2 = arrowDx2;
    this.arrowSx = arrowSx;
    this.buttonStartOnboarding = buttonStartOnboarding;
    this.descriptionChampionships = descriptionChampionships;
    this.descriptionEvents = descriptionEvents;
    this.descriptionSeasonPass = descriptionSeasonPass;
    this.descriptionTop = descriptionTop;
    this.descriptionWorldPass = descriptionWorldPass;
    this.imageBottom = imageBottom;
    this.imageView14 = imageView14;
    this.layoutChampionships = layoutChampionships;
    this.layoutEvents = layoutEvents;
    this.layoutSeasonPass = layoutSeasonPass;
    this.layoutWorldPass = layoutWorldPass;
    this.title = title;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the new root, so attaching is done
    // by addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingExploreBinding bind(@NonNull View rootView) {
    // id is set before every required lookup, so a break leaves it holding the id that failed. For
    // example, if arrow_dx_1 and arrow_dx_2 exist but arrow_sx does not, id equals R.id.arrow_sx
    // at the throw.
    int id;
    // Each null check breaks to the code after this labeled block, which builds the error;
    // reaching the return means all required views were found.
    missingId: {
      id = R.id.arrow_dx_1;
      ImageView arrowDx1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowDx1 == null) {
        break missingId;
      }

      id = R.id.arrow_dx_2;
      ImageView arrowDx2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowDx2 == null) {
        break missingId;
      }

      id = R.id.arrow_sx;
      ImageView arrowSx = ViewBindings.findChildViewById(rootView, id);
      if (arrowSx == null) {
        break missingId;
      }

      id = R.id.button_start_onboarding;
      AppCompatButton buttonStartOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartOnboarding == null) {
        break missingId;
      }

      id = R.id.description_championships;
      TextView descriptionChampionships = ViewBindings.findChildViewById(rootView, id);
      if (descriptionChampionships == null) {
        break missingId;
      }

      id = R.id.description_events;
      TextView descriptionEvents = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEvents == null) {
        break missingId;
      }

      id = R.id.description_season_pass;
      TextView descriptionSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeasonPass == null) {
        break missingId;
      }

      id = R.id.description_top;
      TextView descriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = R.id.description_world_pass;
      TextView descriptionWorldPass = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWorldPass == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, R.id.imageView14);

      // The optional lookup above left id unchanged, so a failure message can never name
      // imageView14; id is reset here before the next required check.
      id = R.id.layout_championships;
      LinearLayout layoutChampionships = ViewBindings.findChildViewById(rootView, id);
      if (layoutChampionships == null) {
        break missingId;
      }

      id = R.id.layout_events;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      id = R.id.layout_season_pass;
      LinearLayout layoutSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeasonPass == null) {
        break missingId;
      }

      id = R.id.layout_world_pass;
      LinearLayout layoutWorldPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorldPass == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as two TextViews, would still compile but bind the wrong views.
      return new FragmentOnboardingExploreBinding(rootView, arrowDx1, arrowDx2,
          arrowSx, buttonStartOnboarding, descriptionChampionships, descriptionEvents,
          descriptionSeasonPass, descriptionTop, descriptionWorldPass, imageBottom, imageView14,
          layoutChampionships, layoutEvents, layoutSeasonPass, layoutWorldPass, title, titleTop);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.elmebex.predictor:id/title_top" when title_top is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
