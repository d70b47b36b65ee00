/*
 * Binds a layout whose LinearLayout root holds a nested LinearLayout, an ImageView, five
 * TextViews, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads inflate the layout
 * unattached and hand the root to bind, and bind also accepts a tree inflated elsewhere. bind
 * resolves all nine children by ID, in field order, before the private constructor runs. Every
 * public field is therefore non-null, and getRoot returns the bound root as a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_medagliere.
 */
public final class FragmentMedagliereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutUserData;

  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final TextView myNickname;

  @NonNull
  public final TextView myPosition;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvMyBronzeMedalsNumber;

  @NonNull
  public final TextView tvMyGoldMedalsNumber;

  @NonNull
  public final TextView tvMySilverMedalsNumber;

  private FragmentMedagliereBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUserData, @NonNull ImageView myAvatar,
      @NonNull TextView myNickname, @NonNull TextView myPosition,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiper,
      @NonNull TextView tvMyBronzeMedalsNumber, @NonNull TextView tvMyGoldMedalsNumber,
      @NonNull TextView tvMySilverMedalsNumber) {
    this.rootView = rootView;
    this.layoutUserData = layoutUserData;
    this.myAvatar = myAvatar;
    this.myNickname = myNickname;
    this.myPosition = myPosition;
    this.recyclerView = recyclerView;
    this.swiper = swiper;
    this.tvMyBronzeMedalsNumber = tvMyBronzeMedalsNumber;
    this.tvMyGoldMedalsNumber = tvMyGoldMedalsNumber;
    this.tvMySilverMedalsNumber = tvMySilverMedalsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container to generate layout params for, so the XML
   * root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentMedagliereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedagliereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent, which is what bind
    // expects. When attachToParent is true the root is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_medagliere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedagliereBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the first view not found. If,
    // say, my_avatar and swiper were both missing, only my_avatar would be reported.
    missingId: {
      id = R.id.layout_user_data;
      LinearLayout layoutUserData = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserData == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_nickname;
      TextView myNickname = ViewBindings.findChildViewById(rootView, id);
      if (myNickname == null) {
        break missingId;
      }

      id = R.id.my_position;
      TextView myPosition = ViewBindings.findChildViewById(rootView, id);
      if (myPosition == null) {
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

      // Lookups follow the alphabetical order of the IDs, so the medal counts come bronze, gold,
      // silver, and that order decides which missing view an error names.
      id = R.id.tv_my_bronze_medals_number;
      TextView tvMyBronzeMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBronzeMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_gold_medals_number;
      TextView tvMyGoldMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGoldMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_silver_medals_number;
      TextView tvMySilverMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMySilverMedalsNumber == null) {
        break missingId;
      }

      // Five TextView arguments sit side by side, so a swap among them would compile and bind the
      // wrong text.
      return new FragmentMedagliereBinding((LinearLayout) rootView, layoutUserData, myAvatar,
          myNickname, myPosition, recyclerView, swiper, tvMyBronzeMedalsNumber,
          tvMyGoldMedalsNumber, tvMySilverMedalsNumber);
    }
    // Reached only through a break. getResourceName turns the stored ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
