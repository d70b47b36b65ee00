/*
 * Keeps a direct reference to each of the 28 child views that a cell_event_other_user tree must
 * contain, so callers can fill an event cell without repeated lookups. inflate builds the view
 * tree and passes it to bind. bind looks up every required id in a fixed sequence and then either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. All fields are final and set once, so a holder always matches the tree it was bound to.
 * getRoot hands back the top ConstraintLayout so the cell can be placed in a list or parent.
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

/**
 * Immutable holder whose constructor is private, so every instance comes through bind and so has
 * had each non-null field checked against the tree.
 */
public final class CellEventOtherUserBinding implements ViewBinding {
  /**
   * Stays private and is reached only through getRoot, which keeps the root typed as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonBoo and buttonCheer are LinearLayout containers rather than Button widgets, so click
   * listeners and enabled state go on the layout itself.
   */
  @NonNull
  public final LinearLayout buttonBoo;

  @NonNull
  public final LinearLayout buttonCheer;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView descriptionReactions;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView imageCheers;

  @NonNull
  public final ImageView imageEventPodium;

  @NonNull
  public final ImageView imageEventType;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageMerdine;

  @NonNull
  public final ImageView imagePoints;

  @NonNull
  public final ImageView imageSport;

  /**
   * A ConstraintLayout found among the root's descendants, separate from the root view returned by
   * getRoot; do not confuse the two when changing padding or backgrounds.
   */
  @NonNull
  public final ConstraintLayout layoutCell;

  @NonNull
  public final LinearLayout layoutEventClosed;

  @NonNull
  public final LinearLayout layoutEventStatus;

  @NonNull
  public final LinearLayout layoutReactionButtons;

  @NonNull
  public final LinearLayout layoutSport;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView tvCheersNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMerdineNumber;

