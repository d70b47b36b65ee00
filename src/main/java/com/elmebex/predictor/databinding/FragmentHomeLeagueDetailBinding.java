/*
 * Holds typed references to the ConstraintLayout root of the fragment_home_league_detail layout
 * and to four views inside it: two separate lists, a LinearLayout and a pull-to-refresh view.
 * inflate creates the tree and then delegates to bind. bind requires all four children, and the
 * private constructor is reached only after every lookup has succeeded.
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

public final class FragmentHomeLeagueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, kept apart from recyclerView by its own id, so each can get its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final SwipeRefreshLayout swiper;

  private FragmentHomeLeagueDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHomeLeagueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLeagueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_home_league_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeagueDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Four lookups run in this order: layout_bottom_recycler_view, recycler_view,
      // recycler_view_bottom, swiper. If both recycler_view and swiper are absent, only
      // recycler_view is reported, because the block is left at the first null.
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
      RecyclerView recyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The two RecyclerView
      // arguments share a type, so swapping them would still compile. The cast requires a
      // ConstraintLayout root.
      return new FragmentHomeLeagueDetailBinding((ConstraintLayout) rootView,
          layoutBottomRecyclerView, recyclerView, recyclerViewBottom, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
