/*
 * Checks the shape widgets, made in code or from an attribute set, by reading each one's
 * background as the GradientDrawable it builds. Every gradient orientation set must land on the
 * drawable. A touch must swap the gradient for the touch colour, and the release must put the
 * gradient back. Colours set in code, as text or as ints, must become the fill.
 */
package com.lorrotix.ai.widget

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.MotionEvent
import android.view.View
import com.lorrotix.ai.R
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout
import com.lorrotix.ai.widget.shape.ShapeEditText
import com.lorrotix.ai.widget.shape.ShapeLinearLayout
import com.lorrotix.ai.widget.shape.ShapeTextView
import com.lorrotix.ai.widget.shape.ShapeView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shape widgets that draw the screens' backgrounds: gradients, pressed fills and views made in code. */
@RunWith(RobolectricTestRunner::class)
class ShapeTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Fails with ClassCastException if a widget's background is anything but a GradientDrawable.
     */
    private fun bg(v: View) = v.background as GradientDrawable

    @Test
    fun gradientsRunTheWaySet() {
        // Each widget is paired with a reference to its own setGradientOrientation, so one loop
        // checks all four classes.
        val views = listOf<Pair<View, (Orientation) -> Unit>>(
            ShapeLinearLayout(context).let { it to it::setGradientOrientation },
            ShapeTextView(context).let { it to it::setGradientOrientation },
            ShapeView(context).let { it to it::setGradientOrientation },
            ShapeConstraintLayout(context).let { it to it::setGradientOrientation },
        )
        // All eight Orientation values in turn; the class name is the failure message, naming the
        // widget at fault.
        for ((view, set) in views) for (o in Orientation.values()) {
            set(o)
            assertEquals(view.javaClass.simpleName, o, bg(view).orientation)
        }
    }

    @Test
    fun aPressedGradientComesBackOnRelease() {
        // A top-to-bottom gradient from 0xFF0000FF to 0xFF00FF00, with 0xFF888888 as the colour
        // while touched.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.gradientOrientation, "TOP_BOTTOM")
            .addAttribute(R.attr.gradientStartColor, "#FF0000FF")
            .addAttribute(R.attr.gradientEndColor, "#FF00FF00")
            .addAttribute(R.attr.touchSolidColor, "#FF888888")
            .build()
        for (view in listOf(ShapeLinearLayout(context, attrs), ShapeTextView(context, attrs), ShapeView(context, attrs),
            ShapeConstraintLayout(context, attrs), ShapeEditText(context, attrs))) {
            // Made clickable so the touch is taken as a press.
            view.isClickable = true
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // On ACTION_DOWN the background becomes a solid fill of the touch colour.
            assertEquals(0xFF888888.toInt(), bg(view).color!!.defaultColor)
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            // ACTION_UP restores both gradient colours and the TOP_BOTTOM orientation, not just
            // some fill.
            assertArrayEquals(view.javaClass.simpleName, intArrayOf(0xFF0000FF.toInt(), 0xFF00FF00.toInt()), bg(view).colors)
            assertEquals(Orientation.TOP_BOTTOM, bg(view).orientation)
        }
    }

    @Test
    fun shapesMadeInCodeTakeTheirColours() {
        // The layout takes #AARRGGBB text; the other widgets take int colours, and both reach the
        // solid fill.
        val layout = ShapeLinearLayout(context).apply { setSolidColor("#FF112233"); setStrokeColor("#FF445566") }
        assertEquals(0xFF112233.toInt(), bg(layout).color!!.defaultColor)
        // Both the one-argument and the three-argument constructors, the latter with null
        // attributes.
        for (text in listOf(ShapeTextView(context), ShapeTextView(context, null, 0))) {
            text.setSolidColor(0xFF112233.toInt())
            text.setStokeColor(0xFF445566.toInt())
            assertEquals(0xFF112233.toInt(), bg(text).color!!.defaultColor)
        }
        val constraint = ShapeConstraintLayout(context).apply { setSolidColor(0xFF112233.toInt()) }
        assertEquals(0xFF112233.toInt(), bg(constraint).color!!.defaultColor)
    }
}
