/*
 * Binds the cell_generic_choice layout, a LinearLayout row with a label, a description, an image,
 * a check mark, a date line and a lock view. Seven children are required and are looked up in a
 * fixed sequence. layout_date is the one optional view, so its field may be null and callers must
 * check it before use. inflate feeds bind, and bind either returns a complete holder or throws,
 * naming the first missing required id.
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

public final class CellGenericChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final TextView label;

  /**
   * Null when the bound tree has no layout_date; bind never fails on its absence, unlike the other
   * fields.
   */
  @Nullable
  public final LinearLayout layoutDate;

  /**
   * Typed as a plain View, so only View members such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View lockPro;

  @NonNull
  public final TextView tvDate;

  private CellGenericChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ImageView imageDate,
      @NonNull TextView label, @Nullable LinearLayout layoutDate, @NonNull View lockPro,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.imageDate = imageDate;
    this.label = label;
    this.layoutDate = layoutDate;
    this.lockPro = lockPro;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenericChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenericChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching follows the caller's flag below, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.cell_generic_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent required view is reported. For example, if label and tv_date are both
   * missing, the lookups for check, description, image and image_date succeed, id becomes
   * R.id.label, and the exception names label.
   */
  @NonNull
  public static CellGenericChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_date;
      ImageView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, R.id.layout_date);

      // The optional layout_date lookup above leaves id untouched, so a missing lock_pro still
      // reports lock_pro, and an absent layout_date never reaches the throw.
      id = R.id.lock_pro;
      View lockPro = ViewBindings.findChildViewById(rootView, id);
      if (lockPro == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // layoutDate is passed through even when null; every other argument has passed its null
      // check by this point.
      return new CellGenericChoiceBinding((LinearLayout) rootView, check, description, image,
          imageDate, label, layoutDate, lockPro, tvDate);
    }
    // Builds the message from the full resource name of the id stored at the failing break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
