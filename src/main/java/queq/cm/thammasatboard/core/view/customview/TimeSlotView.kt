/*
 * Renders one booking time slot: its time, who holds it, and colors chosen from the slot's type
 * constant. setView fades in the occupant text, fills the texts, colors and background, then makes
 * the background visible. That last step undoes hideView, which only makes the background
 * invisible. The occupant text depends on both the type and whether the name equals one fixed Thai
 * string.
 */
package queq.cm.thammasatboard.core.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.utility.SLOT_TIME_BOOKING_SLOT
import queq.cm.thammasatboard.core.utility.SLOT_TIME_EMPTY_SLOT
import queq.cm.thammasatboard.core.utility.SLOT_TIME_PASSING_SLOT
import queq.cm.thammasatboard.core.utility.TH
import queq.cm.thammasatboard.core.utility.setGradientDrawable
import queq.cm.thammasatboard.domain.board.TimeSlotEntity

class TimeSlotView : ConstraintLayout {

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        inflate(context, R.layout.view_time_slot, this)
    }

    fun setView(data: TimeSlotEntity, currentLang: String) {
        animationFadeIn()
        findViewById<TextView>(R.id.timeSlot).text = data.time
        setSlotTimeTextColor(data.type)
        setUserSlot(data.name, data.type, currentLang)
        setSlotTimeBackgroundColor(data.type)
        // Needed because hideView only hides this background. A slot hidden on an earlier update
        // would stay hidden unless this line shows it again.
        findViewById<ConstraintLayout>(R.id.slotBackground).visibility = View.VISIBLE
    }

    fun hideView() {
        findViewById<ConstraintLayout>(R.id.slotBackground).visibility = View.INVISIBLE
    }

    private fun setUserSlot(name: String, type: Int, currentLang: String) {
        if (currentLang == TH) {
            findViewById<TextView>(R.id.userSlot).text = "ว่าง"
        } else {
            findViewById<TextView>(R.id.userSlot).text = "Vacant"
        }
        // Every branch below sets the text again. For a passing slot, the fixed Thai string
        // becomes "-" and any other name is shown as is. For other types, that string becomes the
        // language's vacant label and any other name is shown.
        when (type) {
            SLOT_TIME_PASSING_SLOT -> {
                if (name == "ว่าง") {
                    findViewById<TextView>(R.id.userSlot).text = "-"
                } else {
                    findViewById<TextView>(R.id.userSlot).text = name
                }
            }

            else                   -> {
                if (name == "ว่าง") {
                    if (currentLang == TH) {
                        findViewById<TextView>(R.id.userSlot).text = "ว่าง"
                    } else {
                        findViewById<TextView>(R.id.userSlot).text = "Vacant"
                    }
                } else {
                    findViewById<TextView>(R.id.userSlot).text = name
                }
            }
        }
    }

    private fun animationFadeIn() {
        findViewById<TextView>(R.id.userSlot)
            .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in))
    }

    private fun setSlotTimeTextColor(type: Int) {
        // Unknown type values fall back to the empty-slot color.
        val color = when (type) {
            SLOT_TIME_BOOKING_SLOT -> R.color.time_slot_booking
            SLOT_TIME_EMPTY_SLOT   -> R.color.time_slot_empty
            SLOT_TIME_PASSING_SLOT -> R.color.time_slot_passing
            else                   -> R.color.time_slot_empty
        }
        // The time and occupant texts share one color. getColor with a null theme resolves the
        // plain color resource.
        findViewById<TextView>(R.id.timeSlot).setTextColor(this.context.resources.getColor(color, null))
        findViewById<TextView>(R.id.userSlot).setTextColor(this.context.resources.getColor(color, null))
    }

    private fun setSlotTimeBackgroundColor(type: Int) {
        val drawable = when (type) {
            // Only empty slots get a filled background. Booked, passing and unknown types get a
            // transparent one.
            SLOT_TIME_EMPTY_SLOT -> R.color.bg_empty_room
            else                 -> android.R.color.transparent
        }
        findViewById<ConstraintLayout>(R.id.slotBackground).setGradientDrawable(drawable)
    }
}
