/*
 * Wraps the cell_event layout: it inflates the layout or takes an existing view, finds
 * twenty-three child views by id, and keeps them as final fields next to the ConstraintLayout
 * root. Both inflate overloads end in bind. bind is the only caller of the private constructor, so
 * every instance comes from one successful bind and each field is set exactly once. When a child
 * is absent, bind throws a NullPointerException naming the first missing id, so a layout that
 * drops or renames a child fails at bind time rather than when the view is first used.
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

public final class CellEventBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are non-null by construction, because bind calls the constructor only after
   * every lookup returned a view. They reference views inside the bound tree, so changing their
   * properties changes what the cell shows.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView cost;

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

  @NonNull
  public final LinearLayout layoutEventClosed;

  @NonNull
  public final LinearLayout layoutEventStatus;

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
   * Private, so instances come only from bind. Many parameters share the TextView or ImageView
   * type, so a reordered argument list in bind would still compile but would wire views to the
   * wrong fields.
   */
  private CellEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull TextView cost, @NonNull TextView eventDate, @NonNull TextView eventDescription,
      @NonNull TextView eventTitle, @NonNull ImageView imageCheers,
      @NonNull ImageView imageEventPodium, @NonNull ImageView imageEventType,
      @NonNull ImageView imageLock, @NonNull ImageView imageMain, @NonNull ImageView imageMerdine,
      @NonNull ImageView imagePoints, @NonNull ImageView imageSport,
      @NonNull LinearLayout layoutEventClosed, @NonNull LinearLayout layoutEventStatus,
      @NonNull LinearLayout layoutSport, @NonNull LinearLayout layoutTitle, @NonNull TextView points,
      @NonNull TextView position, @NonNull TextView sport, @NonNull TextView tvCheersNumber,
      @NonNull TextView tvDate, @NonNull TextView tvMerdineNumber) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.cost = cost;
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
    this.layoutEventClosed = layoutEventClosed;
    this.layoutEventStatus = layoutEventStatus;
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
   * Returns the view given to bind, the top of the cell_event tree. Add it to a container when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams from a
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because with true the inflater returns
    // the parent rather than the layout root, and bind would then search the wrong view. The
    // parent here only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.cell_event, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception comes with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the listed ids, for example a view inflated elsewhere.
   * Lookups run in a fixed order and stop at the first miss, so only one id is reported even if
   * several are absent.
   */
  @NonNull
  public static CellEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chevron;
      // findChildViewById searches below the root and returns null when nothing matches instead of
      // throwing, which is what lets each step test and break.
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Example: if chevron is found but cost is not, id still holds R.id.cost at the break, and
      // the exception message carries the resource name of cost.
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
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

      // The cast requires the root itself to be a ConstraintLayout. Any other type throws
      // ClassCastException here, even after every child was found.
      return new CellEventBinding((ConstraintLayout) rootView, chevron, cost, eventDate,
          eventDescription, eventTitle, imageCheers, imageEventPodium, imageEventType, imageLock,
          imageMain, imageMerdine, imagePoints, imageSport, layoutEventClosed, layoutEventStatus,
          layoutSport, layoutTitle, points, position, sport, tvCheersNumber, tvDate,
          tvMerdineNumber);
    }
    // Reached only through a break, since the block ends in a return. getResourceName turns the
    // int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
