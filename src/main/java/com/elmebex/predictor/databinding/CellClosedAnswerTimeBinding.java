/*
 * Holds direct references to the root LinearLayout of R.layout.cell_closed_answer_time and to 31
 * views inside it. They form two parallel groups named "correct" and "your", each with four value
 * fields, four labels, four layouts and three dot views, plus one view named
 * editTextTextPersonName2. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind alone when they already hold an inflated view. bind looks
 * up each child by id in a fixed order and builds the binding through the private constructor only
 * after every lookup has succeeded.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elmebex.predictor.R;

/**
 * Every reference is final and assigned once, so an instance stays tied to the single view tree it
 * was bound to; binding another inflated copy of the layout yields a separate instance.
 */
public final class CellClosedAnswerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * correctValueField1 to 4 are TextInputEditText, like yourValueField1 to 4, while the dot and
   * label views are plain TextView; bind enforces these types when it assigns each lookup.
   */
  @NonNull
  public final TextInputEditText correctValueField1;

  @NonNull
  public final TextInputEditText correctValueField2;

  @NonNull
  public final TextInputEditText correctValueField3;

  @NonNull
  public final TextInputEditText correctValueField4;

  @NonNull
  public final TextView dotCorrectField1;

  @NonNull
  public final TextView dotCorrectField2;

  @NonNull
  public final TextView dotCorrectField3;

  @NonNull
  public final TextView dotYourField1;

  @NonNull
  public final TextView dotYourField2;

  @NonNull
  public final TextView dotYourField3;

  @NonNull
  public final TextView editTextTextPersonName2;

  @NonNull
  public final TextView labelCorrectField1;

  @NonNull
  public final TextView labelCorrectField2;

  @NonNull
  public final TextView labelCorrectField3;

  @NonNull
  public final TextView labelCorrectField4;

  @NonNull
  public final TextView labelYourField1;

  @NonNull
  public final TextView labelYourField2;

  @NonNull
  public final TextView labelYourField3;

  @NonNull
  public final TextView labelYourField4;

  @NonNull
  public final LinearLayout layoutCorrectField1;

  @NonNull
  public final LinearLayout layoutCorrectField2;

  @NonNull
  public final LinearLayout layoutCorrectField3;

  @NonNull
  public final LinearLayout layoutCorrectField4;

  @NonNull
  public final LinearLayout layoutYourField1;

  @NonNull
  public final LinearLayout layoutYourField2;

  @NonNull
  public final LinearLayout layoutYourField3;

  @NonNull
  public final LinearLayout layoutYourField4;

  @NonNull
  public final TextInputEditText yourValueField1;

  @NonNull
  public final TextInputEditText yourValueField2;

  @NonNull
  public final TextInputEditText yourValueField3;

  @NonNull
  public final TextInputEditText yourValueField4;

  /**
   * Private, so bind is the only caller; it receives the root and the 31 children in field
   * declaration order and stores each reference unchanged.
   */
  private CellClosedAnswerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText correctValueField1, @NonNull TextInputEditText correctValueField2,
      @NonNull TextInputEditText correctValueField3, @NonNull TextInputEditText correctValueField4,
      @NonNull TextView dotCorrectField1, @NonNull TextView dotCorrectField2,
      @NonNull TextView dotCorrectField3, @NonNull TextView dotYourField1,
      @NonNull TextView dotYourField2, @NonNull TextView dotYourField3,
      @NonNull TextView editTextTextPersonName2, @NonNull TextView labelCorrectField1,
      @NonNull TextView labelCorrectField2, @NonNull TextView labelCorrectField3,
      @NonNull TextView labelCorrectField4, @NonNull TextView labelYourField1,
      @NonNull TextView labelYourField2, @NonNull TextView labelYourField3,
      @NonNull TextView labelYourField4, @NonNull LinearLayout layoutCorrectField1,
      @NonNull LinearLayout layoutCorrectField2, @NonNull LinearLayout layoutCorrectField3,
      @NonNull LinearLayout layoutCorrectField4, @NonNull LinearLayout layoutYourField1,
      @NonNull LinearLayout layoutYourField2, @NonNull LinearLayout layoutYourField3,
      @NonNull LinearLayout layoutYourField4, @NonNull TextInputEditText yourValueField1,
      @NonNull TextInputEditText yourValueField2, @NonNull TextInputEditText yourValueField3,
      @NonNull TextInputEditText yourValueField4) {
    this.rootView = rootView;
    this.correctValueField1 = correctValueField1;
    this.correctValueField2 = correctValueField2;
    this.correctValueField3 = correctValueField3;
    this.correctValueField4 = correctValueField4;
    this.dotCorrectField1 = dotCorrectField1;
    this.dotCorrectField2 = dotCorrectField2;
    this.dotCorrectField3 = dotCorrectField3;
    this.dotYourField1 = dotYourField1;
    this.dotYourField2 = dotYourField2;
    this.dotYourField3 = dotYourField3;
    this.editTextTextPersonName2 = editTextTextPersonName2;
    this.labelCorrectField1 = labelCorrectField1;
    this.labelCorrectField2 = labelCorrectField2;
    this.labelCorrectField3 = labelCorrectField3;
    this.labelCorrectField4 = labelCorrectField4;
    this.labelYourField1 = labelYourField1;
    this.labelYourField2 = labelYourField2;
    this.labelYourField3 = labelYourField3;
    this.labelYourField4 = labelYourField4;
    this.layoutCorrectField1 = layoutCorrectField1;
    this.layoutCorrectField2 = layoutCorrectField2;
    this.layoutCorrectField3 = layoutCorrectField3;
    this.layoutCorrectField4 = layoutCorrectField4;
    this.layoutYourField1 = layoutYourField1;
    this.layoutYourField2 = layoutYourField2;
    this.layoutYourField3 = layoutYourField3;
    this.layoutYourField4 = layoutYourField4;
    this.yourValueField1 = yourValueField1;
    this.yourValueField2 = yourValueField2;
    this.yourValueField3 = yourValueField3;
    this.yourValueField4 = yourValueField4;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed as LinearLayout rather than View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static CellClosedAnswerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static CellClosedAnswerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: a parent still lets the root take layout
    // params from it, while attaching here would make inflate return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.cell_closed_answer_time, parent, false);
    // Attaching by hand after inflation means the view added to parent is the same root that bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is missing, the exception from bind surfaces here after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as the root from inflate above; when
   * several ids are absent, only the first in check order is reported.
   */
  @NonNull
  public static CellClosedAnswerTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before the null check, so a break tells the code after the
    // block which lookup failed without any extra flag; falling through to the return means all 31
    // lookups found a view.
    missingId: {
      // findChildViewById is generic, so the assignment casts the found view to the declared type;
      // a view under this id that is not a TextInputEditText throws ClassCastException here
      // instead of being reported as missing.
      id = R.id.correct_value_field1;
      TextInputEditText correctValueField1 = ViewBindings.findChildViewById(rootView, id);
      if (correctValueField1 == null) {
        break missingId;
      }

      id = R.id.correct_value_field2;
      TextInputEditText correctValueField2 = ViewBindings.findChildViewById(rootView, id);
      if (correctValueField2 == null) {
        break missingId;
      }

      id = R.id.correct_value_field3;
      TextInputEditText correctValueField3 = ViewBindings.findChildViewById(rootView, id);
      if (correctValueField3 == null) {
        break missingId;
      }

      // The id looked up is correct__value_field4, spelled with two underscores unlike the other
      // correct_value_field ids, so the layout id must keep that exact spelling for
      // correctValueField4 to be found.
      id = R.id.correct__value_field4;
      TextInputEditText correctValueField4 = ViewBindings.findChildViewById(rootView, id);
      if (correctValueField4 == null) {
        break missingId;
      }

      id = R.id.dot_correct_field1;
      TextView dotCorrectField1 = ViewBindings.findChildViewById(rootView, id);
      if (dotCorrectField1 == null) {
        break missingId;
      }

      id = R.id.dot_correct_field2;
      TextView dotCorrectField2 = ViewBindings.findChildViewById(rootView, id);
      if (dotCorrectField2 == null) {
        break missingId;
      }

      id = R.id.dot_correct_field3;
      TextView dotCorrectField3 = ViewBindings.findChildViewById(rootView, id);
      if (dotCorrectField3 == null) {
        break missingId;
      }

      id = R.id.dot_your_field1;
      TextView dotYourField1 = ViewBindings.findChildViewById(rootView, id);
      if (dotYourField1 == null) {
        break missingId;
      }

      id = R.id.dot_your_field2;
      TextView dotYourField2 = ViewBindings.findChildViewById(rootView, id);
      if (dotYourField2 == null) {
        break missingId;
      }

      id = R.id.dot_your_field3;
      TextView dotYourField3 = ViewBindings.findChildViewById(rootView, id);
      if (dotYourField3 == null) {
        break missingId;
      }

      // Bound as TextView, so any view under this id that is a TextView or a subclass of it is
      // accepted.
      id = R.id.editTextTextPersonName2;
      TextView editTextTextPersonName2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName2 == null) {
        break missingId;
      }

      id = R.id.label_correct_field1;
      TextView labelCorrectField1 = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrectField1 == null) {
        break missingId;
      }

      id = R.id.label_correct_field2;
      TextView labelCorrectField2 = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrectField2 == null) {
        break missingId;
      }

      id = R.id.label_correct_field3;
      TextView labelCorrectField3 = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrectField3 == null) {
        break missingId;
      }

      id = R.id.label_correct_field4;
      TextView labelCorrectField4 = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrectField4 == null) {
        break missingId;
      }

      id = R.id.label_your_field1;
      TextView labelYourField1 = ViewBindings.findChildViewById(rootView, id);
      if (labelYourField1 == null) {
        break missingId;
      }

      id = R.id.label_your_field2;
      TextView labelYourField2 = ViewBindings.findChildViewById(rootView, id);
      if (labelYourField2 == null) {
        break missingId;
      }

      id = R.id.label_your_field3;
      TextView labelYourField3 = ViewBindings.findChildViewById(rootView, id);
      if (labelYourField3 == null) {
        break missingId;
      }

      id = R.id.label_your_field4;
      TextView labelYourField4 = ViewBindings.findChildViewById(rootView, id);
      if (labelYourField4 == null) {
        break missingId;
      }

      id = R.id.layout_correct_field1;
      LinearLayout layoutCorrectField1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectField1 == null) {
        break missingId;
      }

      id = R.id.layout_correct_field2;
      LinearLayout layoutCorrectField2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectField2 == null) {
        break missingId;
      }

      id = R.id.layout_correct_field3;
      LinearLayout layoutCorrectField3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectField3 == null) {
        break missingId;
      }

      id = R.id.layout_correct_field4;
      LinearLayout layoutCorrectField4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectField4 == null) {
        break missingId;
      }

      id = R.id.layout_your_field1;
      LinearLayout layoutYourField1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourField1 == null) {
        break missingId;
      }

      id = R.id.layout_your_field2;
      LinearLayout layoutYourField2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourField2 == null) {
        break missingId;
      }

      id = R.id.layout_your_field3;
      LinearLayout layoutYourField3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourField3 == null) {
        break missingId;
      }

      id = R.id.layout_your_field4;
      LinearLayout layoutYourField4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourField4 == null) {
        break missingId;
      }

      id = R.id.your_value_field1;
      TextInputEditText yourValueField1 = ViewBindings.findChildViewById(rootView, id);
      if (yourValueField1 == null) {
        break missingId;
      }

      id = R.id.your_value_field2;
      TextInputEditText yourValueField2 = ViewBindings.findChildViewById(rootView, id);
      if (yourValueField2 == null) {
        break missingId;
      }

      id = R.id.your_value_field3;
      TextInputEditText yourValueField3 = ViewBindings.findChildViewById(rootView, id);
      if (yourValueField3 == null) {
        break missingId;
      }

      id = R.id.your_value_field4;
      TextInputEditText yourValueField4 = ViewBindings.findChildViewById(rootView, id);
      if (yourValueField4 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a layout whose root is some other ViewGroup
      // throws ClassCastException even though every child was found; arguments follow the
      // constructor's parameter order.
      return new CellClosedAnswerTimeBinding((LinearLayout) rootView, correctValueField1,
          correctValueField2, correctValueField3, correctValueField4, dotCorrectField1,
          dotCorrectField2, dotCorrectField3, dotYourField1, dotYourField2, dotYourField3,
          editTextTextPersonName2, labelCorrectField1, labelCorrectField2, labelCorrectField3,
          labelCorrectField4, labelYourField1, labelYourField2, labelYourField3, labelYourField4,
          layoutCorrectField1, layoutCorrectField2, layoutCorrectField3, layoutCorrectField4,
          layoutYourField1, layoutYourField2, layoutYourField3, layoutYourField4, yourValueField1,
          yourValueField2, yourValueField3, yourValueField4);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so with dot_your_field2 absent and all earlier ids present, the message
    // ends in id/dot_your_field2.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance, and the layout must define all 31 ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
