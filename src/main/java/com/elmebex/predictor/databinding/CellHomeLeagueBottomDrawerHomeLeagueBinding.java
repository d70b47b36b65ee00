/*
 * Binds cell_home_league_bottom_drawer_home_league, whose root is a LinearLayout, to typed fields.
 * The root itself doubles as layoutTitle, so bind looks up only three children (image_main,
 * subtitle, title). It throws, naming the first of these that is missing, or else returns an
 * instance built through the private constructor.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellHomeLeagueBottomDrawerHomeLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageMain;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CellHomeLeagueBottomDrawerHomeLeagueBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageMain, @NonNull LinearLayout layoutTitle,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.layoutTitle = layoutTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerHomeLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerHomeLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so passing attachToParent true with a null parent
    // makes that call throw.
    View root = inflater.inflate(R.layout.cell_home_league_bottom_drawer_home_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeLeagueBottomDrawerHomeLeagueBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.image_main;
      AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so this step cannot trigger the missing-view
      // path. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and layoutTitle receive the same object.
      return new CellHomeLeagueBottomDrawerHomeLeagueBinding((LinearLayout) rootView, imageMain,
          layoutTitle, subtitle, title);
    }
    // id holds the last required ID set before the break; for example, subtitle if image_main was
    // found but subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
