/*
 * Draws a centered row of line-segment page indicators in a strip reserved under a RecyclerView's
 * items. The segment of the first visible item is highlighted, and the highlight slides toward the
 * next segment as the list scrolls. getItemOffsets reserves the strip. onDrawOver works out the
 * row's start and height, draws every segment in the inactive color, then draws the active color
 * over them using the scroll progress of the first visible item. Both passes share one Paint.
 */
package queq.cm.thammasatboard.core.view.customview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemDecorationView : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * System display density, used to turn every dp size below into pixels. It comes from the
         * system resources, not from the parent's context.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }

    /**
     * Both draw passes use this Paint. Each pass sets its own color before drawing, and the
     * inactive pass runs first so the highlight lands on top.
     */
    private val paint = Paint()

    private val indicatorWidth = 41 * DP
    private val indicatorStrokeWidth = 5 * DP
    private val indicatorGapPadding = 11 * DP
    private val indicatorUnderSpaceHeight = (46 * DP).toInt()
    private val colorActive = Color.parseColor("#800202")
    private val colorInactive = Color.parseColor("#CCCCCC")
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    init {
        paint.strokeWidth = indicatorStrokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0

        val totalLength = indicatorWidth * itemCount
        val paddingBetweenItems = (itemCount - 1).coerceAtLeast(0) * indicatorGapPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems

        // Centers the row. With 3 items it spans 3×41 + 2×11 = 145 dp, so it starts (width − 145
        // dp)/2 from the left. posY sits 23 dp above the parent's bottom, the middle of the 46 dp
        // strip.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f
        val indicatorPosY = parent.height - indicatorUnderSpaceHeight / 2f

        drawInactiveIndicators(
            c, indicatorStartX, indicatorPosY, itemCount
        )

        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val activePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // When no item is visible, only the inactive row is drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeView = layoutManager?.findViewByPosition(activePosition)
        val left = activeView?.left ?: 0
        val width = activeView?.width ?: 0

        // Measures how far the first visible item has scrolled off. An item 1000 px wide with left
        // = −250 gives 0.25, which the accelerate-decelerate curve turns into about 0.15.
        val progress = interpolator.getInterpolation((left * -1) / width.toFloat())

        drawHighlights(
            c,
            indicatorStartX,
            indicatorPosY,
            activePosition,
            progress,
            itemCount
        )
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int,
    ) {
        paint.color = colorInactive

        var start = indicatorStartX
        val itemWidth = indicatorWidth + indicatorGapPadding

        for (i in 0 until itemCount) {
            c.drawLine(start, indicatorPosY, start + indicatorWidth, indicatorPosY, paint)
            start += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int,
    ) {
        paint.color = colorActive

        val itemWidth = indicatorWidth + indicatorGapPadding

        // At rest the whole active segment is drawn. While scrolling, its left part of length
        // indicatorWidth × progress is removed and the same length grows from the start of the
        // next segment, so the lit length stays one segment wide.
        if (progress == 0F) {
            val highlightStart = indicatorStartX + (highlightPosition * itemWidth)
            c.drawLine(
                highlightStart,
                indicatorPosY,
                highlightStart + indicatorWidth,
                indicatorPosY,
                paint,
            )
        } else {
            val highlightStart = indicatorStartX + (highlightPosition * itemWidth)
            val partialLength = indicatorWidth * progress
            c.drawLine(
                highlightStart + partialLength,
                indicatorPosY,
                highlightStart + indicatorWidth,
                indicatorPosY,
                paint,
            )

            // The last item has no next segment, so only its shrinking part is drawn.
            if (highlightPosition < itemCount - 1) {
                val nextHighlightStart = highlightStart + itemWidth
                c.drawLine(
                    nextHighlightStart,
                    indicatorPosY,
                    nextHighlightStart + partialLength,
                    indicatorPosY,
                    paint,
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets 46 dp plus 4 dp of bottom space, each rounded down to whole pixels
        // separately, which leaves room for the indicator row.
        outRect.bottom = indicatorUnderSpaceHeight + (4 * DP).toInt()
    }
}
