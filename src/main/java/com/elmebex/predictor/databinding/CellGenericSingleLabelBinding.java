/*
 * Binds the cell_generic_single_label layout, a ConstraintLayout row with a check image, a main
 * image and one label. inflate creates the tree and passes it to bind. bind looks up the three
 * children in a fixed sequence and either returns the holder or throws, naming the first absent
 * id.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Immutable holder with a private constructor; instances come only from bind, after each of the
 * three views has been found.
 */
public final class CellGenericSingleLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  private CellGenericSingleLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView check, @NonNull ImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenericSingleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenericSingleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the inflater can create suitable LayoutParams; attaching
    // happens by hand below when requested.
    View root = inflater.inflate(R.layout.cell_generic_single_label, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if check and image are present but label is not, id holds R.id.label when the
   * block is left, so the message ends with id/label.
   */
  @NonNull
  public static CellGenericSingleLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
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

      // The cast requires the layout's top element to be a ConstraintLayout, matching the return
      // type of getRoot.
      return new CellGenericSingleLabelBinding((ConstraintLayout) rootView, check, image, label);
    }
    // Converts the id of the failed lookup into its full resource name so that the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
