/*
 * Gives typed access to a layout whose LinearLayout root holds a back image button, four
 * AppCompatButtons and four ImageViews. The inflate overloads create the view tree and hand it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind resolves all nine children by ID
 * before calling the private constructor, so every public field is non-null once an instance
 * exists, and getRoot returns the same LinearLayout that was bound.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_favorites_choice.
 */
public final class FragmentFavoritesChoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatButton buttonSport1AddFavorite;

  @NonNull
  public final ImageView buttonSport1AddFavoriteImage;

  @NonNull
  public final AppCompatButton buttonSport1AddTeams;

  @NonNull
  public final ImageView buttonSport1AddTeamsImage;

  @NonNull
  public final AppCompatButton buttonSport2AddFavorite;

  @NonNull
  public final ImageView buttonSport2AddFavoriteSportImage;

  @NonNull
  public final AppCompatButton buttonSport2AddTeams;

  @NonNull
  public final ImageView buttonSport2AddTeamsImage;

  private FragmentFavoritesChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull AppCompatButton buttonSport1AddFavorite,
      @NonNull ImageView buttonSport1AddFavoriteImage,
      @NonNull AppCompatButton buttonSport1AddTeams, @NonNull ImageView buttonSport1AddTeamsImage,
      @NonNull AppCompatButton buttonSport2AddFavorite,
      @NonNull ImageView buttonSport2AddFavoriteSportImage,
      @NonNull AppCompatButton buttonSport2AddTeams, @NonNull ImageView buttonSport2AddTeamsImage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSport1AddFavorite = buttonSport1AddFavorite;
    this.buttonSport1AddFavoriteImage = buttonSport1AddFavoriteImage;
    this.buttonSport1AddTeams = buttonSport1AddTeams;
    this.buttonSport1AddTeamsImage = buttonSport1AddTeamsImage;
    this.buttonSport2AddFavorite = buttonSport2AddFavorite;
    this.buttonSport2AddFavoriteSportImage = buttonSport2AddFavoriteSportImage;
    this.buttonSport2AddTeams = buttonSport2AddTeams;
    this.buttonSport2AddTeamsImage = buttonSport2AddTeamsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are dropped; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the inflated root instead of the parent, and
    // the manual addView afterwards gives the same attachment. Passing true with a null parent
    // fails with NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_favorites_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure: id always holds the ID just
    // searched, so the error names only that first missing view even if later ones are absent too.
    missingId: {
      id = R.id.button_back;
      AppCompatImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_sport1_add_favorite;
      AppCompatButton buttonSport1AddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport1AddFavorite == null) {
        break missingId;
      }

      id = R.id.button_sport1_add_favorite_image;
      ImageView buttonSport1AddFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport1AddFavoriteImage == null) {
        break missingId;
      }

      id = R.id.button_sport1_add_teams;
      AppCompatButton buttonSport1AddTeams = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport1AddTeams == null) {
        break missingId;
      }

      id = R.id.button_sport1_add_teams_image;
      ImageView buttonSport1AddTeamsImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport1AddTeamsImage == null) {
        break missingId;
      }

      id = R.id.button_sport2_add_favorite;
      AppCompatButton buttonSport2AddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport2AddFavorite == null) {
        break missingId;
      }

      id = R.id.button_sport2_add_favorite_sport_image;
      ImageView buttonSport2AddFavoriteSportImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport2AddFavoriteSportImage == null) {
        break missingId;
      }

      id = R.id.button_sport2_add_teams;
      AppCompatButton buttonSport2AddTeams = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport2AddTeams == null) {
        break missingId;
      }

      id = R.id.button_sport2_add_teams_image;
      ImageView buttonSport2AddTeamsImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSport2AddTeamsImage == null) {
        break missingId;
      }

      // Several adjacent parameters share a type, so arguments in the wrong order would still
      // compile and bind the wrong views; the order here must follow the constructor's parameter
      // list.
      return new FragmentFavoritesChoiceBinding((LinearLayout) rootView, buttonBack,
          buttonSport1AddFavorite, buttonSport1AddFavoriteImage, buttonSport1AddTeams,
          buttonSport1AddTeamsImage, buttonSport2AddFavorite, buttonSport2AddFavoriteSportImage,
          buttonSport2AddTeams, buttonSport2AddTeamsImage);
    }
    // Reached only through a break. The message gives the view's package:type/entry name, for
    // example ending in id/button_back when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
