/*
 * Holds a room's order, two names, capacity and time slots; currentLang defaults to TH.
 */
package queq.cm.thammasatboard.domain.board

import queq.cm.thammasatboard.core.utility.TH

data class RoomEntity(
    var id: Int,
    var order: Int,
    var name: String,
    var name2: String,
    var capacity: Int,
    var timeSlot: List<TimeSlotEntity>,
    var currentLang: String = TH)
