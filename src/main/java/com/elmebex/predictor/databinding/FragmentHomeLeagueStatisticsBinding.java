/*
 * Turns the league statistics layout into a typed holder of its views. inflate builds the view
 * tree and hands it to bind, which looks up each listed view by ID and passes them all to the
 * private constructor, so an instance exists only once every required view has been found. Callers
 * then reach the views through public final fields and getRoot, which returns the ScrollView that
 * bind received. Three dividers may be null because bind does not require them; every other field
 * is non-null. When a required view is absent, bind throws a NullPointerException naming the first
 * one it failed to find, so a partly filled holder is never returned.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.elmebex.predictor.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps the same view
 * references for its whole life.
 */
public final class FragmentHomeLeagueStatisticsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view given to bind, so it is an ancestor
   * of each view stored in the other fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonCircle;

  @NonNull
  public final TextView buttonModifyImage;

  @NonNull
  public final ImageButton buttonRemoveImage;

  @NonNull
  public final ImageButton buttonSquare;

  /**
   * The chart type comes from the charting library imported above; bind requires it like the text
   * views, so a layout without a view of this ID fails binding.
   */
  @NonNull
  public final HorizontalBarChart chart;

  @NonNull
  public final TextView descriptionHomeLeaguesLeaderboard;

  @NonNull
  public final View divider16;

  /**
   * May be null: bind fetches it without a null check, so code using it must test for null first,
   * unlike divider16, which is required.
   */
  @Nullable
  public final View divider17;

  /**
   * May be null for the same reason as divider17.
   */
  @Nullable
  public final View divider18;

  /**
   * May be null for the same reason as divider17.
   */
  @Nullable
  public final View divider19;

  @NonNull
  public final ImageView homeLeagueImage;

  @NonNull
  public final ImageView imageAvatars;

  @NonNull
  public final TextView labelNoEventsPlayed;

  @NonNull
  public final LinearLayout layoutAverages;

  @NonNull
  public final LinearLayout layoutGraphEventDetail;

  @NonNull
  public final LinearLayout layoutModifyShape;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleGraphEventAveragePoints;

  @NonNull
  public final TextView tvActivePredictor;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvCreationDateTitle;

  @NonNull
  public final TextView tvEventsPlayed;

  @NonNull
  public final TextView tvEventsPlayedTitle;

  @NonNull
  public final TextView tvGraphDescription;

  @NonNull
  public final TextView tvGraphEventAveragePoints;

  @NonNull
  public final TextView tvGraphEventDate;

  @NonNull
  public final TextView tvGraphEventTitle;

  @NonNull
  public final TextView tvHigherAverage;

  @NonNull
  public final TextView tvHigherAverageDate;

  @NonNull
  public final TextView tvHigherAverageEventTitle;

  @NonNull
  public final TextView tvHigherAverageTitle;

  @NonNull
  public final TextView tvLowerAverage;

  @NonNull
  public final TextView tvLowerAverageDate;

  @NonNull
  public final TextView tvLowerAverageEventTitle;

  @NonNull
  public final TextView tvLowerAverageTitle;

  @NonNull
  public final TextView tvPlayers;

  @NonNull
  public final TextView tvPlayersTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView tvTotalPointsTitle;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it. Many
   * parameters share the TextView type, so swapping two arguments in the call inside bind would
   * still compile but store the wrong views.
   */
  private FragmentHomeLeagueStatisticsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonCircle, @NonNull TextView buttonModifyImage,
      @NonNull ImageButton buttonRemoveImage, @NonNull ImageButton buttonSquare,
      @NonNull HorizontalBarChart chart, @NonNull TextView descriptionHomeLeaguesLeaderboard,
      @NonNull View divider16, @Nullable View divider17, @Nullable View divider18,
      @Nullable View divider19, @NonNull ImageView homeLeagueImage, @NonNull ImageView imageAvatars,
      @NonNull TextView labelNoEventsPlayed, @NonNull LinearLayout layoutAverages,
      @NonNull LinearLayout layoutGraphEventDetail, @NonNull LinearLayout layoutModifyShape,
      @NonNull TextView title, @NonNull TextView titleGraphEventAveragePoints,
      @NonNull TextView tvActivePredictor, @NonNull TextView tvAverage,
      @NonNull TextView tvAverageTitle, @NonNull TextView tvChartTitle,
      @NonNull TextView tvCreationDate, @NonNull TextView tvCreationDateTitle,
      @NonNull TextView tvEventsPlayed, @NonNull TextView tvEventsPlayedTitle,
      @NonNull TextView tvGraphDescription, @NonNull TextView tvGraphEventAveragePoints,
      @NonNull TextView tvGraphEventDate, @NonNull TextView tvGraphEventTitle,
      @NonNull TextView tvHigherAverage, @NonNull TextView tvHigherAverageDate,
      @NonNull TextView tvHigherAverageEventTitle, @NonNull TextView tvHigherAverageTitle,
      @NonNull TextView tvLowerAverage, @NonNull TextView tvLowerAverageDate,
      @NonNull TextView tvLowerAverageEventTitle, @NonNull TextView tvLowerAverageTitle,
      @NonNull TextView tvPlayers, @NonNull TextView tvPlayersTitle, @NonNull TextView tvPosition,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvTotalPoints,
      @NonNull TextView tvTotalPointsTitle) {
    // Plain assignment with no checks; the non-null guarantee for the NonNull fields rests
    // entirely on bind having tested each required view before calling here.
    this.rootView = rootView;
    this.buttonCircle = buttonCircle;
    this.buttonModifyImage = buttonModifyImage;
    this.buttonRemoveImage = buttonRemoveImage;
    this.buttonSquare = buttonSquare;
    this.chart = chart;
    this.descriptionHomeLeaguesLeaderboard = descriptionHomeLeaguesLeaderboard;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.divider18 = divider18;
    this.divider19 = divider19;
    this.homeLeagueImage = homeLeagueImage;
    this.imageAvatars = imageAvatars;
    this.labelNoEventsPlayed = labelNoEventsPlayed;
    this.layoutAverages = layoutAverages;
    this.layoutGraphEventDetail = layoutGraphEventDetail;
    this.layoutModifyShape = layoutModifyShape;
    this.title = title;
    this.titleGraphEventAveragePoints = titleGraphEventAveragePoints;
    this.tvActivePredictor = tvActivePredictor;
    this.tvAverage = tvAverage;
    this.tvAverageTitle = tvAverageTitle;
    this.tvChartTitle = tvChartTitle;
    this.tvCreationDate = tvCreationDate;
    this.tvCreationDateTitle = tvCreationDateTitle;
    this.tvEventsPlayed = tvEventsPlayed;
    this.tvEventsPlayedTitle = tvEventsPlayedTitle;
    this.tvGraphDescription = tvGraphDescription;
    this.tvGraphEventAveragePoints = tvGraphEventAveragePoints;
    this.tvGraphEventDate = tvGraphEventDate;
    this.tvGraphEventTitle = tvGraphEventTitle;
    this.tvHigherAverage = tvHigherAverage;
    this.tvHigherAverageDate = tvHigherAverageDate;
    this.tvHigherAverageEventTitle = tvHigherAverageEventTitle;
    this.tvHigherAverageTitle = tvHigherAverageTitle;
    this.tvLowerAverage = tvLowerAverage;
    this.tvLowerAverageDate = tvLowerAverageDate;
    this.tvLowerAverageEventTitle = tvLowerAverageEventTitle;
    this.tvLowerAverageTitle = tvLowerAverageTitle;
    this.tvPlayers = tvPlayers;
    this.tvPlayersTitle = tvPlayersTitle;
    this.tvPosition = tvPosition;
    this.tvPositionTitle = tvPositionTitle;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTotalPointsTitle = tvTotalPointsTitle;
  }

  /**
   * Returns the same object bind was given, typed as ScrollView rather than View, so callers need
   * no cast to use scrolling methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to create layout parameters for
   * the root; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static FragmentHomeLeagueStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly
   * below.
   */
  @NonNull
  public static FragmentHomeLeagueStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it, because
    // inflating with attach set returns the parent instead of the layout's root. Passing parent
    // still lets the inflater build layout parameters suited to that container, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_home_league_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups cover only this layout's own
    // views.
    return bind(root);
  }

  /**
   * Can wrap a view inflated elsewhere; rootView must be a ScrollView, or the cast at the return
   * throws ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static FragmentHomeLeagueStatisticsBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed required lookup leaves this block through break, skipping the return, so the
    // code after the block runs only when a view is missing, and id still holds that view's ID.
    // Example: if button_circle is found but button_modify_image is not, id equals
    // R.id.button_modify_image at the break and no later view is searched.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the exception names
      // only the first of them here.
      id = R.id.button_circle;
      // ViewBindings.findChildViewById returns null when no view under rootView has this ID; the
      // null check turns that mismatch into the exception below instead of a NonNull field holding
      // null.
      ImageButton buttonCircle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCircle == null) {
        break missingId;
      }

      id = R.id.button_modify_image;
      // Declared as TextView, so any TextView subclass with this ID, a Button included, is
      // accepted.
      TextView buttonModifyImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonModifyImage == null) {
        break missingId;
      }

      id = R.id.button_remove_image;
      ImageButton buttonRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveImage == null) {
        break missingId;
      }

      id = R.id.button_square;
      ImageButton buttonSquare = ViewBindings.findChildViewById(rootView, id);
      if (buttonSquare == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // HorizontalBarChart or a subclass throws ClassCastException instead of being reported as
      // missing.
      HorizontalBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.description_home_leagues_leaderboard;
      TextView descriptionHomeLeaguesLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHomeLeaguesLeaderboard == null) {
        break missingId;
      }

      // Unlike the three dividers after it, divider16 is required and stops the bind when absent.
      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      // These dividers are optional and may be absent from the layout.
      View divider17 = ViewBindings.findChildViewById(rootView, R.id.divider17);

      // Looked up by ID directly without touching id, because a miss here never leads to the error
      // message.
      View divider18 = ViewBindings.findChildViewById(rootView, R.id.divider18);

      View divider19 = ViewBindings.findChildViewById(rootView, R.id.divider19);

      // id is reassigned before the next required check, so the optional lookups above never
      // change which ID would be reported.
      id = R.id.home_league_image;
      ImageView homeLeagueImage = ViewBindings.findChildViewById(rootView, id);
      if (homeLeagueImage == null) {
        break missingId;
      }

      id = R.id.image_avatars;
      ImageView imageAvatars = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatars == null) {
        break missingId;
      }

      id = R.id.label_no_events_played;
      TextView labelNoEventsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (labelNoEventsPlayed == null) {
        break missingId;
      }

      id = R.id.layout_averages;
      // A view with this ID that is not a LinearLayout throws ClassCastException at this
      // assignment rather than being treated as missing.
      LinearLayout layoutAverages = ViewBindings.findChildViewById(rootView, id);
      if (layoutAverages == null) {
        break missingId;
      }

      id = R.id.layout_graph_event_detail;
      LinearLayout layoutGraphEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphEventDetail == null) {
        break missingId;
      }

      id = R.id.layout_modify_shape;
      LinearLayout layoutModifyShape = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifyShape == null) {
        break missingId;
      }

      id = R.id.title;
      // If more than one view under rootView has this ID, the lookup returns the first one it
      // meets while walking the children in order.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_graph_event_average_points;
      TextView titleGraphEventAveragePoints = ViewBindings.findChildViewById(rootView, id);
      if (titleGraphEventAveragePoints == null) {
        break missingId;
      }

      id = R.id.tv_active_predictor;
      TextView tvActivePredictor = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePredictor == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_average_title;
      TextView tvAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_creation_date;
      TextView tvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tv_creation_date_title;
      TextView tvCreationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_events_played;
      TextView tvEventsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsPlayed == null) {
        break missingId;
      }

      id = R.id.tv_events_played_title;
      TextView tvEventsPlayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsPlayedTitle == null) {
        break missingId;
      }

      id = R.id.tv_graph_description;
      TextView tvGraphDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphDescription == null) {
        break missingId;
      }

      id = R.id.tv_graph_event_average_points;
      TextView tvGraphEventAveragePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphEventAveragePoints == null) {
        break missingId;
      }

      id = R.id.tv_graph_event_date;
      TextView tvGraphEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphEventDate == null) {
        break missingId;
      }

      id = R.id.tv_graph_event_title;
      TextView tvGraphEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_higher_average;
      TextView tvHigherAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvHigherAverage == null) {
        break missingId;
      }

      id = R.id.tv_higher_average_date;
      TextView tvHigherAverageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHigherAverageDate == null) {
        break missingId;
      }

      id = R.id.tv_higher_average_event_title;
      TextView tvHigherAverageEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHigherAverageEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_higher_average_title;
      TextView tvHigherAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHigherAverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_lower_average;
      TextView tvLowerAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerAverage == null) {
        break missingId;
      }

      id = R.id.tv_lower_average_date;
      TextView tvLowerAverageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerAverageDate == null) {
        break missingId;
      }

      id = R.id.tv_lower_average_event_title;
      TextView tvLowerAverageEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerAverageEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_lower_average_title;
      TextView tvLowerAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerAverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_players;
      TextView tvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayers == null) {
        break missingId;
      }

      id = R.id.tv_players_title;
      TextView tvPlayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayersTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.tv_total_points_title;
      // The last required check; once it passes, control falls through to the return and the block
      // is never left through break.
      TextView tvTotalPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointsTitle == null) {
        break missingId;
      }

      // All required lookups passed, so the root is cast and passed with the views in the
      // constructor's parameter order; a root of another type throws ClassCastException here.
      return new FragmentHomeLeagueStatisticsBinding((ScrollView) rootView, buttonCircle,
          buttonModifyImage, buttonRemoveImage, buttonSquare, chart,
          descriptionHomeLeaguesLeaderboard, divider16, divider17, divider18, divider19,
          homeLeagueImage, imageAvatars, labelNoEventsPlayed, layoutAverages, layoutGraphEventDetail,
          layoutModifyShape, title, titleGraphEventAveragePoints, tvActivePredictor, tvAverage,
          tvAverageTitle, tvChartTitle, tvCreationDate, tvCreationDateTitle, tvEventsPlayed,
          tvEventsPlayedTitle, tvGraphDescription, tvGraphEventAveragePoints, tvGraphEventDate,
          tvGraphEventTitle, tvHigherAverage, tvHigherAverageDate, tvHigherAverageEventTitle,
          tvHigherAverageTitle, tvLowerAverage, tvLowerAverageDate, tvLowerAverageEventTitle,
          tvLowerAverageTitle, tvPlayers, tvPlayersTitle, tvPosition, tvPositionTitle, tvTotalPoints,
          tvTotalPointsTitle);
    }
    // The failing ID is turned into its full resource name for the message, in the form
    // "com.elmebex.predictor:id/button_circle".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through one of the breaks, so the message names exactly one view, the first
    // required one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
