/*
 * Wraps the cell_event_detail_event layout, whose root is a LinearLayout. It inflates the layout
 * or accepts an existing view, finds thirteen child views by id and stores them as final fields,
 * four of them AppCompatButton. Both inflate overloads end in bind, which is the only caller of
 * the private constructor, so every field is non-null once an instance exists. A missing id makes
 * bind throw a NullPointerException naming the first absent id in lookup order, before any object
 * is built.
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

public final class CellEventDetailEventBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; the cast in bind enforces that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button fields are typed AppCompatButton, so the views with these ids must be that class or
   * a subclass. Otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonPoints;

  @NonNull
  public final AppCompatButton buttonPurchaseEvent;

  @NonNull
  public final AppCompatButton buttonRankings;

  @NonNull
  public final AppCompatButton buttonSeasonPass;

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
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView tvDate;

  /**
   * Private and called only from bind. Several parameters share a type, so a reordered call would
   * compile yet put views into the wrong fields.
   */
  private CellEventDetailEventBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPoints, @NonNull AppCompatButton buttonPurchaseEvent,
      @NonNull AppCompatButton buttonRankings, @NonNull AppCompatButton buttonSeasonPass,
      @NonNull TextView eventDescription, @NonNull TextView eventTitle,
      @NonNull ImageView imageEventType, @NonNull ImageView imageMain,
      @NonNull ImageView imageSport, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutPoints, @NonNull TextView sport, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.buttonPoints = buttonPoints;
    this.buttonPurchaseEvent = buttonPurchaseEvent;
    this.buttonRankings = buttonRankings;
    this.buttonSeasonPass = buttonSeasonPass;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.imageEventType = imageEventType;
    this.imageMain = imageMain;
    this.imageSport = imageSport;
    this.layoutDate = layoutDate;
    this.layoutPoints = layoutPoints;
    this.sport = sport;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventDetailEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given LayoutParams from a container, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventDetailEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind expects. The
    // parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.cell_event_detail_event, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. addView runs before bind, so a bind failure still
      // leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventDetailEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order here decides which id is reported. For example, if both button_points and
      // tv_date are missing, the message names button_points because it is checked first.
      id = R.id.button_points;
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

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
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

      // Throws ClassCastException when the given root is not a LinearLayout, even if every child
      // was found.
      return new CellEventDetailEventBinding((LinearLayout) rootView, buttonPoints,
          buttonPurchaseEvent, buttonRankings, buttonSeasonPass, eventDescription, eventTitle,
          imageEventType, imageMain, imageSport, layoutDate, layoutPoints, sport, tvDate);
    }
    // Reachable only through a break; the int id becomes its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
