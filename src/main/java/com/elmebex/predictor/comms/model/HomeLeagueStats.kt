/*
 * Extends the league data with statistics read from JSON: event and predictor counts, active
 * predictors, global point totals and averages, points per event and the league's position in a
 * global home-league ranking. The basic league fields are not stored here but passed up to
 * HomeLeague, so code that handles HomeLeague can take this object as well.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

/**
 * The first thirteen parameters have no val, so they become no properties of this class and are
 * only handed to HomeLeague, id and name positionally and the rest by name. The remaining
 * parameters are val properties whose SerializedName keys map the snake_case JSON fields. The
 * class body adds nothing, so any equality or toString comes from HomeLeague or Any.
 */
class HomeLeagueStats (
    id                          : Long,
    icon                        : String?,
    shape                       : SHAPE?,
    name                        : String,
    code                        : String?,
    qrcode                      : String?,
    championship                : Championship,
    subscribed                  : Boolean,
    owner                       : Boolean,
    sponsor                     : Boolean,
    isRanked                    : Boolean,
    participants                : Int?,
    deletable                   : Boolean,
    @SerializedName("events_number")
    val eventsNumber            : Int,
    @SerializedName("predictors_number")
    val predictorsNumber        : Int,
    val avatars                 : String,
    @SerializedName("created_at")
    val createdAt               : Long,
    @SerializedName("active_predictors_number")
    val activePredictorsNumber  : Int,
    @SerializedName("global_total_points")
    val globalTotalPoints       : Long,
    @SerializedName("global_total_predictions")
    val globalTotalPredictions  : Long,
    @SerializedName("global_average_points")
    val globalAveragePoints     : Float,
    @SerializedName("global_predictors_average_points")
    val globalPredictorsAveragePoints  : Float,
    @SerializedName("events_points")
    val eventsPoints            : List<EventPoints>,
    @SerializedName("is_active_predictor")
    val isActivePredictor       : Boolean,
    @SerializedName("global_home_league_position")
    val globalHomeLeaguePosition: HomeLeaguePosition


) : HomeLeague(id, name, icon = icon, shape = shape, code = code, qrcode = qrcode, deletable = deletable, owner = owner, subscribed = subscribed, sponsor = sponsor, isRanked = isRanked, participants = participants, championship = championship) {}
