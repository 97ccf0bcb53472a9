/*
 * View holder whose bind accepts a session item but leaves the view untouched.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrotix.ai.bean.SessionBean

class UserAudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(sessionBean: SessionBean) {

    }
}
