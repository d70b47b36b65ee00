/*
 * Binds the cell_championship layout, a LinearLayout root with two image views, a label, a date
 * text and a price button. Callers either inflate a fresh tree or call bind on an existing one,
 * and both paths end in bind. bind resolves the five children by id in a fixed order and builds
 * the binding only when all of them are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellChampionshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  /**
   * A TextView here, while CellAvatarPackItemBinding resolves the same label id to an
   * AppCompatButton. Each field's type follows its own layout, so one id name can bind different
   * view classes.
   */
  @NonNull
  public final TextView label;

  /**
   * An AppCompatButton, so it can take clicks as well as show text.
   */
  @NonNull
  public final AppCompatButton price;

  @NonNull
  public final TextView tvDate;

  private CellChampionshipBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView image, @NonNull TextView label, @NonNull AppCompatButton price,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.label = label;
    this.price = price;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by addView when requested, so bind receives the cell root
    // rather than the parent.
    View root = inflater.inflate(R.layout.cell_championship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a missing price is reported even if tv_date is also missing, since price is
   * looked up earlier.
   */
  @NonNull
  public static CellChampionshipBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new CellChampionshipBinding((LinearLayout) rootView, check, image, label, price,
          tvDate);
    }
    // The message carries the full resource name, e.g. "com.elmebex.predictor:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
