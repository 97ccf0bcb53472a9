/*
 * Shows a user message's plain text content in a single TextView.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrotix.ai.R
import com.lorrotix.ai.bean.SessionBean

class UserTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Found on first access and cached for later binds of this recycled holder.
     */
    val tv: TextView by lazy {
        itemView.findViewById(R.id.tv)
    }

    fun bind(sessionBean: SessionBean) {
        tv.text = sessionBean.content
    }
}
