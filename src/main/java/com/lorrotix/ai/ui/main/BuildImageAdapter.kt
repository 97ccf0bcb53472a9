/*
 * Shows a list of generated images in a RecyclerView. It uses a placeholder layout while the first
 * image has no URL, and a full image row otherwise. updateData replaces the backing list and
 * rebinds every row; getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder passes the item to the matching holder. Both holders size their root view to
 * the image's wide:tall ratio. The image holder also opens a viewer on tap and, after a permission
 * request, downloads the file with Glide and copies it into the DCIM folder.
 */
package com.lorrotix.ai.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.permissions.XXPermissions
import com.lorrotix.ai.R
import com.lorrotix.ai.app.App
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.bean.Image
import com.lorrotix.ai.ui.invitation.AndriodVersion
import com.lorrotix.ai.utils.image.load
import com.lorrotix.ai.utils.image.showImages
import com.lorrotix.ai.widget.image.RadiusImageView
import java.io.File

class BuildImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every BuildImageViewHolder gets this same list through bindData, so its click handlers read
     * the list when they fire, not a snapshot taken at bind time.
     */
    val data: MutableList<Image> = mutableListOf()
    /**
     * Clears and refills the list in place instead of swapping the reference, so holders keep
     * pointing at the same list. notifyDataSetChanged then rebinds all rows.
     */
    fun updateData(data: List<Image>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only the first item decides the type. If it is missing or has an empty URL, every position
     * returns -999 and gets the loading layout; otherwise the position itself is the type, so each
     * row has its own view type. Example: three items whose first URL is empty all show loading
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        val img = data.firstOrNull()
        return if (img == null || img.url.isEmpty()) -999 else position
    }


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // -999 is the value set by getItemViewType for the loading layout; any other value
        // inflates the image row.
        if (viewType == -999) {
            val root =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_img_loading, parent, false)
            return BuildImageLoadingViewHolder(root)
        }
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.item_img, parent, false)
        return BuildImageViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val img = data[position]
        // A row typed by its position can still hold an item with an empty URL; such a row is left
        // unbound here.
        if (img.url.isNotEmpty() && holder is BuildImageViewHolder) {
            holder.bindData(data, position)
        }
        if (holder is BuildImageLoadingViewHolder) {
            holder.bindData(img)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    open class BuildImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iv: RadiusImageView by lazy { itemView.findViewById(R.id.iv) }
        private val iv_download: ImageView by lazy { itemView.findViewById(R.id.iv_download) }

        //保存到相册
        private fun saveToAlbum(context: Context, srcPath: String) {
            val filePath: String = PathUtils.getExternalDcimPath()
            val fileName = "content_" + System.currentTimeMillis() + ".png"
            val dstFile = File(filePath, fileName)
            if (FileUtils.copy(
                    srcPath,
                    dstFile.absolutePath
                )
            ) {
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + dstFile.absolutePath)
                    )
                )
                toast("图片保存到相册成功")
            } else {
                toast("图片保存到相册失败")
            }
        }

        /**
         * Downloads the URL into a file from Glide and copies that file to the album on success.
         * Returning false from both callbacks leaves Glide's own handling of the result in place.
         */
        private fun save(data: Image) {
            Glide.with(App.getInstance()).downloadOnly().load(data.url)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        toast("下载失败")
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        toast("下载成功")
                        saveToAlbum(App.getInstance(), resource.absolutePath)
                        return false
                    }

                }).preload()
        }

        /**
         * The early return stops an empty URL from loading an image or wiring any listeners.
         */
        fun bindData(data: List<Image>, position: Int) {
            if (data[position].url.isNullOrEmpty()) {
                return
            }
            iv.load(data[position].url)
            iv.setOnClickListener {
                // Opens the viewer at this position with every item's URL, in list order.
                iv.showImages(position, data.map { it.url },MainActivity.isNavBarVisible)
            }
            // The aspect ratio comes from the item's size; for example, wide 3 and tall 4 give
            // "3:4". Assigning layoutParams again makes the view apply the new ratio.
            val ct = (iv.layoutParams as ConstraintLayout.LayoutParams).also {p->
                p.dimensionRatio = "${data[position].wide}:${data[position].tall}"
            }
            iv.layoutParams = ct
            iv_download.setOnClickListener {
                val req = XXPermissions.with(ActivityUtils.getTopActivity())
                    .permission(
                        if (AndriodVersion.isAndroidQOrLater()) {
                            Manifest.permission.READ_MEDIA_IMAGES
                        } else {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                    )
                // The download starts from the request callback and reads the item at position
                // when it runs.
                req.request { _, _ ->
                    save(data[position])
                }
            }

        }
    }

    class BuildImageLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Gives the placeholder the same wide:tall ratio as the image it stands for, so it has the
         * same shape as the image row.
         */
        fun bindData(data: Image) {
            val cl = itemView.findViewById<View>(R.id.cl)
            val ct = (cl.layoutParams as ConstraintLayout.LayoutParams).also {
                it.dimensionRatio = "${data.wide}:${data.tall}"
            }
            cl.layoutParams = ct
        }
    }
}
