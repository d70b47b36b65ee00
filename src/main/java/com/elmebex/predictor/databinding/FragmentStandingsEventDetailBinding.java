/*
 * Binds the fragment_standings_event_detail layout, whose root is a LinearLayout, to typed fields
 * so callers need no lookups of their own. Callers either inflate a fresh tree through one of the
 * inflate overloads or hand an existing tree to bind; both paths end in bind. bind looks up each
 * required child by id and builds the binding only when every one is present. If a child is
 * missing it throws a NullPointerException naming that id.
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
 * Instances are immutable, since every field is final and set once by the private constructor.
 */
public final class FragmentStandingsEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonPoints;

  @NonNull
  public final AppCompatButton buttonPurchaseEvent;

  @NonNull
  public final AppCompatButton buttonRankings;

  @NonNull
  public final AppCompatButton buttonSeasonPass;

  @NonNull
  public final AppCompatButton buttonStartGame;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView imageEventType;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageSport;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every field was
   * found and is non-null.
   */
  private FragmentStandingsEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPoints, @NonNull AppCompatButton buttonPurchaseEvent,
      @NonNull AppCompatButton buttonRankings, @NonNull AppCompatButton buttonSeasonPass,
      @NonNull AppCompatButton buttonStartGame, @NonNull TextView eventDescription,
      @NonNull TextView eventTitle, @NonNull ImageView imageEventType, @NonNull ImageView imageMain,
      @NonNull ImageView imageSport, @NonNull LinearLayout layoutPoints, @NonNull TextView sport,
      @NonNull TextView tvDate, @NonNull TextView tvExplanation) {
    this.rootView = rootView;
    this.buttonPoints = buttonPoints;
    this.buttonPurchaseEvent = buttonPurchaseEvent;
    this.buttonRankings = buttonRankings;
    this.buttonSeasonPass = buttonSeasonPass;
    this.buttonStartGame = buttonStartGame;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.imageEventType = imageEventType;
    this.imageMain = imageMain;
    this.imageSport = imageSport;
    this.layoutPoints = layoutPoints;
    this.sport = sport;
    this.tvDate = tvDate;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingsEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingsEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout params for the root, but the
    // root is not attached here. It is added below only when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_standings_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reusing bind keeps one set of lookups and one failure path for both inflation and binding an
    // existing tree.
    return bind(root);
  }

  @NonNull
  public static FragmentStandingsEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. The id variable then still
    // holds the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both button_points and
      // tv_date are absent, only button_points is reported.
      id = R.id.button_points;
      // The child's type is cast at assignment, so a view with this id but a different class fails
      // with ClassCastException rather than null.
      AppCompatButton buttonPoints = ViewBindings.findChildViewById(rootView, id);
      if (buttonPoints == null) {
        break missingId;
      }

      id = R.id.button_purchase_event;
      AppCompatButton buttonPurchaseEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseEvent == null) {
        break missingId;
      }

      id = R.id.button_rankings;
      AppCompatButton buttonRankings = ViewBindings.findChildViewById(rootView, id);
      if (buttonRankings == null) {
        break missingId;
      }

      id = R.id.button_season_pass;
      AppCompatButton buttonSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeasonPass == null) {
        break missingId;
      }

      id = R.id.button_start_game;
      AppCompatButton buttonStartGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartGame == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.image_event_type;
      ImageView imageEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageEventType == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.image_sport;
      ImageView imageSport = ViewBindings.findChildViewById(rootView, id);
      if (imageSport == null) {
        break missingId;
      }

      id = R.id.layout_points;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentStandingsEventDetailBinding((LinearLayout) rootView, buttonPoints,
          buttonPurchaseEvent, buttonRankings, buttonSeasonPass, buttonStartGame, eventDescription,
          eventTitle, imageEventType, imageMain, imageSport, layoutPoints, sport, tvDate,
          tvExplanation);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, for
    // example a name ending in id/event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
