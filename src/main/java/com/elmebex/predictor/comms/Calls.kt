/*
 * Describes the backend HTTP API as a Retrofit interface: each method stands for one request, with
 * its HTTP method and path in the annotation and its arguments sent as query parameters, form
 * fields, a multipart part or a serialized body. An implementation is built at runtime from
 * Calls::class.java, as CommsHelper does. Calling a method sends nothing; it returns a Call that
 * the caller must execute or enqueue, and each Call runs only once unless cloned. Most paths embed
 * the version constant, so they change together, while the tickets and check endpoints use fixed
 * paths.
 */
package com.elmebex.predictor.comms

import com.elmebex.predictor.comms.model.AllTimesFavoritesRequest
import com.elmebex.predictor.comms.model.Avatar
import com.elmebex.predictor.comms.model.AvatarPack
import com.elmebex.predictor.comms.model.AvatarPackDetail
import com.elmebex.predictor.comms.model.AvatarRequest
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.Custom
import com.elmebex.predictor.comms.model.DeviceWrapper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.FavoritesWrapper
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.comms.model.HomeLeagueLeaderboard
import com.elmebex.predictor.comms.model.HomeLeagueRequestBody
import com.elmebex.predictor.comms.model.HomeLeagueStats
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.comms.model.Level
import com.elmebex.predictor.comms.model.MedalsLeaderboard
import com.elmebex.predictor.comms.model.Objective
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.Prize
import com.elmebex.predictor.comms.model.ResponseMessage
import com.elmebex.predictor.comms.model.SeasonPass
import com.elmebex.predictor.comms.model.SetSportRequest
import com.elmebex.predictor.comms.model.Sport
import com.elmebex.predictor.comms.model.TeamAndAthletesRequestBody
import com.elmebex.predictor.comms.model.TeamOrAthlete
import com.elmebex.predictor.comms.model.TicketsWrapper
import com.elmebex.predictor.comms.model.UploadedFileWrapper
import com.elmebex.predictor.comms.model.UsableDataCheckResponse
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.comms.model.UserEditRequest
import com.elmebex.predictor.comms.model.UserShortSignupRequest
import com.elmebex.predictor.comms.model.World
import com.elmebex.predictor.comms.model.new_.EventTemplateWrapper

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Top-level const, so it is inlined into every annotation string below at compile time, e.g. "v4"
 * turns "/api/$version/data/levels" into /api/v4/data/levels.
 */
const val version = "v4"


/**
 * Retrofit builds a proxy for this interface, so every method needs an HTTP method annotation and
 * every parameter a Retrofit annotation; a violation surfaces as an exception when that method is
 * first used.
 */
interface Calls
{
	/*
		DATA
	*/
	@GET("/api/$version/data/levels")
	fun getLevels(): Call<List<Level>>
			
	// Both ids are primitive Long and always sent; mode is nullable, and Retrofit leaves a null
	// @Query out of the URL instead of sending an empty value.
	@GET("/api/$version/data/predictor-profile")
	fun getOtherUser(
			@Query("predictor_id") userId: Long,
			@Query("id") id: Long,
			@Query("mode") mode: String?
	): Call<OtherUser>
	
	// GET and POST share this path; only the method annotation tells the server which one is
	// meant.
	@GET("/api/$version/data/sport")
	fun getSports(): Call<Array<Sport>>
	
	// The whole SetSportRequest is serialized as the request body, and the response is decoded
	// into the same Array shape as getSports.
	@POST("/api/$version/data/sport")
	fun setSports(@Body sports: SetSportRequest): Call<Array<Sport>>
	
	// The id goes out as a query parameter, e.g. sportId 3 gives
	// /api/v4/data/teams-athletes?sport=3.
	@GET("/api/$version/data/teams-athletes")
	fun getTeamsAndAthletesList(
			@Query("sport") sportId: Long
	): Call<MutableList<TeamOrAthlete>>
	
	// Returns the raw ResponseBody without conversion; a caller that reads it from a successful
	// response must close it to release the connection.
	@POST("/api/$version/data/favorites")
	fun setTeamsAndAthletesList(
			@Body teamsAndAthletes: TeamAndAthletesRequestBody
	): Call<ResponseBody>
	
