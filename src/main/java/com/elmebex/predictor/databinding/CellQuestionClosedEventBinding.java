/*
 * Binds the views of the cell_question_closed_event layout to final typed fields that are filled
 * once and read directly by callers. Both inflate overloads end in bind, and bind can also be
 * handed a view tree built elsewhere. bind looks up ten required child views, including the
 * answers switch layout, its two buttons and the points text, and it stops at the first one that
 * is absent. It then throws instead of returning a partly filled binding. The root LinearLayout is
 * held privately and returned by getRoot.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellQuestionClosedEventBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast to LinearLayout; a root of any other type makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCorrectAnswers;

  @NonNull
  public final AppCompatButton buttonMyAnswers;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final AppCompatImageView imagePredictor;

  @NonNull
  public final LinearLayout layoutAnswersSwitch;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView question;

  @NonNull
  public final AppCompatImageView questionBackground;

  @NonNull
  public final TextView textView4;

  /**
   * Only reachable through bind, after each view has been found, which is why every field can
   * carry NonNull.
   */
  private CellQuestionClosedEventBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCorrectAnswers, @NonNull AppCompatButton buttonMyAnswers,
      @NonNull TextView explanation, @NonNull AppCompatImageView imagePredictor,
      @NonNull LinearLayout layoutAnswersSwitch, @NonNull ImageView lock, @NonNull TextView points,
      @NonNull TextView question, @NonNull AppCompatImageView questionBackground,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.buttonCorrectAnswers = buttonCorrectAnswers;
    this.buttonMyAnswers = buttonMyAnswers;
    this.explanation = explanation;
    this.imagePredictor = imagePredictor;
    this.layoutAnswersSwitch = layoutAnswersSwitch;
    this.lock = lock;
    this.points = points;
    this.question = question;
    this.questionBackground = questionBackground;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuestionClosedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the caller then
    // owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuestionClosedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind below receives the right view whether or not it is attached.
    View root = inflater.inflate(R.layout.cell_question_closed_event, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is then called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuestionClosedEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before searching, so breaking out of this block leaves id
    // naming the view that failed; views are checked in the listed order.
    missingId: {
      id = R.id.button_correct_answers;
      AppCompatButton buttonCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (buttonCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.button_my_answers;
      AppCompatButton buttonMyAnswers = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyAnswers == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.image_predictor;
      AppCompatImageView imagePredictor = ViewBindings.findChildViewById(rootView, id);
      if (imagePredictor == null) {
        break missingId;
      }

      id = R.id.layout_answers_switch;
      LinearLayout layoutAnswersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswersSwitch == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_background;
      AppCompatImageView questionBackground = ViewBindings.findChildViewById(rootView, id);
      if (questionBackground == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new CellQuestionClosedEventBinding((LinearLayout) rootView, buttonCorrectAnswers,
          buttonMyAnswers, explanation, imagePredictor, layoutAnswersSwitch, lock, points, question,
          questionBackground, textView4);
    }
    // The resource name, for example of the form package:id/entry, is used in the message because
    // the raw integer ID is not readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
