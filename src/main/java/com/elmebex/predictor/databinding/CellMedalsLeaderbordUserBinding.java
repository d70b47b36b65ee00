/*
 * Gives typed access to the views of the cell_medals_leaderbord_user layout, so code that fills
 * one leaderboard row does not have to look views up by id each time. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind fetches ten child views by id and
 * throws on the first one that is absent; otherwise it hands them all, with the root, to the
 * private constructor. Every reference is kept in a final field, so one binding stays tied to the
 * single view tree it was made from.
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

public final class CellMedalsLeaderbordUserBinding implements ViewBinding {
  /**
   * Inflated root, exposed through getRoot. bind casts it to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bronzeMedal;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView goldMedal;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView silverMedal;

  @NonNull
  public final TextView tvBronzeMedalsNumber;

  @NonNull
  public final TextView tvGoldMedalsNumber;

  @NonNull
  public final TextView tvSilverMedalsNumber;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this, after checking every view for null, so each public field is non-null for
   * the life of the binding.
   */
  private CellMedalsLeaderbordUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView bronzeMedal, @NonNull View divider7,
      @NonNull ImageView goldMedal, @NonNull TextView position, @NonNull ImageView silverMedal,
      @NonNull TextView tvBronzeMedalsNumber, @NonNull TextView tvGoldMedalsNumber,
      @NonNull TextView tvSilverMedalsNumber, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bronzeMedal = bronzeMedal;
    this.divider7 = divider7;
    this.goldMedal = goldMedal;
    this.position = position;
    this.silverMedal = silverMedal;
    this.tvBronzeMedalsNumber = tvBronzeMedalsNumber;
    this.tvGoldMedalsNumber = tvGoldMedalsNumber;
    this.tvSilverMedalsNumber = tvSilverMedalsNumber;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMedalsLeaderbordUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params written on the root element are not applied and the view is
    // not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMedalsLeaderbordUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the addView below; parent
    // still supplies layout params. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_medals_leaderbord_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMedalsLeaderbordUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field-name order and stop at the first miss, and break skips the constructor
    // with id still naming the missing view. If avatar is found but bronze_medal is not, id stays
    // R.id.bronze_medal and that name goes into the message.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bronze_medal;
      ImageView bronzeMedal = ViewBindings.findChildViewById(rootView, id);
      if (bronzeMedal == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.gold_medal;
      ImageView goldMedal = ViewBindings.findChildViewById(rootView, id);
      if (goldMedal == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.silver_medal;
      ImageView silverMedal = ViewBindings.findChildViewById(rootView, id);
      if (silverMedal == null) {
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

      id = R.id.tv_silver_medals_number;
      TextView tvSilverMedalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverMedalsNumber == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new CellMedalsLeaderbordUserBinding((LinearLayout) rootView, avatar, bronzeMedal,
          divider7, goldMedal, position, silverMedal, tvBronzeMedalsNumber, tvGoldMedalsNumber,
          tvSilverMedalsNumber, username);
    }
    // Turns the numeric id into its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
