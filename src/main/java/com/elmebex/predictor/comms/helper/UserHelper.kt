/*
 * Keeps the signed-in user in memory and in the default shared preferences, and wraps the account
 * endpoints of CommsHelper.client in asynchronous Retrofit calls that report back through a
 * callback. Each request method enqueues a call and handles the result the same way: a 200
 * response with a body becomes the result, any other code becomes ResponseError.newInstance, and a
 * transport failure becomes a ResponseError with GENERIC_ERROR_CODE and the throwable's message.
 * Calls that return a User store it through the user setter, which also writes it to the
 * preferences, after copying the locally known password onto it. Login and signup also build the
 * auth header from the returned token and register the device, while logout clears the stored
 * user, the welcome flag and the header.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.LoginRequest
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.AppUserNotificationPreference
import com.elmebex.predictor.comms.model.AppUserPreference
import com.elmebex.predictor.comms.model.FavoritesWrapper
import com.elmebex.predictor.comms.model.ResponseMessage
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.comms.model.UserEditRequest
import com.elmebex.predictor.comms.model.UserShortSignupRequest
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.DeviceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserHelper {

  /**
   * Log tag for every request here except signup, whose logs use SignupModel.TAG.
   */
  val TAG: String = UserHelper::class.java.simpleName

  // Falls back to the copy stored in the preferences, without caching it
  var user: User? = null
    get() {
      // A non-null field is returned as it is, so the preferences are read only while nothing is
      // held in memory.
      field?.also { return it }
      // Any exception from reading or parsing the stored JSON is swallowed, so a corrupt entry
      // reads as "no user" instead of crashing the caller.
      try {
        PreferenceManager.getDefaultSharedPreferences(OIApplication.context).getString(
            Constants.KEY_USER, null)?.also {
          Gson().fromJson(it, User::class.java)?.also {
            return it
          }
        }
      } catch (e: Exception) {
      }
      // Reached when no JSON is stored, when Gson yields null, or when parsing threw.
      return null
    }
    set(value) {
      // Assigning null clears only the in-memory field and writes nothing, so the getter would
      // still return the stored copy; that is why logout also removes KEY_USER from the
      // preferences.
      field = value?.apply {
        saveUserToPreferences(this)
      }
    }

  /**
   * Goes through the getter, so a user that exists only in the preferences counts as logged in; a
   * stored user whose id is null counts as logged out.
   */
  fun isUserLogged(): Boolean {
    return user?.id != null
  }

  fun signup(request: UserShortSignupRequest,
             callback: (User?, ResponseError?) -> Unit) {
    // On a 200 with a body, the request password is copied onto the user, the user is stored,
    // popups are saved, the auth header is built from the token, and device registration is
    // started before the caller gets the user.
    CommsHelper.client.registerUser(
        request)
        .also { call ->
          call.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    // Only exactly 200 counts as success; other 2xx codes such as 201 go to the
                    // error branch.
                    response.code() == 200 -> {
                      // A 200 with an empty body falls through to the elvis branch and reports
                      // ResponseError.newInstance for that response.
                      response.body()?.apply {
                        // The typed password is set on the returned user before it is stored, so a
                        // later login(user) can send it again.
                        password = request.password
                        // The assignment goes through the setter, which also saves the user as
                        // JSON in the preferences.
                        user = this
                        // Store the user's popups
                        if (popups?.isNotEmpty() == true) {
                          // Popups are written as a JSON array only when the list is non-empty; a
                          // null or empty list leaves any value already stored under that key
                          // untouched.
                          PopupHelper.getPopupsPreferenceKeyForUser()
                              .also {
                                PreferenceManager.getDefaultSharedPreferences(
                                    OIApplication.context)
                                    .edit()
                                    .putString(it,
                                               Gson().toJson(popups))
                                    .apply()
                              }
                        }

                        // Use user authentication token
                        Constants.buildAuthHeader(token)
                        // Register the device for the new user
                        DeviceHelper.sendRegistrationToServer(callback = {
                                                                if (it.not())
                                                                  Toast.makeText(
                                                                      OIApplication.context,
                                                                      "Impossibile registrare il device in questo momento", Toast.LENGTH_SHORT)
                                                                      .show()
                                                              })
                        // Return created user
                        callback(response.body(), null)
                      } ?: callback(null, ResponseError.newInstance(response))
                    }
                    else -> {
                      // Any code other than 200 is turned into a ResponseError from the response
                      // and logged at debug level.
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(SignupModel.TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                // Transport or conversion failures get GENERIC_ERROR_CODE; when the throwable has
                // no message, its toString is used so the error text is never null.
                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(SignupModel.TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Overload that resends the email and password held on a User; null fields are passed on
   * unchanged to LoginRequest.
   */
  fun login(user: User,
            callback: (User?, ResponseError?) -> Unit) {
    login(user.email, user.password, callback)
  }

  /**
   * Sends the credentials and, on a 200, hands the response to invokeCallback before it starts
   * device registration, so the auth header from the new token is already set when registration
   * begins.
   */
  fun login(username: String?, password: String?,
            callback: (User?, ResponseError?) -> Unit) {
    CommsHelper.client.login(
        LoginRequest(username, password))
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    response.code() == 200 -> {
                      // The plain password argument is passed along because the login response is
                      // stored with it, which keeps login(user) usable later.
                      invokeCallback(response,
                                     password,
                                     callback)
                      // This runs after every 200, even when the body was empty and the caller
                      // already got an error; a failed registration only shows a toast and does
                      // not change what the caller received.
                      DeviceHelper.sendRegistrationToServer(callback = {
                                                              if (it.not()) {
                                                                Toast.makeText(
                                                                    OIApplication.context,
                                                                    "Impossibile registrare il device in questo momento", Toast.LENGTH_SHORT)
                                                                    .show()
                                                              }
                                                            })

                    }
                    else -> {
                      // Non-200 codes, such as wrong credentials, reach the caller as a
                      // ResponseError and nothing is stored.
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Shared success path of login: builds the auth header from the token, keeps the password on the
   * user, stores it through the setter, then calls back. A 200 with no body reports
   * ResponseError(200, "Unknown error").
   */
  private fun invokeCallback(response: Response<User>,
                             password: String?,
                             callback: (User?, ResponseError?) -> Unit) {
    response.body()
        ?.also {
          Constants.buildAuthHeader(it.token)
          it.password = password
          user = it
          callback(it, null)
        } ?: callback(null, ResponseError(response.code(), "Unknown error"))
  }

  /**
   * Clears the memory field first, then removes the persisted user so the getter cannot fall back
   * to it, and drops the welcome-shown flag so it applies again for the next account.
   */
  fun logout() {
    user = null
    PreferenceManager.getDefaultSharedPreferences(OIApplication.context).edit()
        .remove(Constants.KEY_USER)
        .remove(Constants.KEY_WELCOME_SHOWN)
        .apply()
    // Resets the header directly; only buildAuthHeader, called from login or signup, fills it
    // again.
    Constants.AUTH_HEADER = ""
  }

  /**
   * Requests a password reset for the given email; no local state changes, and the server message
   * goes to the caller on a 200 with a body.
   */
  fun resetPassword(email: String,
                    callback: (msg: ResponseMessage?, error: ResponseError?) -> Unit) {
    CommsHelper.client.forgotPassword(email)
        .also {
          it.enqueue(
              object : Callback<ResponseMessage> {
                override fun onResponse(call: Call<ResponseMessage>,
                                        response: Response<ResponseMessage>) {
                  when {
                    response.code() == 200 -> {
                      // A 200 with no body reports ResponseError(200, "Unknown error") so the
                      // caller always receives one non-null argument.
                      response.body()
                          ?.also {
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<ResponseMessage>,
                                       t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Enqueues a call that the caller has already built; unlike the other methods, a 200 with an
   * empty body reports (null, null) to the callback instead of an error.
   */
  private fun getProfile(call: Call<User>,
                         callback: (User?, ResponseError?) -> Unit) {
    call.enqueue(
        object : Callback<User> {
          override fun onResponse(call: Call<User>,
                                  response: Response<User>) {
            when {
              response.code() == 200 -> {
                callback(response.body(), null)
              }
              else -> {
                ResponseError.newInstance(response)
                    .also {
                      Log.d(TAG, it.toFullErrorString())
                      callback(null, it)
                    }
              }
            }
          }

          override fun onFailure(call: Call<User>, t: Throwable) {
            ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                .also {
                  Log.e(TAG, it.toFullErrorString())
                  callback(null, it)
                }
          }
        })
  }

  /**
   * Returns the Call after enqueueing it, so the caller can keep it and cancel it; the favorites
   * are only passed on and never stored here.
   */
  fun getMyFavorites(callback: (FavoritesWrapper?, ResponseError?) -> Unit): Call<FavoritesWrapper> {
    return CommsHelper.client.getMyFavorites()
        .also {
          it.enqueue(
              object : Callback<FavoritesWrapper> {
                override fun onResponse(call: Call<FavoritesWrapper>,
                                        response: Response<FavoritesWrapper>) {
                  when {
                    response.code() == 200 -> {
                      response.body()
                          ?.also {
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<FavoritesWrapper>,
                                       t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Preconditions: a user must be resolvable and the nickname must be non-null, otherwise the !!
   * operators throw a NullPointerException before any request is made. The default reads user at
   * call time.
   */
  fun editUser(nickname: String? = user?.nickname,
               callback: (User?, ResponseError?) -> Unit): Call<User> {
    return CommsHelper.client
        .editUserInfo(user!!.toUserEditRequest(nickname!!))
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    response.code() == 200 -> {
                      response.body()
                          ?.also {
                            // The server's user replaces the current one, so the current password
                            // is copied onto it first; without this the stored copy would lose the
                            // password.
                            it.password = user?.password
                            user = it
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Reports only an error; a null argument to the callback means the new email was accepted and
   * the returned user has been stored.
   */
  fun editUserEmail(email: String,
                    callback: (ResponseError?) -> Unit): Call<User> {
    return CommsHelper.client
        .editUserEmail(email)
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    response.code() == 200 -> {
                      response.body()
                          ?.also {
                            // Same password carry-over as editUser, done before the stored user is
                            // replaced.
                            it.password = user?.password
                            user = it
                            callback.invoke(null)
                          } ?: callback(ResponseError(response.code(), "Unknown error"))
                    }
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback.invoke(it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback.invoke(it)
                      }
                }
              })
        }
  }

  /**
   * Sends the old and new password; on success the returned user is stored with newPassword, so a
   * later login(user) uses the new one.
   */
  fun updatePassword(oldPassword: String, newPassword: String,
                     callback: (User?, ResponseError?) -> Unit): Call<User> {
    return CommsHelper.client
        .changePassword(oldPassword, newPassword)
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    response.code() == 200 -> {
                      response.body()
                          ?.also {
                            // The new password is copied, not the old stored one, since the old
                            // one would no longer match.
                            it.password = newPassword
                            user = it
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null,
                                     it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Like editUser, but the caller builds the request, so no stored user is needed; with none, the
   * returned user is stored with a null password.
   */
  fun editUserInformation(userRequest: UserEditRequest,
                          callback: (User?, ResponseError?) -> Unit): Call<User> {
    return CommsHelper.client
        .editUserInfo(userRequest)
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  when {
                    response.code() == 200 ->
                      response.body()
                          ?.also {
                            it.password = user?.password
                            user = it
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Redeems an invitation code and stores the updated user returned on success, keeping the
   * current password on it.
   */
  fun useInvitationCode(invitationCode: String,
                        callback: (User?, ResponseError?) -> Unit): Call<User> {
    return CommsHelper.client
        .useInvitationCode(invitationCode)
        .also {
          it.enqueue(
              object : Callback<User> {
                override fun onResponse(call: Call<User>,
                                        response: Response<User>) {
                  // Branches on the exact status code, because 404 gets its own message here.
                  when (response.code()) {
                    200 -> {
                      response.body()
                          ?.also {
                            it.password = user?.password
                            user = it
                            callback(it, null)
                          } ?: callback(null, ResponseError(response.code(), "Unknown error"))
                    }
                    // A 404 is reported with the app's localized invalid-code text instead of
                    // whatever the server sent, so the caller can show it directly.
                    404 -> OIApplication.context
                        .getString(R.string.codice_non_valido)
                        .let {
                          ResponseError(404, it)
                              .also {
                                Log.d(TAG, it.toFullErrorString())
                                callback(null, it)
                              }
                        }
                    else -> {
                      // Every other non-200 code is parsed from the response as in the other
                      // methods.
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(null, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(null, it)
                      }
                }
              })
        }
  }

  /**
   * Reports true only on a 200; a successful delete leaves the stored user and the auth header in
   * place.
   */
  fun deleteUser(callback: (Boolean, ResponseError?) -> Unit) {
    CommsHelper.client
        .deleteUser()
        .also {
          it.enqueue(
              object : Callback<ResponseMessage> {
                override fun onResponse(call: Call<ResponseMessage>,
                                        response: Response<ResponseMessage>) {
                  when {
                    // The response body is ignored; the status code alone decides the result.
                    response.code() == 200 ->
                      callback(true, null)
                    else -> {
                      ResponseError.newInstance(response)
                          .also {
                            Log.d(TAG, it.toFullErrorString())
                            callback(false, it)
                          }
                    }
                  }
                }

                override fun onFailure(call: Call<ResponseMessage>, t: Throwable) {
                  ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                      .also {
                        Log.e(TAG, it.toFullErrorString())
                        callback(false, it)
                      }
                }
              })
        }
  }

  /**
   * Serializes the whole User, including the password copied onto it by the callers, under
   * KEY_USER; apply() writes to disk in the background, while the in-memory field is already set.
   */
  private fun saveUserToPreferences(user: User) {
    PreferenceManager.getDefaultSharedPreferences(
        OIApplication.context).edit()
        .putString(Constants.KEY_USER,
                   Gson().toJson(user))
        .apply()
  }

  /**
   * Held only in memory: nothing here saves them to the preferences, and logout does not reset
   * them, so they keep their values across logout.
   */
  var appUserPreferences: AppUserPreference? = null
  var appUserNotificationPreferences: AppUserNotificationPreference? = null
}
