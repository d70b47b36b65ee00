/*
 * Binds the reminder cell layout, a LinearLayout root holding an icon and a text view. Both
 * inflate methods build the tree and pass its root to bind. bind looks up the two children, then
 * either builds the holder or throws, naming the first missing id.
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

public final class CellHomeCardReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final TextView reminderText;

  private CellHomeCardReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reminderIcon, @NonNull TextView reminderText) {
    this.rootView = rootView;
    this.reminderIcon = reminderIcon;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; parent, if given,
    // only supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.cell_home_card_reminder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // reminderIcon is checked before reminderText, so if both are absent the exception names
      // reminderIcon.
      id = R.id.reminderIcon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminderText;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though both
      // children were found.
      return new CellHomeCardReminderBinding((LinearLayout) rootView, reminderIcon, reminderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
