/*
 * Binds the cell_stats_marker layout, whose RelativeLayout root holds two TextViews, date and
 * label. Both inflate methods finish in bind, which looks up date and then label and throws on the
 * first that is missing. A returned binding therefore has all three views set and never null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellStatsMarkerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the received view to that type; a layout with
   * another root fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView label;

  /**
   * Private; only bind builds instances, after both lookups succeed.
   */
  private CellStatsMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.date = date;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.cell_stats_marker, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after a break it names the missing view; date is
    // checked before label.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CellStatsMarkerBinding((RelativeLayout) rootView, date, label);
    }
    // The resource name, such as package:id/date, is used because the bare integer ID says nothing
    // in a crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
