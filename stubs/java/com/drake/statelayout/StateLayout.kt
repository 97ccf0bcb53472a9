// Stand-in for StateLayout (com.drake.statelayout): shows either its own content or an empty page.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Layout of the empty page, from app:empty_layout. */
    private val emptyLayout: Int

    private val contentViews = mutableListOf<View>()

    private var emptyView: View? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        emptyLayout = a.getResourceId(R.styleable.StateLayout_empty_layout, View.NO_ID)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every child counts as content here; StateLayout itself requires exactly one child and
        // throws otherwise.
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    fun showEmpty() {
        if (emptyLayout == View.NO_ID) return
        val empty = emptyView ?: LayoutInflater.from(context).inflate(emptyLayout, this, false).also {
            addView(it)
            emptyView = it
        }
        contentViews.forEach { it.visibility = View.GONE }
        empty.visibility = View.VISIBLE
    }

    fun showContent() {
        emptyView?.visibility = View.GONE
        contentViews.forEach { it.visibility = View.VISIBLE }
    }
}
