/*
 * Shows three HistoryFragment pages, built with arguments 1, 2 and 3, in a ViewPager2 linked to a
 * tab layout, and closes itself when a "history_detail" event carrying a session list arrives.
 * onCreate sets up the back button, then the pager. The pager's page-change callback calls
 * changeTitleBG, which moves the title background image left, centre or right to follow the
 * selected tab.
 */
package com.lorrotix.ai.ui.history

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.drake.channel.receiveEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.databinding.ActivityHistoryBinding

class HistoryActivity : BaseActivity<HistoryViewModel, ActivityHistoryBinding>() {

    /**
     * The same fragment instance is returned each time a position is requested, rather than a new
     * one being built.
     */
    val fragments by lazy {
        listOf(
            HistoryFragment(1),
            HistoryFragment(2),
            HistoryFragment(3),
        )
    }

    /**
     * The order must match fragments, because TabLayoutMediator reads titles by pager position.
     */
    val tabTitle by lazy {
        listOf(
            ss(R.string.text_today),
            ss(R.string.text_in_week),
            ss(R.string.text_on_week),
        )
    }

    override fun onCreate() {
        initViews()
        initVP()
    }

    override fun createObserver() {
        // The payload is ignored, so any matching event finishes the activity.
        receiveEvent<List<SessionBean>>("history_detail") {
            finish()
        }
    }

    fun changePage(position: Int) {

    }

    private fun initVP() {
        mDatabind.vp.offscreenPageLimit = 1
        mDatabind.vp.adapter = object : FragmentStateAdapter(this@HistoryActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): HistoryFragment {
                return fragments[position]
            }
        }
        // TabLayoutMediator.attach below clears these tabs and rebuilds them with text from
        // tabTitle.
        tabTitle.forEach {
            mDatabind.tl.addTab(mDatabind.tl.newTab().setText(it))
        }

        mDatabind.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeTitleBG(position)
            }
        })

        TabLayoutMediator(mDatabind.tl, mDatabind.vp) { tab, position ->
            tab.text = tabTitle[position]
        }.attach()

        (mDatabind.vp.getChildAt(0) as? RecyclerView)?.overScrollMode =
            View.OVER_SCROLL_NEVER
        mDatabind.vp.setCurrentItem(0, false)

    }

    private fun changeTitleBG(position: Int) {
        // Positions 0, 1 and 2 pick bg_left, bg_center and bg_right; any other position clears the
        // foreground.
        mDatabind.ivTitleBg.foreground = when (position) {
            0 -> {
                getDrawable(R.mipmap.bg_left)
            }

            1 -> {
                getDrawable(R.mipmap.bg_center)
            }

            2 -> {
                getDrawable(R.mipmap.bg_right)
            }

            else -> {
                null
            }
        }
        // The gravity matches the drawable, so position 2 gives bg_right with Gravity.RIGHT; any
        // other position falls back to LEFT.
        mDatabind.ivTitleBg.foregroundGravity = when (position) {
            0 -> {
                Gravity.LEFT
            }

            1 -> {
                Gravity.CENTER
            }

            2 -> {
                Gravity.RIGHT
            }

            else -> {
                Gravity.LEFT
            }
        }
    }


    private fun initViews() {

        mDatabind.apply {
            ivBack.setOnClickListener { finish() }
        }.run { setTopView(ivBack) }

        (mDatabind.vp.getChildAt(0) as RecyclerView).overScrollMode =
            View.OVER_SCROLL_NEVER

    }


}
