/*
 * Binds the favorite sport list fragment layout, holding a RecyclerView, a framework SearchView, a
 * SwipeRefreshLayout and a header text view beside the root LinearLayout. The inflate overloads
 * create the view and delegate to bind. bind looks up the four children in order and builds the
 * binding only when each is found, so none of the public fields is null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_favorite_sport_list.
 */
public final class FragmentFavoriteSportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvRisultatiHeader;

  private FragmentFavoriteSportListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvRisultatiHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swiper = swiper;
    this.tvRisultatiHeader = tvRisultatiHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to, so the returned view is the
    // fragment root passed on to bind. With attachToParent true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_favorite_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSportListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is recycler_view, search_view, swiper, tv_risultati_header. The first null
    // breaks out with id left on that view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_risultati_header;
      TextView tvRisultatiHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRisultatiHeader == null) {
        break missingId;
      }

      // All four views exist at this point, and the cast requires the root to be a LinearLayout.
      return new FragmentFavoriteSportListBinding((LinearLayout) rootView, recyclerView, searchView,
          swiper, tvRisultatiHeader);
    }
    // If the SearchView is missing, id is R.id.search_view and the message ends in id/search_view.
    // Later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
