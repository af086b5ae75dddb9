/*
 * Handles login over the API service and stores login data in shared preferences, returning each
 * operation as a Single. requestLogin turns the asynchronous Retrofit callback into a single
 * LoginState. It stores the credentials, building id and place id only when the return code is
 * zero. The other two methods read or clear the stored credentials.
 */
package queq.cm.thammasatboard.data.login

import android.util.Log

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import queq.cm.thammasatboard.core.service.ApiService
import queq.cm.thammasatboard.core.utility.ENDPOINT_LOGIN_PATH_URL
import queq.cm.thammasatboard.core.utility.ERROR_EMPTY_SERVER_RESPONSE
import queq.cm.thammasatboard.core.utility.ERROR_LOGOUT_FAILED
import queq.cm.thammasatboard.core.utility.ERROR_NO_MESSAGE
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.domain.login.LoginRepository
import queq.cm.thammasatboard.domain.login.LoginState
import queq.cm.thammasatboard.domain.login.RequestLoginEntity
import queq.cm.thammasatboard.domain.login.ResponseLoginEntity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class LoginRepositoryImpl @Inject constructor(
        private val service: ApiService,
        private val preferences: SharedPreferencesManager
) : LoginRepository {


    // --- Public ---

    override fun requestLogin(entity: RequestLoginEntity): Single<LoginState> {
        // Every outcome, network failure included, arrives through onSuccess as a LoginState, so
        // subscribers check the state instead of handling errors.
        return Single.create { emitter ->

            val call = service.requestLogin(preferences.getEndPoint(ENDPOINT_LOGIN_PATH_URL), entity)
            call.enqueue(object: Callback<ResponseLoginEntity> {

                override fun onFailure(call: Call<ResponseLoginEntity>, throwable: Throwable) {
                    emitter.onSuccess(LoginState.Failed(throwable.message ?: ERROR_NO_MESSAGE))
                }

                override fun onResponse(call: Call<ResponseLoginEntity>, response: Response<ResponseLoginEntity>) {

                    Log.e(this@LoginRepositoryImpl.javaClass.simpleName, "${response.body()}")
                    // A missing body, as Retrofit gives for a non-success status, is reported as
                    // an empty server response.
                    if (response.body() == null) {
                        emitter.onSuccess(LoginState.Failed(ERROR_EMPTY_SERVER_RESPONSE))
                    } else {
                        // check return_code
                        if (response.body()?.return_code == 0) {
                            // save login data when login success
                            preferences.saveLoginData(entity)
                            // The building and place ids come from the nested staff record and are
                            // null if any level of it is missing.
                            preferences.setBuildingId(response.body()?.data?.staff?.building_id)
                            preferences.setPlaceId(response.body()?.data?.staff?.place_id)
                            emitter.onSuccess(LoginState.Success)
                        } else {
                            // return error message
                            emitter.onSuccess(LoginState.Failed(response.body()?.return_message ?: ERROR_NO_MESSAGE))
                        }
                    }
                }
            })
        }
    }

    override fun retrieveLoginData(): Single<RequestLoginEntity> {
        // The Single emits only when stored login data exists; with none, nothing is emitted.
        return Single.create { emitter ->
            preferences.retrieveLoginData()?.let { emitter.onSuccess(it) }
        }
    }

    override fun removeLoginData(): Single<LoginState> {
        return Single.create { emitter ->
            val loginDataRemoved = preferences.removeLoginData()
            // The boolean from preferences picks between success and the logout-failed state.
            emitter.onSuccess(if (loginDataRemoved) LoginState.Success else LoginState.Failed(ERROR_LOGOUT_FAILED))
        }
    }
}
