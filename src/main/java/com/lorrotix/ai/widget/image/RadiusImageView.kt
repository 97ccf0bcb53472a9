/*
 * An ImageView that clips its drawing to a circle, an oval or a rectangle with selectively rounded
 * corners. It draws an optional border along the same outline. All attributes are read once in
 * init and never change afterwards. Each onDraw rebuilds the outline path from the current size,
 * clips to it, and lets the ImageView draw inside the clip. It then adds the selection mask and
 * the border stroke. onTouchEvent only toggles isSelected, and setSelected in View already redraws
 * the view.
 */
package com.lorrotix.ai.widget.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.lorrotix.ai.R
import kotlin.math.min

/**
 * An image clipped to rounded corners (img_radius on the corners whose round* flag is set, all by
 * default), a circle (isCircle) or an oval (isOval), with an optional border. While selected it
 * draws selectedMaskColor over the image and the selected border; with isTouchSelectModeEnabled it
 * is selected while pressed. placeholderImage shows until an image is set.
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.RadiusImageViewStyle
) : AppCompatImageView(context, attrs, defStyle) {
    private val borderColor: Int
    private val borderWidth: Float
    private val radius: Float
    private val isCircle: Boolean
    private val isOval: Boolean
    private val touchSelectMode: Boolean
    /**
     * One flag per corner; onDraw turns flag i into radius i/2's x and y pair.
     */
    private val corners: BooleanArray
    private val selectedBorderColor: Int
    private val selectedBorderWidth: Float
    private val selectedMaskColor: Int
    private val path = Path()
    private val rect = RectF()
    /**
     * Stroke style only, so drawPath outlines the clip path without filling it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        // defStyle is a theme attribute, so a theme can set every attribute for all instances;
        // values in the layout take precedence.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyle, 0)
        borderColor = a.getColor(R.styleable.RadiusImageView_borderColor, Color.TRANSPARENT)
        borderWidth = a.getDimension(R.styleable.RadiusImageView_borderWidth, 0f)
        radius = a.getDimension(R.styleable.RadiusImageView_img_radius, 0f)
        isCircle = a.getBoolean(R.styleable.RadiusImageView_isCircle, false)
        isOval = a.getBoolean(R.styleable.RadiusImageView_isOval, false)
        touchSelectMode = a.getBoolean(R.styleable.RadiusImageView_isTouchSelectModeEnabled, false)
        // In the order of Path.addRoundRect's radii: top left, top right, bottom right, bottom left.
        corners = booleanArrayOf(
            a.getBoolean(R.styleable.RadiusImageView_roundTopLeft, true),
            a.getBoolean(R.styleable.RadiusImageView_roundTopRight, true),
            a.getBoolean(R.styleable.RadiusImageView_roundBottomRight, true),
            a.getBoolean(R.styleable.RadiusImageView_roundBottomLeft, true)
        )
        // The selected border falls back to the normal border's colour and width, so without these
        // attributes selecting only adds the mask.
        selectedBorderColor = a.getColor(R.styleable.RadiusImageView_selectedBorderColor, borderColor)
        selectedBorderWidth = a.getDimension(R.styleable.RadiusImageView_selectedBorderWidth, borderWidth)
        selectedMaskColor = a.getColor(R.styleable.RadiusImageView_selectedMaskColor, Color.TRANSPARENT)
        val placeholder = a.getDrawable(R.styleable.RadiusImageView_placeholderImage)
        a.recycle()
        // The superclass constructor has already applied any android:src, so the placeholder only
        // fills a view that has no image yet; a later setImage call replaces it.
        if (drawable == null && placeholder != null) setImageDrawable(placeholder)
    }

    override fun onDraw(canvas: Canvas) {
        // The outline spans the whole view and ignores padding.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        when {
            // If isCircle and isOval are both set, the circle wins. The circle is centred with the
            // shorter side as its diameter; e.g. 200 x 100 gives radius 50 at (100, 50), leaving
            // both side bands clipped away.
            isCircle -> path.addCircle(width / 2f, height / 2f, min(width, height) / 2f, Path.Direction.CW)
            isOval -> path.addOval(rect, Path.Direction.CW)
            else -> path.addRoundRect(rect, FloatArray(8) { if (corners[it / 2]) radius else 0f }, Path.Direction.CW)
        }
        // The save and restore pair keeps the clip from lasting beyond this onDraw.
        canvas.save()
        canvas.clipPath(path)
        // The drawable is drawn inside the clip, so its corners are cut along the path.
        super.onDraw(canvas)
        // The mask is drawn inside the clip and over the image; the default transparent colour
        // leaves the image unchanged.
        if (isSelected) canvas.drawColor(selectedMaskColor)
        // Half of a stroke along the clip path lies inside it, so twice the width shows the width.
        val w = if (isSelected) selectedBorderWidth else borderWidth
        if (w > 0) {
            paint.color = if (isSelected) selectedBorderColor else borderColor
            paint.strokeWidth = w * 2
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In touch-select mode a press selects the view and a release or cancel clears it;
        // ACTION_MOVE leaves the state alone.
        if (touchSelectMode) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> isSelected = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isSelected = false
            }
        }
        // Consumed in touch-select mode, so the release that clears the selection arrives.
        return super.onTouchEvent(event) || touchSelectMode
    }
}
