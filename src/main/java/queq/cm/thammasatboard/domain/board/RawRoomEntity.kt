/*
 * Describes one room: id, order, two names and slots, all nullable.
 */
package queq.cm.thammasatboard.domain.board

data class RawRoomEntity(
    val room_id: Int?,
    val order_no: Int?,
    val room_name: String?,
    val room_name2: String?,
    val slot_times: List<RawSlotTimeEntity>?
)
