/*
 * Describes one slot: end and start strings, active flag, optional booking.
 */
package queq.cm.thammasatboard.domain.board

data class RawSlotTimeEntity(
    val time_to: String,
    val time_from: String,
    val is_active: Boolean,
    val booking: RawBookingEntity?
)
