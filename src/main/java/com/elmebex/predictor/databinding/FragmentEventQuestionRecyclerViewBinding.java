/*
 * Binds the event question list fragment layout, holding a RecyclerView plus optional next and
 * previous image buttons beside the root LinearLayout. bind treats only recycler_view as required.
 * The two buttons are looked up without a check and stored even when null.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_event_question_recycler_view.
 */
public final class FragmentEventQuestionRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is null when the inflated layout has no button_next, so callers must check before use.
   * The same holds for buttonPrevious.
   */
  @Nullable
  public final ImageButton buttonNext;

  @Nullable
  public final ImageButton buttonPrevious;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEventQuestionRecyclerViewBinding(@NonNull LinearLayout rootView,
      @Nullable ImageButton buttonNext, @Nullable ImageButton buttonPrevious,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventQuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventQuestionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only, so the returned view is this layout's root. Attaching
    // is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_question_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventQuestionRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button lookups leave id untouched, so afterwards id is set only for the required
      // recycler_view.
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);

      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, R.id.button_previous);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The buttons are passed through as found, possibly null. The cast needs a LinearLayout
      // root.
      return new FragmentEventQuestionRecyclerViewBinding((LinearLayout) rootView, buttonNext,
          buttonPrevious, recyclerView);
    }
    // Only a missing recycler_view reaches this line, and absent buttons never throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
