/*
 * Binds a row for a file the user sent. Message type 2 shows a tappable image, and any other type
 * shows a file card with name, extension and size. The caption text is set in every case.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.databinding.ItemMainSelfFileBinding
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.utils.file.FileHelper
import com.lorrotix.ai.utils.image.load
import com.lorrotix.ai.utils.image.show
import me.hgj.jetpackmvvm.ext.download.FileTool
import java.util.Locale

class UserFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mDatabind by lazy {
        ItemMainSelfFileBinding.bind(itemView)
    }

    fun bind(sessionBean: SessionBean) {

        mDatabind.apply {

            // Each branch sets both visibilities because holders are recycled and would otherwise
            // keep the previous row's state.
            if (sessionBean.msg_type == 2) {
                iv.visibility = View.VISIBLE
                cl.visibility = View.GONE
                load(sessionBean.filePath, iv)
                iv.setOnClickListener {
                    iv.show(sessionBean.filePath, MainActivity.isNavBarVisible)
                }
            } else {//文件
                iv.visibility = View.GONE
                cl.visibility = View.VISIBLE
                tvFileName.text = sessionBean.file_name
                // The text is the lowercased extension, three spaces, then the size from
                // FileTool.bytes2kb. For example, a name ending in .PDF starts with pdf.
                tvFileInfo.text =
                    FileHelper.getFileExName(sessionBean.file_name).lowercase(Locale.getDefault()) + "   " + FileTool.bytes2kb(
                        sessionBean.file_size
                    )
            }
            tv.text = sessionBean.content
        }
    }


}