	@POST("/api/$version/data/custom-favorites")
	fun saveAllTimesFavorites(
			@Body request: AllTimesFavoritesRequest
	): Call<Array<Custom>>
	
	@GET("/api/$version/data/my-favorites")
	fun getMyFavorites(): Call<FavoritesWrapper>
	
	/*
		USER
	*/
	@POST("/api/$version/auth/register")
	fun registerUser(
			@Body request: UserShortSignupRequest
	): Call<User>
	
	// Credentials go in the serialized LoginRequest body rather than as form fields or query
	// parameters, so they never appear in the URL.
	@POST("/api/$version/auth/login")
	fun login(
			@Body credentials: LoginRequest
	): Call<User>
	
	@POST("/api/$version/user/edit")
	fun editUserInfo(
			@Body request: UserEditRequest
	): Call<User>
	
	// Sent as an application/x-www-form-urlencoded body; Retrofit requires at least one @Field on
	// such a method, and a null username is left out of the form.
	@FormUrlEncoded
	@POST("/api/$version/auth/forgot-password")
	fun forgotPassword(
			@Field("username") user: String?
	): Call<ResponseMessage>
	
	// Raw ResponseBody again, so the caller closes it after reading.
	@POST("/api/$version/user/device/device-registration")
	fun registerDevice(
			@Body wrapper: DeviceWrapper
	): Call<ResponseBody>
	
	/**
	 * Delete the registered user
	 */
	@DELETE("/api/$version/user/delete-user")
	fun deleteUser(): Call<ResponseMessage>

	@FormUrlEncoded
	@POST("/api/$version/user/change-email")
	fun editUserEmail(
			@Field("new_email") newEmail: String?
	): Call<User>

	// Both passwords travel as form fields in the body; either one passed as null is omitted from
	// the form.
	@FormUrlEncoded
	@POST("/api/$version/user/change-password")
	fun changePassword(
			@Field("old_password") oldPassword: String?,
			@Field("new_password") newPassword: String?
	): Call<User>

	@FormUrlEncoded
	@POST("/api/$version/user/use-invitation-code")
	fun useInvitationCode(
			@Field("invitation_code") invitationCode: String?
	): Call<User>
	
	/*
		FILES
	*/
	@Multipart
	@POST("/api/$version/_uploader/files/upload")
	fun uploadFile(@Part file: MultipartBody.Part): Call<UploadedFileWrapper>

	// The {file_id} placeholder is replaced by the id, e.g. 42 gives /api/v4/files/delete/42; the
	// name inside @Path must match the placeholder exactly.
	@DELETE("/api/$version/files/delete/{file_id}")
	fun deleteFile(@Path("file_id") uploadedFileId: Long): Call<ResponseMessage>

	/*
		GAME
	*/
	@GET("/api/$version/game/events")
	fun getEvents(
			@Query("mode") mode: String?,
			@Query("page") page: Int = 1,
			@Query("predictor_id") predictorId: Long?,
			@Query("id") id: Long?
	): Call<List<Event>>
	
	// Shares the /game/events endpoint with getEvents but sends championship instead of page,
	// predictor_id and id. The default mode applies only when a Kotlin caller omits the argument;
	// Java callers and Retrofit always see both parameters.
	@GET("/api/$version/game/events")
	fun getEventsFromChampionship(
			@Query("mode") mode: String? = "c",
			@Query("championship") championshipPassId: Long?
	): Call<List<Event>>
	
	@GET("/api/$version/game/world")
	fun getWorlds(): Call<MutableList<World>>
	
	// With a null id the seasonPass parameter is omitted, so the request carries no query string.
	@GET("/api/$version/game/world-passes")
	fun getWorldsList(
			@Query("seasonPass") seasonPassId: Long?
	): Call<List<World>>
	
	// Same path as getChampionshipsFromWorldPass; the two differ only in the query key, world
	// versus worldPass. The null default lets a Kotlin caller omit the id, which then sends no
	// world parameter.
	@GET("/api/$version/game/championships")
	fun getChampionshipsFromWorld(
			@Query("world") worldId: Long? = null
	): Call<List<Championship>>
	
