/*
 * Shows a user message's text content in a TextView and logs it. This holder loads no image.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.bean.SessionBean

class UserImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first access and cached for later binds.
     */
    val tv: TextView by lazy {
        itemView.findViewById(R.id.tv)
    }

    fun bind(sessionBean: SessionBean) {
        LogUtils.d("UserImageViewHolder:" + sessionBean.content)
        tv.text = sessionBean.content
    }
}
