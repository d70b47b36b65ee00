/*
 * Binds a cell layout that exposes no child views, so the instance holds only its LinearLayout
 * root. Both inflate overloads pass the inflated root to bind, which only checks for null and
 * casts.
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

/**
 * Binding for R.layout.cell_answer_homevisitors_textview_vs, which has no child ids.
 */
public final class CellAnswerHomevisitorsTextviewVsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellAnswerHomevisitorsTextviewVsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewVsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the layout root even when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_answer_homevisitors_textview_vs, parent, false);
    // A null parent with true here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerHomevisitorsTextviewVsBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CellAnswerHomevisitorsTextviewVsBinding((LinearLayout) rootView);
  }
}
