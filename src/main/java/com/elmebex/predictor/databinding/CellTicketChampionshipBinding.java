/*
 * Binds the championship ticket cell, holding its two images and three text views next to the root
 * LinearLayout. Both inflate overloads funnel into bind, which finds each child by id in a fixed
 * order (image_main, image_sport, sport, tickets_count, title). bind builds the binding only when
 * all five exist, so the public fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_ticket_championship.
 */
public final class CellTicketChampionshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageSport;

  @NonNull
  public final TextView sport;

  @NonNull
  public final TextView ticketsCount;

  @NonNull
  public final TextView title;

  private CellTicketChampionshipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMain, @NonNull ImageView imageSport, @NonNull TextView sport,
      @NonNull TextView ticketsCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.imageSport = imageSport;
    this.sport = sport;
    this.ticketsCount = ticketsCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTicketChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTicketChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, so the returned view is the cell
    // itself. The optional addView then attaches it, and this fails with a null parent.
    View root = inflater.inflate(R.layout.cell_ticket_championship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTicketChampionshipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a null result jumps past the constructor call,
    // leaving id on the view that failed. Lookups stop at the first gap, so if sport and title are
    // both absent, only sport is reported.
    missingId: {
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

      id = R.id.sport;
      TextView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.tickets_count;
      TextView ticketsCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a LinearLayout throws
      // ClassCastException here instead of a missing-id error.
      return new CellTicketChampionshipBinding((LinearLayout) rootView, imageMain, imageSport,
          sport, ticketsCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
