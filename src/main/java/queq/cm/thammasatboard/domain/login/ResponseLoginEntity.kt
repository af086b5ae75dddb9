/*
 * Login response holding staff data, a return code and a message.
 */
package queq.cm.thammasatboard.domain.login

data class ResponseLoginEntity(
    val data: RawDataEntity,
    val return_code: Int,
    val return_message: String
)
