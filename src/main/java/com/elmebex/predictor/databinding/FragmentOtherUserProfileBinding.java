/*
 * Holds typed references to the views of the other-user profile layout, so callers can reach them
 * without repeated lookups. An instance comes either from inflate or from bind. inflate builds
 * R.layout.fragment_other_user_profile and then calls bind on the new root. bind can also be
 * called directly on a view that is already inflated. bind looks up each child by id and stops at
 * the first required one that is absent, throwing a NullPointerException that names it; otherwise
 * it builds an instance whose fields stay fixed for its lifetime. The root must be a ScrollView,
 * and divider1 is the only view allowed to be absent.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.elmebex.predictor.R;

/**
 * Meets the ViewBinding contract by returning from getRoot the view that was passed to bind; every
 * public field is final and is set once in the private constructor.
 */
public final class FragmentOtherUserProfileBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the view it is given to ScrollView, so a layout
   * whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bronzeMedal;

  @NonNull
  public final Button buttonAllEvents;

  @NonNull
  public final AppCompatButton buttonHomeleagues;

  @NonNull
  public final AppCompatButton buttonLeaderboards;

  /**
   * Not a View but a nested binding for the included cell, so that cell's child views are reached
   * through this field's own members.
   */
  @NonNull
  public final CellEventOtherUserBinding cellLastPlayedEvent;

  /**
   * Nullable because bind stores whatever the lookup returns without checking it, so any code that
   * touches divider1 must null-check it first.
   */
  @Nullable
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final MaterialDivider divider4;

  @NonNull
  public final MaterialDivider divider5;

  @NonNull
  public final ImageView goldMedal;

  @NonNull
  public final LinearLayout layoutBronzeMedal;

  @NonNull
  public final LinearLayout layoutGoldMedal;

  @NonNull
  public final LinearLayout layoutHomeleagues;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLeaderboards;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final LinearLayout layoutSilverMedal;

  @NonNull
  public final ConstraintLayout medalsLayout;

  @NonNull
  public final RecyclerView pager;

  @NonNull
  public final ImageView silverMedal;

  @NonNull
  public final TextView titleActivities;

  @NonNull
  public final TextView titleLastEvent;

  @NonNull
  public final TextView titlePredictorOf;

  @NonNull
  public final TextView tvBronzeMedalsNumber;

  @NonNull
  public final TextView tvGoldMedalsNumber;

  @NonNull
  public final TextView tvLastSeen;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNationality;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSilverMedalsNumber;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final ImageView userAvatarImage;

  private FragmentOtherUserProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView bronzeMedal,
      @NonNull Button buttonAllEvents, @NonNull AppCompatButton buttonHomeleagues,
      @NonNull AppCompatButton buttonLeaderboards, @NonNull CellEventOtherUserBinding cellLastPlayedEvent,
      @Nullable MaterialDivider divider1, @NonNull MaterialDivider divider3,
      @NonNull MaterialDivider divider4, @NonNull MaterialDivider divider5,
      @NonNull ImageView goldMedal, @NonNull LinearLayout layoutBronzeMedal,
      @NonNull LinearLayout layoutGoldMedal, @NonNull LinearLayout layoutHomeleagues,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutLeaderboards,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutPoints,
      @NonNull LinearLayout layoutSilverMedal, @NonNull ConstraintLayout medalsLayout,
      @NonNull RecyclerView pager, @NonNull ImageView silverMedal, @NonNull TextView titleActivities,
      @NonNull TextView titleLastEvent, @NonNull TextView titlePredictorOf,
      @NonNull TextView tvBronzeMedalsNumber, @NonNull TextView tvGoldMedalsNumber,
      @NonNull TextView tvLastSeen, @NonNull TextView tvLevel, @NonNull TextView tvNationality,
      @NonNull TextView tvPoints, @NonNull TextView tvSilverMedalsNumber,
      @NonNull TextView tvSubscribed, @NonNull ImageView userAvatarImage) {
    this.rootView = rootView;
    this.bronzeMedal = bronzeMedal;
    this.buttonAllEvents = buttonAllEvents;
    this.buttonHomeleagues = buttonHomeleagues;
    this.buttonLeaderboards = buttonLeaderboards;
    this.cellLastPlayedEvent = cellLastPlayedEvent;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.goldMedal = goldMedal;
    this.layoutBronzeMedal = layoutBronzeMedal;
    this.layoutGoldMedal = layoutGoldMedal;
    this.layoutHomeleagues = layoutHomeleagues;
    this.layoutInfo = layoutInfo;
    this.layoutLeaderboards = layoutLeaderboards;
    this.layoutLevel = layoutLevel;
    this.layoutPoints = layoutPoints;
    this.layoutSilverMedal = layoutSilverMedal;
    this.medalsLayout = medalsLayout;
    this.pager = pager;
    this.silverMedal = silverMedal;
    this.titleActivities = titleActivities;
    this.titleLastEvent = titleLastEvent;
    this.titlePredictorOf = titlePredictorOf;
    this.tvBronzeMedalsNumber = tvBronzeMedalsNumber;
    this.tvGoldMedalsNumber = tvGoldMedalsNumber;
    this.tvLastSeen = tvLastSeen;
    this.tvLevel = tvLevel;
    this.tvNationality = tvNationality;
    this.tvPoints = tvPoints;
    this.tvSilverMedalsNumber = tvSilverMedalsNumber;
    this.tvSubscribed = tvSubscribed;
    this.userAvatarImage = userAvatarImage;
  }

  /**
   * Returns the same ScrollView instance on every call, the one bind received and cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so that the root's layout_* attributes become LayoutParams
   * for that parent. attachToRoot is always false there, and attaching is done separately by
   * addView. Both paths end in bind, so a missing view makes inflate throw as well.
   */
  @NonNull
  public static FragmentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_user_profile, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent; parent must be non-null whenever attachToParent is
      // true, since this call is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and writes each one's resource id into id before
   * searching for it. When a check fails, id therefore holds exactly the id that was not found.
   * Example: if bronze_medal and button_all_events are found but button_homeleagues is not,
   * control leaves with id == R.id.button_homeleagues, and the exception names that view. No
   * instance, partial or otherwise, is returned on failure.
   */
  @NonNull
  public static FragmentOtherUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed check one shared exit. break jumps to the code after
    // the block, while full success returns from inside it, so the lines after the block run only
    // on failure.
    missingId: {
      id = R.id.bronze_medal;
      ImageView bronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedal == null) {
        break missingId;
      }

      id = R.id.button_all_events;
      Button buttonAllEvents = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllEvents == null) {
        break missingId;
      }

      id = R.id.button_homeleagues;
      AppCompatButton buttonHomeleagues = ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeleagues == null) {
        break missingId;
      }

      id = R.id.button_leaderboards;
      AppCompatButton buttonLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaderboards == null) {
        break missingId;
      }

      id = R.id.cell_last_played_event;
      // Found as a plain View because the stored field is the nested binding, which the next line
      // builds from this view.
      View cellLastPlayedEvent = ViewBindings.findChildViewById(rootView, id);
      if (cellLastPlayedEvent == null) {
        break missingId;
      }
      // The included cell is bound here, so its own lookups run before the remaining checks of
      // this layout.
      CellEventOtherUserBinding binding_cellLastPlayedEvent = CellEventOtherUserBinding.bind(cellLastPlayedEvent);

      // divider1 is optional in this layout
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);

      // id was not updated for divider1, so until this line it still holds
      // R.id.cell_last_played_event; a null divider1 never causes an exit from the block.
      id = R.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      MaterialDivider divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.gold_medal;
      ImageView goldMedal = ViewBindings.findChildViewById(rootView, id);
      if (goldMedal == null) {
        break missingId;
      }

      id = R.id.layout_bronze_medal;
      LinearLayout layoutBronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronzeMedal == null) {
        break missingId;
      }

      id = R.id.layout_gold_medal;
      LinearLayout layoutGoldMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldMedal == null) {
        break missingId;
      }

      id = R.id.layout_homeleagues;
      LinearLayout layoutHomeleagues = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeleagues == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_leaderboards;
      LinearLayout layoutLeaderboards = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderboards == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_points;
      LinearLayout layoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_silver_medal;
      LinearLayout layoutSilverMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilverMedal == null) {
        break missingId;
      }

      id = R.id.medals_layout;
      ConstraintLayout medalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalsLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      RecyclerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.silver_medal;
      ImageView silverMedal = ViewBindings.findChildViewById(rootView, id);
      if (silverMedal == null) {
        break missingId;
      }

      id = R.id.title_activities;
      TextView titleActivities = ViewBindings.findChildViewById(rootView, id);
      if (titleActivities == null) {
        break missingId;
      }

      id = R.id.title_last_event;
      TextView titleLastEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleLastEvent == null) {
        break missingId;
      }

      id = R.id.title_predictor_of;
      TextView titlePredictorOf = ViewBindings.findChildViewById(rootView, id);
      if (titlePredictorOf == null) {
        break missingId;
      }

      id = R.id.tv_bronze_medals_number;
      TextView tvBronzeMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBronzeMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_gold_medals_number;
      TextView tvGoldMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_last_seen;
      TextView tvLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSeen == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_silver_medals_number;
      TextView tvSilverMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverMedalsNumber == null) {
        break missingId;
      }

      id = R.id.tv_subscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The cast is unchecked up to
      // this point, so a root that is not a ScrollView throws ClassCastException here instead of
      // the missing-view error.
      return new FragmentOtherUserProfileBinding((ScrollView) rootView, bronzeMedal, buttonAllEvents,
          buttonHomeleagues, buttonLeaderboards, binding_cellLastPlayedEvent, divider1,
          divider3, divider4, divider5, goldMedal, layoutBronzeMedal, layoutGoldMedal,
          layoutHomeleagues, layoutInfo, layoutLeaderboards, layoutLevel, layoutPoints,
          layoutSilverMedal, medalsLayout, pager, silverMedal, titleActivities, titleLastEvent,
          titlePredictorOf, tvBronzeMedalsNumber, tvGoldMedalsNumber, tvLastSeen, tvLevel,
          tvNationality, tvPoints, tvSilverMedalsNumber, tvSubscribed, userAvatarImage);
    }
    // getResourceName turns the numeric id into the full package:type/entry name used in the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see for any absent required view, whether the call
    // came through bind or through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
