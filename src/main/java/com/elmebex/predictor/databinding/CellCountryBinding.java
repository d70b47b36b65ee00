/*
 * Binds R.layout.cell_country: inflate inflates the layout and passes its root to bind, which
 * looks up flag and label as AppCompatTextView and pallino as AppCompatImageView, in that order.
 * bind then returns a binding holding them with the LinearLayout root, or throws
 * NullPointerException naming the first id it cannot find.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView flag;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView pallino;

  private CellCountryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView flag,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView pallino) {
    this.rootView = rootView;
    this.flag = flag;
    this.label = label;
    this.pallino = pallino;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false; attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static CellCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts, rather than the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.cell_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flag;
      AppCompatTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // pallino is checked last, so if flag is also absent the exception names flag instead.
      id = R.id.pallino;
      AppCompatImageView pallino = ViewBindings.findChildViewById(rootView, id);
      if (pallino == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException; flag and
      // label must be AppCompatTextView instances, or their assignments above throw
      // ClassCastException.
      return new CellCountryBinding((LinearLayout) rootView, flag, label, pallino);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
