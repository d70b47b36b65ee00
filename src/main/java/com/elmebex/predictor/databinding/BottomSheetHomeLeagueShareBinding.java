/*
 * Inflates the bottom_sheet_home_league_share layout, or wraps a view already inflated from it,
 * and holds typed references to its root LinearLayout and six child views. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed order and throws on the first one that is
 * absent, so every public field is non-null once an instance exists.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class BottomSheetHomeLeagueShareBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageButton buttonShareCode;

  @NonNull
  public final TextView codHomeLeague;

  @NonNull
  public final ImageView codiceHomeLeagueImage;

  @NonNull
  public final TextView codiceHomeLeagueText;

  @NonNull
  public final ProgressBar progressCircular;

  private BottomSheetHomeLeagueShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ImageButton buttonShareCode,
      @NonNull TextView codHomeLeague, @NonNull ImageView codiceHomeLeagueImage,
      @NonNull TextView codiceHomeLeagueText, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShareCode = buttonShareCode;
    this.codHomeLeague = codHomeLeague;
    this.codiceHomeLeagueImage = codiceHomeLeagueImage;
    this.codiceHomeLeagueText = codiceHomeLeagueText;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHomeLeagueShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout_ attributes until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHomeLeagueShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by addView afterwards, so a given parent
    // only supplies layout parameters; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_home_league_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHomeLeagueShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the first child
    // not found; only that first missing view is reported.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_share_code;
      ImageButton buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.cod_home_league;
      TextView codHomeLeague = ViewBindings.findChildViewById(rootView, id);
      if (codHomeLeague == null) {
        break missingId;
      }

      id = R.id.codice_home_league_image;
      ImageView codiceHomeLeagueImage = ViewBindings.findChildViewById(rootView, id);
      if (codiceHomeLeagueImage == null) {
        break missingId;
      }

      id = R.id.codice_home_league_text;
      TextView codiceHomeLeagueText = ViewBindings.findChildViewById(rootView, id);
      if (codiceHomeLeagueText == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BottomSheetHomeLeagueShareBinding((LinearLayout) rootView, buttonClose,
          buttonShareCode, codHomeLeague, codiceHomeLeagueImage, codiceHomeLeagueText,
          progressCircular);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
