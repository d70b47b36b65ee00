/*
 * Binds the cell_generic_loading layout, whose views cover the text and image slots of an event
 * cell: title, description, cost, sport, date and several images. inflate creates the tree and
 * passes it to bind. bind looks up eleven required children in a fixed sequence and either builds
 * the holder or throws, naming the first id that is absent. Once construction succeeds, every
 * field is final and non-null, and getRoot returns the ConstraintLayout root.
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

public final class CellGenericLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageCoins;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageSport;

  /**
   * Typed as LinearLayout despite its name, so ImageView methods such as setImageResource are not
   * available on it.
   */
  @NonNull
  public final LinearLayout imageView3;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores each view as bind found it without further checks, so the fields' non-null promise
   * depends on bind.
   */
  private CellGenericLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cost,
      @NonNull TextView eventDescription, @NonNull TextView eventTitle,
      @NonNull ImageView imageCalendar, @NonNull ImageView imageCoins, @NonNull ImageView imageMain,
      @NonNull ImageView imageSport, @NonNull LinearLayout imageView3,
      @NonNull LinearLayout layoutTitle, @NonNull TextView sport, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cost = cost;
    this.eventDescription = eventDescription;
    this.eventTitle = eventTitle;
    this.imageCalendar = imageCalendar;
    this.imageCoins = imageCoins;
    this.imageMain = imageMain;
    this.imageSport = imageSport;
    this.imageView3 = imageView3;
    this.layoutTitle = layoutTitle;
    this.sport = sport;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenericLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenericLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so that the inflater can build LayoutParams for the root; attaching is
    // decided separately below.
    View root = inflater.inflate(R.layout.cell_generic_loading, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written and stop at the first failure. For example, if image_coins
   * and sport are both absent, the lookups for cost, event_description, event_title and
   * image_calendar succeed, id becomes R.id.image_coins, and only that name appears in the
   * exception.
   */
  @NonNull
  public static CellGenericLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from any check skips the return and lands on the throw below, with id set to the id
    // that was not found.
    missingId: {
      id = R.id.cost;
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

      id = R.id.image_calendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.image_coins;
      ImageView imageCoins = ViewBindings.findChildViewById(rootView, id);
      if (imageCoins == null) {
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

      // This id is spelled imageView3 rather than in the snake_case of the ids around it, so the
      // lookup and any error message use that exact spelling.
      id = R.id.imageView3;
      LinearLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout, matching the return
      // type of getRoot.
      return new CellGenericLoadingBinding((ConstraintLayout) rootView, cost, eventDescription,
          eventTitle, imageCalendar, imageCoins, imageMain, imageSport, imageView3, layoutTitle,
          sport, tvDate);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