  /**
   * Only stores what bind found and performs no checks, so the non-null promise on each field
   * rests entirely on bind having rejected any missing view first.
   */
  private CellEventOtherUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonBoo, @NonNull LinearLayout buttonCheer, @NonNull ImageView chevron,
      @NonNull TextView cost, @NonNull TextView descriptionReactions, @NonNull TextView eventDate,
      @NonNull TextView eventDescription, @NonNull TextView eventTitle,
      @NonNull ImageView imageCheers, @NonNull ImageView imageEventPodium,
      @NonNull ImageView imageEventType, @NonNull ImageView imageLock, @NonNull ImageView imageMain,
      @NonNull ImageView imageMerdine, @NonNull ImageView imagePoints, @NonNull ImageView imageSport,
      @NonNull ConstraintLayout layoutCell, @NonNull LinearLayout layoutEventClosed,
      @NonNull LinearLayout layoutEventStatus, @NonNull LinearLayout layoutReactionButtons,
      @NonNull LinearLayout layoutSport, @NonNull LinearLayout layoutTitle, @NonNull TextView points,
      @NonNull TextView position, @NonNull TextView sport, @NonNull TextView tvCheersNumber,
      @NonNull TextView tvDate, @NonNull TextView tvMerdineNumber) {
    this.rootView = rootView;
    this.buttonBoo = buttonBoo;
    this.buttonCheer = buttonCheer;
    this.chevron = chevron;
    this.cost = cost;
    this.descriptionReactions = descriptionReactions;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.imageCheers = imageCheers;
    this.imageEventPodium = imageEventPodium;
    this.imageEventType = imageEventType;
    this.imageLock = imageLock;
    this.imageMain = imageMain;
    this.imageMerdine = imageMerdine;
    this.imagePoints = imagePoints;
    this.imageSport = imageSport;
    this.layoutCell = layoutCell;
    this.layoutEventClosed = layoutEventClosed;
    this.layoutEventStatus = layoutEventStatus;
    this.layoutReactionButtons = layoutReactionButtons;
    this.layoutSport = layoutSport;
    this.layoutTitle = layoutTitle;
    this.points = points;
    this.position = position;
    this.sport = sport;
    this.tvCheersNumber = tvCheersNumber;
    this.tvDate = tvDate;
    this.tvMerdineNumber = tvMerdineNumber;
  }

  /**
   * Returns the same view that was passed to bind, not a copy, so changes made through it show in
   * the live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root, and the tree
   * is left detached for the caller to add.
   */
  @NonNull
  public static CellEventOtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly
   * below.
   */
  @NonNull
  public static CellEventOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to the
    // parent's type while leaving the decision to attach to the caller's flag.
    View root = inflater.inflate(R.layout.cell_event_other_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a tree missing a required view is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Stops at the first absent view, so a tree with several missing ids reports only the earliest
   * one in the sequence below. For example, if cost and tv_date are both absent, the lookups for
   * button_boo, button_cheer and chevron succeed, id becomes R.id.cost, and the exception names
   * cost alone.
   */
  @NonNull
  public static CellEventOtherUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break leaves this block past the return and falls through to the throw, with id still
    // holding the id whose lookup failed.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the right view; a new
      // lookup added without this step would report the previous id instead.
      id = R.id.button_boo;
      LinearLayout buttonBoo = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoo == null) {
        break missingId;
      }

      id = R.id.button_cheer;
      LinearLayout buttonCheer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheer == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.description_reactions;
      TextView descriptionReactions = ViewBindings.findChildViewById(rootView, id);
      if (descriptionReactions == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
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

      id = R.id.image_cheers;
      ImageView imageCheers = ViewBindings.findChildViewById(rootView, id);
      if (imageCheers == null) {
        break missingId;
      }

      id = R.id.image_event_podium;
      ImageView imageEventPodium = ViewBindings.findChildViewById(rootView, id);
      if (imageEventPodium == null) {
        break missingId;
      }

      id = R.id.image_event_type;
      ImageView imageEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageEventType == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.image_merdine;
      ImageView imageMerdine = ViewBindings.findChildViewById(rootView, id);
      if (imageMerdine == null) {
        break missingId;
      }

      id = R.id.image_points;
      ImageView imagePoints = ViewBindings.findChildViewById(rootView, id);
      if (imagePoints == null) {
        break missingId;
      }

      id = R.id.image_sport;
      ImageView imageSport = ViewBindings.findChildViewById(rootView, id);
      if (imageSport == null) {
        break missingId;
      }

      id = R.id.layout_cell;
      ConstraintLayout layoutCell = ViewBindings.findChildViewById(rootView, id);
      if (layoutCell == null) {
        break missingId;
      }

      id = R.id.layout_event_closed;
      LinearLayout layoutEventClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventClosed == null) {
        break missingId;
      }

      id = R.id.layout_event_status;
      LinearLayout layoutEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventStatus == null) {
        break missingId;
      }

      id = R.id.layout_reaction_buttons;
      LinearLayout layoutReactionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionButtons == null) {
        break missingId;
      }

      id = R.id.layout_sport;
      LinearLayout layoutSport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSport == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.tv_cheers_number;
      TextView tvCheersNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCheersNumber == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_merdine_number;
      TextView tvMerdineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMerdineNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // reaches this line only after every lookup succeeds and then fails with a
      // ClassCastException.
      return new CellEventOtherUserBinding((ConstraintLayout) rootView, buttonBoo, buttonCheer,
          chevron, cost, descriptionReactions, eventDate, eventDescription, eventTitle,
          imageCheers, imageEventPodium, imageEventType, imageLock, imageMain, imageMerdine,
          imagePoints, imageSport, layoutCell, layoutEventClosed, layoutEventStatus,
          layoutReactionButtons, layoutSport, layoutTitle, points, position, sport, tvCheersNumber,
          tvDate, tvMerdineNumber);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_date yields a name
    // ending in id/tv_date rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled holder ever escapes: a tree lacking any required child produces this
    // exception instead of an instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
