/*
 * Top-level response: one data payload, a return code and a message, none nullable.
 */
package queq.cm.thammasatboard.domain.board

data class ResponseBoardEntity(
    val data: RawDataEntity,
    val return_code: String,
    val return_message: String
)
