/*
 * Binds the explore list fragment layout: a buy-all button, a description icon and text, and a
 * RecyclerView, stored beside the root LinearLayout. inflate passes the new view to bind, the only
 * code that constructs the class. bind checks the four children in turn and throws on the first
 * absent one, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_explore_list.
 */
public final class FragmentExploreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonBuyAll;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentExploreListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonBuyAll, @NonNull ImageView descriptionIcon,
      @NonNull TextView descriptionTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonBuyAll = buttonBuyAll;
    this.descriptionIcon = descriptionIcon;
    this.descriptionTv = descriptionTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the view gets its layout params, but attach stays false so the
    // returned view is the fragment root that bind needs. Attaching happens afterwards on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreListBinding bind(@NonNull View rootView) {
    int id;
    // Order is button_buy_all, description_icon, description_tv, recycler_view. id is overwritten
    // before each lookup, so a break leaves it on the failing one.
    missingId: {
      id = R.id.button_buy_all;
      AppCompatButton buttonBuyAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyAll == null) {
        break missingId;
      }

      id = R.id.description_icon;
      ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIcon == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is reached only with all four views found. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragmentExploreListBinding((LinearLayout) rootView, buttonBuyAll, descriptionIcon,
          descriptionTv, recyclerView);
    }
    // Example: if description_tv is the first missing view, id is R.id.description_tv and the
    // message ends with id/description_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
