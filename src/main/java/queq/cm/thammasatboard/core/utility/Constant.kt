/*
 * Holds app-wide constants: error strings, production and UAT base URLs with endpoint paths,
 * preference keys, server and time-slot codes, and intervals in seconds. SharedPreferencesManager
 * stores one of the server codes and uses it to pick a base URL. getEndPoint then appends a path
 * to that URL by plain concatenation. The remaining values are fixed text or numbers shared by
 * callers.
 */
package queq.cm.thammasatboard.core.utility

// --------------- Error Messages ----------------- //
const val ERROR_LOGIN_WRONG_USER = "Invalid user login"
const val ERROR_LOGIN_WRONG_PASSWORD = "Invalid password"
const val ERROR_LOGOUT_FAILED = "Logout failed please try again"
const val ERROR_NO_MESSAGE = "No error message"
const val ERROR_EMPTY_SERVER_RESPONSE = "Empty server response"
/**
 * These reproduce the host-resolution failure message for each base URL, plus a fragment that does
 * not name a host.
 */
const val ERROR_NO_INTERNET1 = "Unable to resolve host \"primary.service.example\": No address associated with hostname"
const val ERROR_NO_INTERNET2 = "Unable to resolve host \"staging.service.example\": No address associated with hostname"
const val ERROR_NO_INTERNET3 = "No address associated with hostname"
const val ERROR_CHECK_INTERNET = "Please check internet connection"
const val ERROR_NOT_LOGIN_INTERNET = "Connection closed by peer"
const val ERROR_CREATE_MEDIA_FOLDER_FAILED = "Can't create media folder"

// --------------- Web paths ---------------- //
const val ENDPOINT_BASE_URL_PRODUCTION = "https://primary.service.example/"
const val ENDPOINT_BASE_URL_UAT = "https://staging.service.example/"
const val ENDPOINT_LOGIN_PATH_URL = "BookingRoom/Staffs/Login"
const val ENDPOINT_BOARD_PATH_URL = "BookingRoom/Buildings/Board"

// --------------- Shared preferences ------------ //
const val SHARED_PREFERENCES_KEY = "eiei"
const val SHARED_PREFERENCES_SERVER = "server"
const val SHARED_PREFERENCES_USERNAME = "username"
const val SHARED_PREFERENCES_PASSWORD = "password"
const val SHARED_PREFERENCES_BUILDING_ID = "id"
const val SHARED_PREFERENCES_PLACE_ID = "PLACEID"
const val SHARED_PREFERENCES_BUILDING_NAME_TH = "BUILDING_NAME_TH"
const val SHARED_PREFERENCES_BUILDING_NAME_EN = "BUILDING_NAME_EN"
/**
 * These values are stored under SHARED_PREFERENCES_SERVER. getServer falls back to
 * SERVER_PRODUCTION, and only SERVER_UAT selects the UAT base URL, so any other stored value
 * behaves as production.
 */
const val SERVER_PRODUCTION = 0
const val SERVER_UAT = 1

// --------------- Time slot types --------------- //
const val SLOT_TIME_BOOKING_SLOT = 0
const val SLOT_TIME_EMPTY_SLOT = 1
const val SLOT_TIME_PASSING_SLOT = 2

// ------------------- Permission request code ----------------- //
const val REQUEST_PERMISSION_CODE = 69

// ------------------- Auto refresh board every ... seconds or reconnect every ... seconds ---------------- //
const val TIME_REFRESH_BOARD = 10L
const val TIME_AUTO_RECONNECT = 30L
const val TIME_AUTO_SCROLL_BOARD = 10L

// ------------------ Strings use to check language settings ----------------- //
const val TH = "th"
const val EN = "en"

// ------------------- Media folder path name -------------------- //
const val MEDIA_FOLDER_NAME = "QueQ_Thammasat_Board"
