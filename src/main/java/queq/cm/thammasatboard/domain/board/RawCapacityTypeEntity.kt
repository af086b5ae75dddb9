/*
 * Groups rooms under a minimum capacity number; either may be null.
 */
package queq.cm.thammasatboard.domain.board

data class RawCapacityTypeEntity(
    val capacity_type_min: Int?,
    val rooms: List<RawRoomEntity>?
)
