/*
 * Binds the legend cell layout, a LinearLayout root holding an ImageView and a TextView, and
 * exposes both as final fields once bind confirms they exist.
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

@SuppressWarnings("all")
public final class CellLegendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pallino;

  @NonNull
  public final TextView textView12;

  private CellLegendItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView pallino,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.pallino = pallino;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. When
    // attaching is requested, it is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLegendItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // pallino is checked before textView12, so when both are missing the error names pallino; a
    // break skips the return and keeps id at the failed lookup.
    missingId: {
      id = R.id.pallino;
      ImageView pallino = ViewBindings.findChildViewById(rootView, id);
      if (pallino == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new CellLegendItemBinding((LinearLayout) rootView, pallino, textView12);
    }
    // Resolves id to its resource name, so a missing textView12 gives a message ending in
    // id/textView12 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
