/*
 * Holds typed references to seventeen views inside the cell_home_card_event layout, whose root is
 * a ConstraintLayout: seven TextViews, six ImageViews and four LinearLayouts. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each view by ID in a
 * fixed order and stops at the first one that is absent by throwing NullPointerException. Only
 * bind calls the private constructor, so every field of a returned binding is non-null, and
 * getRoot hands back the same root that was searched.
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

public final class CellHomeCardEventBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched; getRoot returns it with its ConstraintLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView imageEventPodium;

  @NonNull
  public final ImageView imageEventType;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imagePoints;

  @NonNull
  public final ImageView imageSport;

  @NonNull
  public final LinearLayout imageView3;

  @NonNull
  public final LinearLayout layoutEventClosed;

  @NonNull
  public final LinearLayout layoutEventStatus;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so an instance comes only from bind, after all seventeen lookups have succeeded.
   */
  private CellHomeCardEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cost,
      @NonNull TextView eventDescription, @NonNull TextView eventTitle,
      @NonNull ImageView imageEventPodium, @NonNull ImageView imageEventType,
      @NonNull ImageView imageLock, @NonNull ImageView imageMain, @NonNull ImageView imagePoints,
      @NonNull ImageView imageSport, @NonNull LinearLayout imageView3,
      @NonNull LinearLayout layoutEventClosed, @NonNull LinearLayout layoutEventStatus,
      @NonNull LinearLayout layoutTitle, @NonNull TextView points, @NonNull TextView position,
      @NonNull TextView sport, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cost = cost;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.imageEventPodium = imageEventPodium;
    this.imageEventType = imageEventType;
    this.imageLock = imageLock;
    this.imageMain = imageMain;
    this.imagePoints = imagePoints;
    this.imageSport = imageSport;
    this.imageView3 = imageView3;
    this.layoutEventClosed = layoutEventClosed;
    this.layoutEventStatus = layoutEventStatus;
    this.layoutTitle = layoutTitle;
    this.points = points;
    this.position = position;
    this.sport = sport;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the card's own root instead
    // of parent. When attachToParent is true, the root is then added by hand, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.cell_home_card_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardEventBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out past the return and lands at the throw, with id
    // still holding the ID just searched. Lookups run in the order written, so if both cost and
    // tv_date are absent, only cost is reported.
    missingId: {
      id = R.id.cost;
      // findChildViewById is generic, so the view found under an ID is cast to the declared type
      // at this assignment. A view of another class under that ID throws ClassCastException rather
      // than reaching the null check.
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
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

      // This lookup is assigned to a LinearLayout, so the layout must declare a LinearLayout under
      // this ID.
      id = R.id.imageView3;
      LinearLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new CellHomeCardEventBinding((ConstraintLayout) rootView, cost, eventDescription,
          eventTitle, imageEventPodium, imageEventType, imageLock, imageMain, imagePoints,
          imageSport, imageView3, layoutEventClosed, layoutEventStatus, layoutTitle, points,
          position, sport, tvDate);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view and ends in id/tv_date if that was the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