	@GET("/api/$version/game/championships")
	fun getChampionshipsFromWorldPass(
			@Query("worldPass") worldPassId: Long?
	): Call<List<Championship>>
	
	// eventId is always sent; each of the three nullable parameters is dropped from the URL when
	// null.
	@GET("/api/$version/game/event")
	fun getEventDetail(
			@Query("event") eventId: Long,
			@Query("predictor_id") predictorId: Long?,
			@Query("id") id: Long?,
			@Query("mode") mode: String?
	): Call<EventDetail>
	
	@GET("/api/$version/game/targets")
	fun getObjectives(@Query("mode") mode: String?): Call<List<Objective>>
	
	@GET("/api/$version/game/leaderboards")
	fun getLeaderboards(@Query("predictor_id") predictorId: Long?): Call<List<Leaderboard>>
	
	@GET("/api/$version/game/season-passes")
	fun getSeasonPassesList(): Call<List<SeasonPass>>
	
	@GET("/api/$version/game/leaderboard/home")
	fun getHomeLeaderboards(): Call<List<Leaderboard>>
	
	@GET("/api/$version/game/leaderboard/show")
	fun getLeaderboardDetails(@Query("id") leaderboardId: Long): Call<LeaderboardDetail>
	
	// The first argument goes out under the key id and the second under event, e.g. (5, 9) gives
	// ?id=5&event=9.
	@GET("/api/$version/game/leaderboard/event")
	fun getLeaderboardFromEvent(@Query("id") championshipId: Long,
								@Query("event") eventId: Long): Call<LeaderboardDetail>
	
	@GET("/api/$version/game/leaderboard/medals")
	fun getMedalsLeaderboard(): Call<MedalsLeaderboard>
	
	@GET("/api/$version/game/leaderboard/prizes")
	fun getLeaderboardPrizes(@Query("id") leaderboardId: Long): Call<List<Prize>>

	// Primitive Long, so the championship field is always present in the form body.
	@FormUrlEncoded
	@POST("/api/$version/game/buy-championship")
	fun purchaseChampionship(
			@Field("championship") championshipId: Long
	): Call<Championship>

	// The form field event carries the id; being a primitive Long it is never null.
	@FormUrlEncoded
	@POST("/api/$version/game/buy-event")
	fun purchaseEvent(
			@Field("event") eventId: Long
	): Call<Event>

	// Boxed-id overload, exposed on the JVM under the same name purchaseEvent
	@Suppress("INAPPLICABLE_JVM_NAME")
	@JvmName("purchaseEvent")
	@FormUrlEncoded
	@POST
	fun purchaseEventBoxed(
			@Field("event") eventId: Long?
	): Call<Event>

	@FormUrlEncoded
	@POST("/api/$version/game/buy-season-pass")
	fun purchaseSeasonPass(
			@Field("seasonPass") seasonPassId: Long
	): Call<SeasonPass>

	@FormUrlEncoded
	@POST("/api/$version/game/buy-world-pass")
	fun purchaseWorld(
			@Field("worldPass") worldPassId: Long
	): Call<World>
	
	@GET("/api/$version/game/store/android-products")
	fun getIAPProducts(): Call<ArrayList<InAppPurchaseProduct>>

	// The nested PurchaseProductRequestBody below is serialized whole as the body.
	@POST("/api/$version/game/store/android-purchase")
	fun purchaseProduct(@Body body: PurchaseProductRequestBody): Call<User>

	// Nested in the interface, so callers name it Calls.PurchaseProductRequestBody; as a data
	// class its equals, hashCode and toString cover both properties, including receipt_data.
	data class PurchaseProductRequestBody(val product_id: Long, val receipt_data: String)
	
	// Both values are nullable form fields; a null one is left out of the form rather than sent
	// empty.
	@FormUrlEncoded
	@POST("/api/$version/store-notifications/play-store/set-up")
	fun setUpSubscription(
			@Field("purchase_token") purchaseToken: String?,
			@Field("subscription_id") subscriptionId: String?
	): Call<User>
	
	@POST("/api/$version/game/play/event")
	fun sendEventPredictions(
			@Body prediction: EventTemplateWrapper
	): Call<EventDetail>
	
