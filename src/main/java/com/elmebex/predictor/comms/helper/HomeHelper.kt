/*
 * Keeps the home screen's events, leaderboards, objectives and profile reminders in a process-wide
 * singleton. The three fetch methods delegate to other helpers, store the returned list and then
 * pass only the error back, so callers read the internal fields once the callback fires.
 * getReminders instead builds its list synchronously from the current user's completion flags.
 */
package com.elmebex.predictor.comms.helper

import com.elmebex.predictor.adapter.ProfileReminder
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.Objective
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.comms.model.REQUEST_MODE_OBJ

object HomeHelper {
    val TAG = "HomeHelper"

    internal var events: List<Event> = emptyList()
    internal var leaderboards: List<Leaderboard> = emptyList()
    internal var objectives: List<Objective> = emptyList()
    internal var reminders: ArrayList<ProfileReminder> = arrayListOf()

    fun getHomeEvents(callback: (ResponseError?) -> Unit) {
        // The cached list is overwritten even when the error is non-null, so it reflects the
        // latest attempt rather than the latest success.
        EventHelper.getEvents(REQUEST_MODE.Home) { list, error ->
            events = list
            callback(error)
        }
    }

    fun getHomeLeaderboards(callback: (ResponseError?) -> Unit) {
        LeaderboardsHelper.getLeaderboards { list, error ->
            leaderboards = list
            callback(error)
        }
    }

    fun getHomeObjectives(callback: (ResponseError?) -> Unit) {
        ObjectiveHelper.getObjectives(REQUEST_MODE_OBJ.Home) { list, error ->
            this.objectives = list
            callback(error)
        }
    }

    fun getReminders(): ArrayList<ProfileReminder> {
        // The same list instance is cleared and returned on every call, so a list a caller kept
        // from an earlier call changes too.
        reminders.clear()
        // Only an explicit false adds a reminder, because a null user or null flag makes the
        // comparison false. For example, avatar_created false with all other flags true yields
        // just the Avatar entry.
        if (UserHelper.user?.progressCompletion?.email_checked == false) {
            reminders.add(ProfileReminder(type = ProfileReminder.TYPE.Email))
        }
        if (UserHelper.user?.progressCompletion?.avatar_created == false) {
            reminders.add(ProfileReminder(type = ProfileReminder.TYPE.Avatar))
        }
        if (UserHelper.user?.progressCompletion?.profile_data_completed == false) {
            reminders.add(ProfileReminder(type = ProfileReminder.TYPE.Info))
        }
        if (UserHelper.user?.progressCompletion?.profile_sport_completed == false) {
            reminders.add(ProfileReminder(type = ProfileReminder.TYPE.Sport))
        }
        if (UserHelper.user?.progressCompletion?.profile_all_time_greatest_completed == false) {
            reminders.add(ProfileReminder(type = ProfileReminder.TYPE.ATG))
        }
        return reminders
    }
}
