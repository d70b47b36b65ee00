/*
 * Wraps the cell_reminder layout, whose binding holds only its root LinearLayout because bind
 * looks up no child views.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmebex.predictor.R;

public final class CellReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellReminderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReminderBinding bind(@NonNull View rootView) {
    // bind has no child lookups that would fail on a null root, so it checks the argument itself
    // and throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the layout root is not a LinearLayout.
    return new CellReminderBinding((LinearLayout) rootView);
  }
}
