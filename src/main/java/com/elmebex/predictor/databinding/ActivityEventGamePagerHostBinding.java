/*
 * Wraps the activity_event_game_pager_host layout, exposing its LinearLayout root, a ViewPager2
 * and a toolbar. The inflate overloads produce the view tree and hand it to bind, which requires
 * both child views before it builds the binding.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.activity_event_game_pager_host.
 */
public final class ActivityEventGamePagerHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEventGamePagerHostBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventGamePagerHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventGamePagerHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params come from it; the view is added
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_game_pager_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventGamePagerHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order pager then toolbar and stop at the first miss, so when both are
      // absent the exception names pager.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEventGamePagerHostBinding((LinearLayout) rootView, pager, toolbar);
    }
    // id holds whichever lookup failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
