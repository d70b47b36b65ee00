/*
 * Binds the fragment_leaderboard_detail layout: inflate produces the view tree and passes it to
 * bind, which requires four views by ID (a LinearLayout, two RecyclerViews and a
 * SwipeRefreshLayout) and returns a holder exposing them along with the ConstraintLayout root. A
 * missing view makes bind throw a NullPointerException carrying that view's resource name, so
 * callers can rely on every field being non-null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class FragmentLeaderboardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final SwipeRefreshLayout swiper;

  private FragmentLeaderboardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBottomRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewBottom, @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.layoutBottomRecyclerView = layoutBottomRecyclerView;
    this.recyclerView = recyclerView;
    this.recyclerViewBottom = recyclerViewBottom;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind always receives this layout's root; attaching happens
    // by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, leaving id at that view's ID for the message below; for
    // example, if recycler_view is absent, recycler_view_bottom and swiper are never searched.
    missingId: {
      id = R.id.layout_bottom_recycler_view;
      LinearLayout layoutBottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_bottom;
      // Both RecyclerView fields share a type, so only the argument order in the constructor call
      // keeps recyclerView and recyclerViewBottom from being swapped.
      RecyclerView recyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      return new FragmentLeaderboardDetailBinding((ConstraintLayout) rootView,
          layoutBottomRecyclerView, recyclerView, recyclerViewBottom, swiper);
    }
    // Reached only after a break; getResourceName turns the int ID into a name such as
    // "com.elmebex.predictor:id/swiper" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
