/*
 * Sets up ratio option rows, each showing the option's name with its icon, where a tap makes that
 * row the only selected option.
 */
package com.lorrotix.ai.ui.main

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lorrotix.ai.R
import com.lorrotix.ai.databinding.ItemImgWHRatioBinding

/**
 * 为图片比例选项列表注册条目类型，并绑定单选逻辑。
 */
class RatioAdapterSetup(private val activity: MainActivity):(BindingAdapter,RecyclerView)->Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<MainActivity.AIRatioOption>(R.layout.item_img_w_h_ratio)
        setup.onBind {
            val model = getModel<MainActivity.AIRatioOption>()
            val binding = getBinding<ItemImgWHRatioBinding>()
            binding.tv.text = model.name
            // The icon goes in the top slot, the second argument, so it sits above the text.
            binding.tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,model.icon,0,0)
            binding.cl.isSelected = model.select
            binding.cl.setOnClickListener {
                // Clearing every option first keeps at most one selected; tapping the third of
                // three leaves only that one true.
                activity.ratioAdapter._data?.forEach {
                    (it as MainActivity.AIRatioOption).select = false
                    }
                model.select = true
               // A full refresh is needed because the row that was selected before, wherever it
               // is, must redraw as unselected.
               activity.ratioAdapter.notifyDataSetChanged()
            }
        }
    }
}
