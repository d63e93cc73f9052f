/*
 * Draws a grey cover over the text and erases it along the finger's path. The view is split into a
 * 4 by 4 grid, and each touched cell is marked. Once at least half of the 16 cells are marked, the
 * cover is dropped for good. Later size changes no longer rebuild the cover, and touches go back
 * to normal TextView handling. A size change before that point repaints the whole cover and clears
 * the grid, so any scratching done so far is lost.
 */
package ajl.com.bible.utility.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text lies under a solid cover that the finger scratches away. Once half of the
 * view has been scratched the cover goes and the text is revealed.
 */
class ScratchTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Whether the text has been scratched free. */
    var revealed = false
        private set

    /**
     * Fills the fresh cover bitmap when the view gets its size.
     */
    private val coverPaint = Paint().apply { color = Color.GRAY }
    /**
     * CLEAR turns the pixels under the stroke transparent in the cover bitmap, so the text drawn
     * beneath shows through. The round cap keeps a single tap from leaving a square hole.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeWidth = BRUSH
        strokeCap = Paint.Cap.ROUND
    }
    private var cover: Bitmap? = null
    private var coverCanvas: Canvas? = null
    /**
     * Row-major 4 by 4 grid: cell index is row * GRID + column.
     */
    private val scratched = BooleanArray(GRID * GRID)
    /**
     * The previous touch point, so each ACTION_MOVE erases the segment from there to the new point
     * rather than a lone dot.
     */
    private var lastX = 0f
    private var lastY = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0 && !revealed) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                coverCanvas = Canvas(it).apply { drawRect(0f, 0f, w.toFloat(), h.toFloat(), coverPaint) }
            }
            scratched.fill(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The text is drawn first by super, so the cover bitmap lands on top of it.
        if (!revealed) cover?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (revealed || width == 0 || height == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> scratch(event.x, event.y, event.x, event.y)
            MotionEvent.ACTION_MOVE -> scratch(lastX, lastY, event.x, event.y)
        }
        lastX = event.x
        lastY = event.y
        // Returning true after ACTION_DOWN is what keeps the ACTION_MOVE events of the same
        // gesture coming to this view.
        return true
    }

    private fun scratch(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        coverCanvas?.drawLine(fromX, fromY, toX, toY, clearPaint)
        // Marks the grid cells that the stroke passes through, sampled along the line.
        val steps = 1 + (Math.hypot((toX - fromX).toDouble(), (toY - fromY).toDouble()) / (BRUSH / 2)).toInt()
        for (i in 0..steps) {
            val x = fromX + (toX - fromX) * i / steps
            val y = fromY + (toY - fromY) * i / steps
            // Example: on a 400 by 200 view, a touch at (250, 120) gives column 2 and row 2, which
            // is cell 10. coerceIn keeps touches past the edges in the outer cells.
            val column = (x * GRID / width).toInt().coerceIn(0, GRID - 1)
            val row = (y * GRID / height).toInt().coerceIn(0, GRID - 1)
            scratched[row * GRID + column] = true
        }
        // 8 of the 16 cells is enough.
        if (scratched.count { it } * 2 >= scratched.size) reveal()
        // Also needed after reveal(), so that the next onDraw drops the cover.
        invalidate()
    }

    private fun reveal() {
        revealed = true
        // Releasing the bitmap and its canvas makes later drawLine calls do nothing.
        cover = null
        coverCanvas = null
    }

    companion object {
        private const val GRID = 4
        private const val BRUSH = 60f
    }
}
