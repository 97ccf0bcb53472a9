/*
 * View holder whose bind takes a session item but changes nothing in the view.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrotix.ai.bean.SessionBean

class LastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(sessionBean: SessionBean) {

    }
}
