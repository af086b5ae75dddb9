/*
 * Wraps the injected SharedPreferences to persist the selected server, login credentials and the
 * chosen building and place. It also builds full endpoint URLs from the server choice. The setters
 * write asynchronously with apply, while removeLoginData commits synchronously and reports whether
 * it succeeded. The stored server code drives both getEndPoint and the reset done by
 * removeLoginData.
 */
package queq.cm.thammasatboard.core.utility

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import queq.cm.thammasatboard.domain.login.RequestLoginEntity

/**
 * Class for save local data and also get it from some function
 */
@Singleton
class SharedPreferencesManager @Inject constructor(private val preferences: SharedPreferences) {
    /**
     * A null id is stored as -1, while a key never written, or removed by removeLoginData, reads
     * back as -69, so the two cases remain distinguishable.
     */
    fun setBuildingId(id: Int?) {
        preferences.edit().run {
            putInt(SHARED_PREFERENCES_BUILDING_ID, id ?: -1)
        }.apply()
    }

    fun getBuildingId() = preferences.getInt(SHARED_PREFERENCES_BUILDING_ID, -69)

    /**
     * The Thai building name; null is stored as "".
     */
    fun setBuildingName(name: String?) {
        preferences.edit().run {
            putString(SHARED_PREFERENCES_BUILDING_NAME_TH, name ?: "")
        }.apply()
    }

    fun getBuildingName() = preferences.getString(SHARED_PREFERENCES_BUILDING_NAME_TH, "")

    fun setBuildingNameEN(name: String?) {
        preferences.edit().run {
            putString(SHARED_PREFERENCES_BUILDING_NAME_EN, name ?: "")
        }.apply()
    }

    fun getBuildingNameEN() = preferences.getString(SHARED_PREFERENCES_BUILDING_NAME_EN, "")

    /**
     * This follows the same -1 and -69 pattern as the building id, but removeLoginData does not
     * clear the place id.
     */
    fun setPlaceId(id: Int?) {
        preferences.edit().run {
            putInt(SHARED_PREFERENCES_PLACE_ID, id ?: -1)
        }.apply()
    }

    fun getPlaceId() = preferences.getInt(SHARED_PREFERENCES_PLACE_ID, -69)

    fun saveLoginData(entity: RequestLoginEntity) {
        preferences.edit().run {
            putString(SHARED_PREFERENCES_USERNAME, entity.login_name)
            putString(SHARED_PREFERENCES_PASSWORD, entity.password)
        }.apply()
    }

    /**
     * Writes production with apply, then removes the server key together with the credentials and
     * building id in one commit. Either way, getServer afterwards reports SERVER_PRODUCTION.
     * Building names and the place id are kept. Returns the result of commit.
     */
    fun removeLoginData(): Boolean {
        setServer(SERVER_PRODUCTION)
        return preferences.edit().run {
            remove(SHARED_PREFERENCES_SERVER)
            remove(SHARED_PREFERENCES_USERNAME)
            remove(SHARED_PREFERENCES_PASSWORD)
            remove(SHARED_PREFERENCES_BUILDING_ID)
            commit()
        }
    }

    fun retrieveLoginData(): RequestLoginEntity? {
        val loginName = preferences.getString(SHARED_PREFERENCES_USERNAME, "")
        val password = preferences.getString(SHARED_PREFERENCES_PASSWORD, "")
        // Credentials are returned only when both are non-blank; a saved name with a missing or
        // whitespace-only password yields null.
        return if (!loginName.isNullOrBlank() && !password.isNullOrBlank()) {
            RequestLoginEntity(loginName, password)
        } else null
    }

    /**
     * Only SERVER_UAT picks the UAT base URL; any other value picks production. For example, on
     * UAT, ENDPOINT_BOARD_PATH_URL becomes the UAT base followed by 'BookingRoom/Buildings/Board'.
     */
    fun getEndPoint(path: String) = "${
    if (getServer() == SERVER_UAT) ENDPOINT_BASE_URL_UAT
    else ENDPOINT_BASE_URL_PRODUCTION
    }$path"

    /**
     * Returns the selected server, SERVER_PRODUCTION when none is saved
     */
    fun getServer() = preferences.getInt(SHARED_PREFERENCES_SERVER, SERVER_PRODUCTION)

    fun setServer(server: Int) {
        preferences.edit().run {
            putInt(SHARED_PREFERENCES_SERVER, server)
        }.apply()
    }
}
