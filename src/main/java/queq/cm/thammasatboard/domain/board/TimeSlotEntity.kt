/*
 * A time slot whose type is mutable while time and name are read-only.
 */
package queq.cm.thammasatboard.domain.board

data class TimeSlotEntity(
    var type: Int,
    val time: String,
    val name: String
)