	// The three primitive ids are always sent; reaction is dropped from the form when null.
	@FormUrlEncoded
	@POST("/api/$version/game/send-reaction/event")
	fun sendReaction(
			@Field("home_league_id") homeLeagueId: Long,
			@Field("receiver_id") otherUserId: Long,
			@Field("event_id") eventId: Long,
			@Field("reaction") reaction: String?
	): Call<EventDetail>
	
	/*
		HOME-LEAGUE
	*/
	@GET("/api/$version/game/home-leagues")
	fun getHomeLeagues(@Query("predictor_id") predictorId: Long?): Call<List<HomeLeague>>
	
	@POST("/api/$version/game/home-league/create")
	fun createHomeLeague(@Body homeLeague: HomeLeagueRequestBody): Call<HomeLeague>
	
	// A DELETE without a body, so the id travels as the home_league query parameter.
	@DELETE("/api/$version/game/home-league/delete")
	fun deleteHomeLeague(@Query("home_league") homeLeagueId: Long): Call<ResponseMessage>
	
	@FormUrlEncoded
	@POST("/api/$version/game/home-league/subscribe")
	fun purchaseHomeLeague(
			@Field("qrcode") qrcode: String?
	): Call<HomeLeague>
	
	// Kotlin callers that omit playerId send only home_league, because Retrofit drops the null
	// player parameter.
	@DELETE("/api/$version/game/home-league/unsubscribe")
	fun unsubscribeHomeLeague(
			@Query("home_league") homeLeagueId: Long,
			@Query("player") playerId: Long? = null
	): Call<ResponseMessage>
	
	@GET("/api/$version/game/home-league/detail")
	fun getHomeLeagueByCode(
			@Query("qrcode") qrcode: String?
	): Call<HomeLeague>
	
	@GET("api/$version/game/leaderboard/home-league")
	fun getHomeLeagueById(@Query("id") id: Long): Call<HomeLeague>
	
	// The Boolean is rendered as all=true or all=false; the true default applies only to Kotlin
	// callers that omit it.
	@GET("/api/$version/game/home-leagues-leaderboard")
	fun getHomeLeagueLeaderboard(@Query("id") homeLeagueId: Long, @Query("all") worldLeaderboard: Boolean = true): Call<HomeLeagueLeaderboard>
	
	@GET("/api/$version/game/leaderboard/home-league")
	fun getHomeLeagueLeaderboardDetails(@Query("id") leaderboardId: Long): Call<LeaderboardDetail>
	
	@GET("/api/$version/game/home-league/stats")
	fun getHomeLeagueStatistics(
			@Query("qrcode") homeleagueCode: String?
	): Call<HomeLeagueStats>
	
	// @POST and @FormUrlEncoded may appear in either order; the form holds home_league_id, icon_id
	// and shape, with shape omitted when null.
	@POST("/api/$version/game/home-league/change-icon")
	@FormUrlEncoded
	fun changeAvatar(
			@Field("home_league_id") homeLeagueId: Long,
			@Field("icon_id") iconId: Long,
			@Field("shape") shape: String?
	): Call<HomeLeague>
	
	/*
		AVATAR
	*/
	@GET("/api/$version/avatar/pack")
	fun getAvatarPackDetail(@Query("pack_id") packid: Long): Call<AvatarPackDetail>
	
	@GET("/api/$version/avatar/packs")
	fun getAvatarPacks(): Call<List<AvatarPack>>
	
	@POST("/api/$version/avatar/save")
	fun saveMyAvatar(@Body avatarRequest: AvatarRequest): Call<Avatar>
	
	//TICKETS
	@GET("/api/v2/user/my-tickets")
	fun getUserTickets(): Call<TicketsWrapper>
	
	// Its argument is sent under the email key; only the query key, not the Kotlin parameter name,
	// reaches the server.
	@GET("/api/check/email")
	fun checkEmail(@Query("email") nickname: String?): Call<UsableDataCheckResponse>
	
	@GET("/api/check/nickname")
	fun checkNickname(@Query("nickname") nickname: String?): Call<UsableDataCheckResponse>

}
