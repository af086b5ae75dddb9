/*
 * Shows one room's name, minimum capacity and a column of up to five time slots, in Thai or the
 * other language as the room data says. setView shows or hides the whole view. When data is
 * present, it fades in the name and capacity, fills them, and hands each slot to its matching
 * TimeSlotView.
 */
package queq.cm.thammasatboard.core.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.utility.TH
import queq.cm.thammasatboard.domain.board.RoomEntity
import queq.cm.thammasatboard.domain.board.TimeSlotEntity

class RoomInformationView : ConstraintLayout {

    /**
     * Fixed at the five slot views from the layout, in order, so slot i of the data goes to view
     * i.
     */
    private val timeSlotView: MutableList<TimeSlotView>

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        inflate(context, R.layout.view_room_information, this)
        timeSlotView = mutableListOf(
            findViewById(R.id.timeSlot1),
            findViewById(R.id.timeSlot2),
            findViewById(R.id.timeSlot3),
            findViewById(R.id.timeSlot4),
            findViewById(R.id.timeSlot5),
        )
    }

    fun setView(data: RoomEntity?) {
        // INVISIBLE rather than GONE keeps the view's space in the layout when there is no room.
        visibility = if (data != null) VISIBLE else INVISIBLE
        if (data != null) setViewDetail(data)
    }

    private fun setViewDetail(data: RoomEntity) {
        animationFadeIn()
        // Only an exact TH match uses name and the Thai capacity text. Every other language uses
        // name2 and the English text.
        if (data.currentLang == TH) {
            findViewById<TextView>(R.id.roomName).text = data.name
            findViewById<TextView>(R.id.capacity).text = "อย่างน้อย ${data.capacity} คน"
        } else {
            findViewById<TextView>(R.id.roomName).text = data.name2
            findViewById<TextView>(R.id.capacity).text = "At least ${data.capacity} people"
        }
        setTimeSlot(data.timeSlot, data.currentLang)
    }

    private fun animationFadeIn() {
        findViewById<TextView>(R.id.roomName)
            .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in))
        findViewById<TextView>(R.id.capacity)
            .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in))
    }

    private fun setTimeSlot(slot: List<TimeSlotEntity>, currentLang: String) {
        // Walks the five views, not the data. With 3 slots, views 1–3 are filled and views 4–5
        // hidden, and slots past the fifth are never shown.
        timeSlotView.forEachIndexed { index, view ->
            if (index < slot.size) {
                view.setView(slot[index], currentLang)
            } else {
                view.hideView()
            }
        }
    }
}
