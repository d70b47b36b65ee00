/*
 * Binds the answer cell that pairs an ImageView with a TextView under a LinearLayout root. Either
 * inflate overload produces the view tree and hands its root to bind, which looks up image and
 * then text, and builds the instance only if both exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

/**
 * Binding for R.layout.cell_answer_homevisitors_textview.
 */
public final class CellAnswerHomevisitorsTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Private, so image and text always come from bind's successful lookups.
   */
  private CellAnswerHomevisitorsTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.cell_answer_homevisitors_textview, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the failing id; image is tried
    // before text, so if both are absent the message names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new CellAnswerHomevisitorsTextviewBinding((LinearLayout) rootView, image, text);
    }
    // Makes the exception text show the package:type/entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
