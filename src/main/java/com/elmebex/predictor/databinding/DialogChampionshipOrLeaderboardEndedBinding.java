/*
 * Binds the dialog shown when a championship or leaderboard has ended: a confirm button, a
 * championship icon, a main image and two text views for title and position, all held as final
 * fields beside the root LinearLayout. The inflate overloads create the view and delegate to bind,
 * the only path that builds an instance. bind resolves the five children in a fixed order and
 * throws on the first missing one, so callers can use every field without null checks.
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
 * Binding for R.layout.dialog_championship_or_leaderboard_ended.
 */
public final class DialogChampionshipOrLeaderboardEndedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final ImageView iconChampionship;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView positionChampionship;

  @NonNull
  public final TextView titleChampionship;

  private DialogChampionshipOrLeaderboardEndedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull ImageView iconChampionship,
      @NonNull ImageView image, @NonNull TextView positionChampionship,
      @NonNull TextView titleChampionship) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.iconChampionship = iconChampionship;
    this.image = image;
    this.positionChampionship = positionChampionship;
    this.titleChampionship = titleChampionship;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChampionshipOrLeaderboardEndedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChampionshipOrLeaderboardEndedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only, so the returned root stays the dialog
    // layout. The optional addView attaches it afterwards, and attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.dialog_championship_or_leaderboard_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChampionshipOrLeaderboardEndedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button_confirm, icon_championship, image, position_championship,
    // title_championship. id always holds the one just tried, which is what the error reports.
    missingId: {
      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.icon_championship;
      ImageView iconChampionship = ViewBindings.findChildViewById(rootView, id);
      if (iconChampionship == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position_championship;
      TextView positionChampionship = ViewBindings.findChildViewById(rootView, id);
      if (positionChampionship == null) {
        break missingId;
      }

      id = R.id.title_championship;
      TextView titleChampionship = ViewBindings.findChildViewById(rootView, id);
      if (titleChampionship == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded, and the cast requires the layout
      // root to be a LinearLayout.
      return new DialogChampionshipOrLeaderboardEndedBinding((LinearLayout) rootView, buttonConfirm,
          iconChampionship, image, positionChampionship, titleChampionship);
    }
    // Example: with image missing, the first two lookups pass, id is R.id.image, and the message
    // ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
