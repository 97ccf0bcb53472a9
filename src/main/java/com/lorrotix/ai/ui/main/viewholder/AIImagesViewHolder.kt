/*
 * Shows a session's images in a nested RecyclerView. bind parses the session content as a JSON
 * list of Image and hands it to BuildImageAdapter. When parsing throws or yields null, it shows
 * four 1440 by 1440 placeholder entries.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lorrotix.ai.R
import com.lorrotix.ai.bean.Image
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.ui.main.BuildImageAdapter

class AIImagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rvImg by lazy { itemView.findViewById<RecyclerView>(R.id.rv_img) }
    val adapter_img by lazy { BuildImageAdapter() }

    init {
        // Touching both lazy properties here wires the inner adapter at construction, before any
        // bind call.
        rvImg.adapter = adapter_img
    }

    fun bind(sessionBean: SessionBean) {
        val list = listOf(
            Image(tall = "1440", wide = "1440"),
            Image(tall = "1440", wide = "1440"),
            Image(tall = "1440", wide = "1440"),
            Image(tall = "1440", wide = "1440")
        )
        // Fall back to placeholder images when the content can't be parsed
        val parsed: List<Image>? = runCatching<List<Image>?> { GsonFactory.getSingletonGson()
            .fromJson(sessionBean.content, object : TypeToken<List<Image>>() {}.type) }.getOrNull()
        // A null parse result falls back the same way as a thrown error, so updateData always
        // receives a non-null list.
        adapter_img.updateData(parsed ?: list)
    }
}
