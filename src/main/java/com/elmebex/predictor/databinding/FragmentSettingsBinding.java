/*
 * Holds typed references to the views of the settings layout, whose root is a ScrollView, so
 * callers reach each view without their own lookups. Both inflate overloads build the view tree
 * and pass it to bind. Bind finds every child by id, checks that each required one exists, and
 * only then calls the private constructor. Only divider15 and leaderboardPredictorOfTheYearIcon
 * may come back null. Any other absent view makes bind throw a NullPointerException that names the
 * first missing id in lookup order. Every field is final, so the references an instance holds
 * never change after bind returns.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from bind, since
 * the constructor is private and bind is its only caller.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ScrollView there; getRoot hands it out
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View backgroundLayoutPosition;

  @NonNull
  public final AppCompatButton buttonAllTimesGreatests;

  @NonNull
  public final AppCompatButton buttonAvatar;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatButton buttonCodiceInvito;

  @NonNull
  public final AppCompatButton buttonFavorites;

  @NonNull
  public final AppCompatButton buttonInformazioniAccount;

  @NonNull
  public final AppCompatButton buttonLivelli;

  @NonNull
  public final AppCompatButton buttonMedagliere;

  @NonNull
  public final AppCompatButton buttonObiettivi;

  @NonNull
  public final AppCompatButton buttonElmebex;

  @NonNull
  public final AppCompatButton buttonProductTour;

  /**
   * Declared as Button rather than AppCompatButton like its neighbours, so any Button subclass in
   * the layout, AppCompatButton included, satisfies it.
   */
  @NonNull
  public final Button buttonPurchaseCredits;

  @NonNull
  public final AppCompatButton buttonSeasonPass;

  @NonNull
  public final AppCompatButton buttonStrumenti;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView credits;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  /**
   * May be null, because bind fetches it without a null check; test it before calling anything on
   * it.
   */
  @Nullable
  public final View divider15;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final TextView expirationLabel;

  @NonNull
  public final ImageView imagePoints;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout layoutEventStatus;

  @NonNull
  public final LinearLayout layoutTickets;

  /**
   * May be null for the same reason as divider15: bind stores whatever its lookup returns, null
   * included.
   */
  @Nullable
  public final ImageView leaderboardPredictorOfTheYearIcon;

  @NonNull
  public final TextView leaderboardPredictorOfTheYearName;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView position;

  @NonNull
  public final SwitchCompat switchNotifichePush;

  @NonNull
  public final TextView ticketCampionati;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView version;

  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull View backgroundLayoutPosition, @NonNull AppCompatButton buttonAllTimesGreatests,
      @NonNull AppCompatButton buttonAvatar, @NonNull AppCompatImageButton buttonBack,
      @NonNull AppCompatButton buttonCodiceInvito, @NonNull AppCompatButton buttonFavorites,
      @NonNull AppCompatButton buttonInformazioniAccount, @NonNull AppCompatButton buttonLivelli,
      @NonNull AppCompatButton buttonMedagliere, @NonNull AppCompatButton buttonObiettivi,
      @NonNull AppCompatButton buttonElmebex, @NonNull AppCompatButton buttonProductTour,
      @NonNull Button buttonPurchaseCredits, @NonNull AppCompatButton buttonSeasonPass,
      @NonNull AppCompatButton buttonStrumenti, @NonNull TextView coins,
      @NonNull TextView credits, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider14,
      @Nullable View divider15, @NonNull View divider17, @NonNull View divider21,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull View divider9, @NonNull TextView expirationLabel, @NonNull ImageView imagePoints,
      @NonNull ImageView imageView, @NonNull ImageView imageView11,
      @NonNull LinearLayout layoutEventStatus, @NonNull LinearLayout layoutTickets,
      @Nullable ImageView leaderboardPredictorOfTheYearIcon,
      @NonNull TextView leaderboardPredictorOfTheYearName, @NonNull TextView points,
      @NonNull TextView position, @NonNull SwitchCompat switchNotifichePush,
      @NonNull TextView ticketCampionati, @NonNull ImageView userAvatarImage,
      @NonNull TextView username, @NonNull TextView version) {
    this.rootView = rootView;
    this.backgroundLayoutPosition = backgroundLayoutPosition;
    this.buttonAllTimesGreatests = buttonAllTimesGreatests;
    this.buttonAvatar = buttonAvatar;
    this.buttonBack = buttonBack;
    this.buttonCodiceInvito = buttonCodiceInvito;
    this.buttonFavorites = buttonFavorites;
    this.buttonInformazioniAccount = buttonInformazioniAccount;
    this.buttonLivelli = buttonLivelli;
    this.buttonMedagliere = buttonMedagliere;
    this.buttonObiettivi = buttonObiettivi;
    this.buttonElmebex = buttonElmebex;
    this.buttonProductTour = buttonProductTour;
    this.buttonPurchaseCredits = buttonPurchaseCredits;
    this.buttonSeasonPass = buttonSeasonPass;
    this.buttonStrumenti = buttonStrumenti;
    this.coins = coins;
    this.credits = credits;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider17 = divider17;
    this.divider21 = divider21;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.expirationLabel = expirationLabel;
    this.imagePoints = imagePoints;
    this.imageView = imageView;
    this.imageView11 = imageView11;
    this.layoutEventStatus = layoutEventStatus;
    this.layoutTickets = layoutTickets;
    this.leaderboardPredictorOfTheYearIcon = leaderboardPredictorOfTheYearIcon;
    this.leaderboardPredictorOfTheYearName = leaderboardPredictorOfTheYearName;
    this.points = points;
    this.position = position;
    this.switchNotifichePush = switchNotifichePush;
    this.ticketCampionati = ticketCampionati;
    this.userAvatarImage = userAvatarImage;
    this.username = username;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. LayoutInflater then has no container to build
    // the root's layout params from, so use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root and not the parent it
    // would return when attaching. Passing parent still lets it supply layout params for the root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView. If it then throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // id is overwritten before each required lookup, so after a break it still holds the id of the
    // first view found missing. Example: if button_avatar is absent, the checks for
    // background_layout_position and button_all_times_greatests pass, id becomes
    // R.id.button_avatar, and the break carries that value to the throw below.
    missingId: {
      id = R.id.background_layout_position;
      // A null result means no view with this id exists under rootView. The type written for the
      // local only matters once it is narrower than View, as in the next lookup.
      View backgroundLayoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayoutPosition == null) {
        break missingId;
      }

      id = R.id.button_all_times_greatests;
      // The generic result is cast to AppCompatButton on assignment. A view of an unrelated class
      // under this id therefore fails with ClassCastException here rather than reaching the null
      // check.
      AppCompatButton buttonAllTimesGreatests = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllTimesGreatests == null) {
        break missingId;
      }

      id = R.id.button_avatar;
      AppCompatButton buttonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAvatar == null) {
        break missingId;
      }

      id = R.id.button_back;
      AppCompatImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_codice_invito;
      AppCompatButton buttonCodiceInvito = ViewBindings.findChildViewById(rootView, id);
      if (buttonCodiceInvito == null) {
        break missingId;
      }

      id = R.id.button_favorites;
      AppCompatButton buttonFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorites == null) {
        break missingId;
      }

      id = R.id.button_informazioni_account;
      AppCompatButton buttonInformazioniAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonInformazioniAccount == null) {
        break missingId;
      }

      id = R.id.button_livelli;
      AppCompatButton buttonLivelli = ViewBindings.findChildViewById(rootView, id);
      if (buttonLivelli == null) {
        break missingId;
      }

      id = R.id.button_medagliere;
      AppCompatButton buttonMedagliere = ViewBindings.findChildViewById(rootView, id);
      if (buttonMedagliere == null) {
        break missingId;
      }

      id = R.id.button_obiettivi;
      AppCompatButton buttonObiettivi = ViewBindings.findChildViewById(rootView, id);
      if (buttonObiettivi == null) {
        break missingId;
      }

      id = R.id.button_elmebex;
      AppCompatButton buttonElmebex = ViewBindings.findChildViewById(rootView, id);
      if (buttonElmebex == null) {
        break missingId;
      }

      id = R.id.button_product_tour;
      AppCompatButton buttonProductTour = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductTour == null) {
        break missingId;
      }

      id = R.id.button_purchase_credits;
      // Assigned to Button, matching the field, so this check only catches absence, not the
      // AppCompat subtype.
      Button buttonPurchaseCredits = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseCredits == null) {
        break missingId;
      }

      id = R.id.button_season_pass;
      AppCompatButton buttonSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeasonPass == null) {
        break missingId;
      }

      id = R.id.button_strumenti;
      AppCompatButton buttonStrumenti = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrumenti == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.credits;
      TextView credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      // An optional lookup: id is not updated and no check follows. A missing divider15 is stored
      // as null, and a later missing required view still reports its own id rather than this one.
      View divider15 = ViewBindings.findChildViewById(rootView, R.id.divider15);

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.expiration_label;
      TextView expirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationLabel == null) {
        break missingId;
      }

      id = R.id.image_points;
      ImageView imagePoints = ViewBindings.findChildViewById(rootView, id);
      if (imagePoints == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.layout_event_status;
      LinearLayout layoutEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventStatus == null) {
        break missingId;
      }

      id = R.id.layout_tickets;
      LinearLayout layoutTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutTickets == null) {
        break missingId;
      }

      // Optional like divider15. It leaves id at the value from the layout_tickets check, which is
      // harmless because no break can follow before id is set again.
      ImageView leaderboardPredictorOfTheYearIcon = ViewBindings.findChildViewById(rootView,
          R.id.leaderboard_predictor_of_the_year_icon);

      id = R.id.leaderboard_predictor_of_the_year_name;
      TextView leaderboardPredictorOfTheYearName = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardPredictorOfTheYearName == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.switch_notifiche_push;
      // The order of these checks decides which id is reported when several views are missing,
      // since only the first absent one is ever named.
      SwitchCompat switchNotifichePush = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifichePush == null) {
        break missingId;
      }

      id = R.id.ticket_campionati;
      TextView ticketCampionati = ViewBindings.findChildViewById(rootView, id);
      if (ticketCampionati == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version;
      // This is the last required check. Passing it means all 42 required views were found and
      // only the root cast can still fail.
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when no break fired. The ScrollView cast is where a root of another type
      // fails, after all lookups have already run.
      return new FragmentSettingsBinding((ScrollView) rootView, backgroundLayoutPosition,
          buttonAllTimesGreatests, buttonAvatar, buttonBack, buttonCodiceInvito, buttonFavorites,
          buttonInformazioniAccount, buttonLivelli, buttonMedagliere, buttonObiettivi, buttonElmebex,
          buttonProductTour, buttonPurchaseCredits, buttonSeasonPass, buttonStrumenti, coins,
          credits, divider10, divider11, divider12, divider13, divider14, divider15, divider17,
          divider21, divider6, divider7, divider8, divider9, expirationLabel, imagePoints, imageView,
          imageView11, layoutEventStatus, layoutTickets, leaderboardPredictorOfTheYearIcon,
          leaderboardPredictorOfTheYearName, points, position, switchNotifichePush, ticketCampionati,
          userAvatarImage, username, version);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as this exception, rather than as a null field read
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
