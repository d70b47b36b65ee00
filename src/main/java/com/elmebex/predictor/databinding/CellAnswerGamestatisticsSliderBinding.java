/*
 * Binds the game statistics slider cell: a LinearLayout root with a label, a SeekBar and two value
 * texts, one for home and one for visitors. Both inflate overloads funnel into bind, which finds
 * each of the four children by id. bind returns a binding only when all four exist and otherwise
 * throws naming the first absent id.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellAnswerGamestatisticsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeValue;

  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView visitorsValue;

  /**
   * Private; only bind calls it, after checking each view for null.
   */
  private CellAnswerGamestatisticsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeValue, @NonNull TextView label, @NonNull SeekBar seekBar,
      @NonNull TextView visitorsValue) {
    this.rootView = rootView;
    this.homeValue = homeValue;
    this.label = label;
    this.seekBar = seekBar;
    this.visitorsValue = visitorsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerGamestatisticsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerGamestatisticsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only influences layout params; with attachToParent true the root is
    // added afterwards, so a null parent then fails.
    View root = inflater.inflate(R.layout.cell_answer_gamestatistics_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerGamestatisticsSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order home_value, label, seekBar, visitors_value fixes which id is reported when
    // several are missing. id is updated before each search so the break keeps it.
    missingId: {
      id = R.id.home_value;
      TextView homeValue = ViewBindings.findChildViewById(rootView, id);
      if (homeValue == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.visitors_value;
      TextView visitorsValue = ViewBindings.findChildViewById(rootView, id);
      if (visitorsValue == null) {
        break missingId;
      }

      // Reached only after all four views were found; the LinearLayout cast can still fail if the
      // root is of another type.
      return new CellAnswerGamestatisticsSliderBinding((LinearLayout) rootView, homeValue, label,
          seekBar, visitorsValue);
    }
    // Looks up the readable name of the missing id, giving a message such as one ending in
    // "id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
