package com.meltavex.gunnersofbudapest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * Draws a speaker icon inside a translucent ring. Its only state is redCard, fixed at
 * construction.
 */
internal class SpeakerView(context: Context, private val redCard: Boolean) : View(context) {
    /**
     * One Paint is shared by every shape, so style and colour are set before each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        // The 5 dp inset keeps the 2.5 dp stroke, half of it outside the circle, within bounds. A
        // 58 dp square gives a 24 dp radius.
        val radius = width.coerceAtMost(height) / 2f - dpF(this, 5f)
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = if (redCard) Color.argb(48, 255, 255, 255) else Color.argb(28, 208, 0, 39)
        canvas.drawCircle(cx, cy, radius, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpF(this, 2.5f)
        paint.color = Colors.accent
        canvas.drawCircle(cx, cy, radius, paint)

        paint.style = Paint.Style.FILL
        paint.color = Colors.accent
        // Hexagon: a 9 × 16 dp box whose cone widens to 34 dp tall at cx + 3 dp.
        canvas.drawPath(Path().apply {
            moveTo(cx - dpF(this@SpeakerView, 17f), cy - dpF(this@SpeakerView, 8f))
            lineTo(cx - dpF(this@SpeakerView, 8f), cy - dpF(this@SpeakerView, 8f))
            lineTo(cx + dpF(this@SpeakerView, 3f), cy - dpF(this@SpeakerView, 17f))
            lineTo(cx + dpF(this@SpeakerView, 3f), cy + dpF(this@SpeakerView, 17f))
            lineTo(cx - dpF(this@SpeakerView, 8f), cy + dpF(this@SpeakerView, 8f))
            lineTo(cx - dpF(this@SpeakerView, 17f), cy + dpF(this@SpeakerView, 8f))
            close()
        }, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpF(this, 3f)
        // Angles start at 3 o'clock and run clockwise, so −40° to +40° faces right. false draws
        // only the curve, without lines to the centre. Both curves centre on the cone's mouth at
        // cx + 3 dp, so they reach 13 and 19 dp right of centre, inside the ring.
        canvas.drawArc(RectF(cx - dpF(this, 7f), cy - dpF(this, 12f), cx + dpF(this, 13f), cy + dpF(this, 12f)), -40f, 80f, false, paint)
        canvas.drawArc(RectF(cx - dpF(this, 13f), cy - dpF(this, 20f), cx + dpF(this, 19f), cy + dpF(this, 20f)), -40f, 80f, false, paint)
    }
}
