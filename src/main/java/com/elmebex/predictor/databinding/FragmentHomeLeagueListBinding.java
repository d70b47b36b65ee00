/*
 * Holds typed references to the ConstraintLayout root of the fragment_home_league_list layout and
 * to a button, a list and a pull-to-refresh view inside it. Both inflate overloads end in bind,
 * which checks the three ids in turn and builds the instance only when all are present. A missing
 * view stops binding with a NullPointerException that names its resource.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class FragmentHomeLeagueListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the element with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonEnterHomeLeague;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiper;

  private FragmentHomeLeagueListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonEnterHomeLeague, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.buttonEnterHomeLeague = buttonEnterHomeLeague;
    this.recyclerView = recyclerView;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLeagueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLeagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true, the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_league_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeagueListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The button is looked up first. If it is missing, the message names
      // button_enter_home_league even when the later two views are absent as well.
      id = R.id.button_enter_home_league;
      AppCompatButton buttonEnterHomeLeague = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterHomeLeague == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentHomeLeagueListBinding((ConstraintLayout) rootView, buttonEnterHomeLeague,
          recyclerView, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
