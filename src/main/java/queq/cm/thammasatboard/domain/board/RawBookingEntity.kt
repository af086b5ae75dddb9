/*
 * Holds a booker's last and first name, both non-null.
 */
package queq.cm.thammasatboard.domain.board

data class RawBookingEntity(
    val last_name: String,
    val first_name: String
)
