/*
 * Shows a chat conversation in a RecyclerView, mapping each SessionBean to a layout by its type,
 * msg_type and is_file fields and binding it through a matching view holder. The layout resource
 * id itself is the view type, so onCreateViewHolder inflates it directly and picks the holder
 * class from it. New exchanges are appended as a triple: user question, empty AI answer and a type
 * -999 trailing item. The update methods later write streamed text, image results or an upload id
 * into the newest matching message. eventSourceManager.thinking is shared with the request side:
 * startBuildImage sets it, and the re-answer click does nothing but show a toast while it is true.
 */
package com.lorrotix.ai.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.drake.channel.sendEvent
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.bean.Image
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.ui.main.viewholder.AIImagesViewHolder
import com.lorrotix.ai.ui.main.viewholder.AITextViewHolder
import com.lorrotix.ai.ui.main.viewholder.LastViewHolder
import com.lorrotix.ai.ui.main.viewholder.UserAudioViewHolder
import com.lorrotix.ai.ui.main.viewholder.UserFileViewHolder
import com.lorrotix.ai.ui.main.viewholder.UserImageViewHolder
import com.lorrotix.ai.ui.main.viewholder.UserTextViewHolder
import com.lorrotix.ai.ui.main.viewholder.UserVoiceViewHolder
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.utils.record.VoiceMediaPlayerUtil
import com.lorrotix.ai.widget.popup.CopyPopup

import me.hgj.jetpackmvvm.ext.util.toJson

class ChatAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list in display order. It is changed in place, and each change is followed by the
     * matching notify call so RecyclerView stays in step with it.
     */
    val messages = mutableListOf<SessionBean>()


    // Position of the item whose voice is playing, -1 if none
    var playingVoice = -1

    // Resets the playing item when voice playback ends
    val mVoiceMediaPlayerUtil by lazy {
        VoiceMediaPlayerUtil().apply {
            setActionListener {
                // Only a row actually marked as playing is refreshed. The position is copied
                // before it is cleared so that row redraws in its stopped state.
                if(playingVoice != -1) {
                    val stopped = playingVoice
                    playingVoice = -1
                    // The payload 0 only tags the change. This adapter does not override the
                    // payload variant of onBindViewHolder, so the full bind runs.
                    notifyItemChanged(stopped, 0)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item difference is computed.
     */
    fun setData(data: List<SessionBean>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Anything that is not type 1 or 2, such as the type -999 trailing item, falls through to
     * item_last. For example, a type 1 bean with msg_type 7 and is_file 1 gets
     * item_main_self_voice, while the same bean with is_file 0 is shown as plain text.
     */
    override fun getItemViewType(position: Int): Int {
        if (messages[position].type == 2) {
            return when (messages[position].msg_type) {
                6 -> R.layout.item_main_ai_img_build
                else -> R.layout.item_main_ai_text
            }
        } else if (messages[position].type == 1) {
            return when (messages[position].msg_type) {
                1 -> R.layout.item_main_self_text
                2, 3 -> {
                    return if (messages[position].is_file == 1)
                        R.layout.item_main_self_file
                    else R.layout.item_main_self_text
                }
                4 -> R.layout.item_main_self_audio
                6 -> R.layout.item_main_self_build_ai_img
                7 -> {
                    return if (messages[position].is_file == 1)
                        R.layout.item_main_self_voice
                    else R.layout.item_main_self_text
                }
                else -> R.layout.item_main_self_text
            }
        }
        return R.layout.item_last
    }

    /**
     * This when must name the same layouts as getItemViewType, or the holder casts in
     * onBindViewHolder fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_main_self_text -> {
                UserTextViewHolder(itemView)
            }

            R.layout.item_main_self_voice -> {
                UserVoiceViewHolder(itemView,this)
            }

            R.layout.item_main_self_audio -> {
                UserAudioViewHolder(itemView)
            }

            R.layout.item_main_self_file -> {
                UserFileViewHolder(itemView)
            }

            R.layout.item_main_self_build_ai_img -> {
                UserImageViewHolder(itemView)
            }

            R.layout.item_main_ai_img_build -> {
                AIImagesViewHolder(itemView)
            }

            R.layout.item_main_ai_text -> {
                AITextViewHolder(context, itemView)
            }

            else -> LastViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Listeners are set on every bind because holders are reused across positions. The casts
     * further down rely on getItemViewType having chosen the holder by the same rules.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val bean = messages[position]
        if (bean.type == 1) {
            // User rows get a long-press popup built from the text currently in their tv view.
            // Returning true consumes the long press.
            val view = holder.itemView.findViewById<TextView>(R.id.tv)
            view.setOnLongClickListener {
                if(bean.type == 1) {
                    XPopup.Builder(context)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .atView(view)
                        .isLightStatusBar(true)
                        .isViewMode(true)
                        .asCustom(
                            CopyPopup(context, view.text.toString())
                                .setBubbleBgColor(0xFF848484.toInt())
                                .setBubbleRadius(SizeUtils.dp2px(10f))
                        )
                        .show()
                }
                return@setOnLongClickListener bean.type == 1
            }
        }
        else if (bean.msg_type != 6) {
            // AI rows other than image builds may carry a tv_requestions view. The ?. skips rows
            // whose layout has none.
            holder.itemView.findViewById<TextView>(R.id.tv_requestions)?.setOnClickListener {
                // A repeat request is refused with a toast while eventSourceManager.thinking is
                // true.
                if (eventSourceManager.thinking) {
                    ss(R.string.text_dqzzhdwt).toast()
                    return@setOnClickListener
                }
                LogUtils.d("\u91cd\u65b0\u56de\u7b54")
                // The question at position-1 is the one this answer replied to. The JSON round
                // trip yields a separate object, so the appended copy is not the same instance as
                // the earlier row.
                val s=messages[position-1].toJson()
                val bean= GsonFactory.getSingletonGson().fromJson(s,SessionBean::class.java)
                // The fresh answer takes the question's msg_type, so getItemViewType picks the
                // matching AI layout.
                val copyBean= SessionBean.buildAnswer("")
                copyBean.msg_type = bean.msg_type
                val last=SessionBean(type = -999)
                messages.addAll(listOf(bean,copyBean,last))
                // After addAll, size-3 is the first new index. For example, 5 items become 8 and
                // the range inserted starts at 5 with count 3.
                notifyItemRangeInserted(messages.size - 3, 3)
                // The question's content, up_id and voice_second are sent again unchanged.
                eventSourceManager.chat(bean.content,bean.up_id,bean.voice_second)
                sendEvent(false, "chat_go_to_bottom")
            }
        }

        // Each branch of this dispatch mirrors a branch of getItemViewType, so each cast matches
        // the holder that was created for this row.
        if (messages[position].type == 2) {
            if (messages[position].msg_type == 6) {
               (holder as AIImagesViewHolder).bind(bean)
            }else{
                (holder as AITextViewHolder).bind(bean)
            }
        } else if (messages[position].type == 1) {
            when (messages[position].msg_type) {
                1 -> {
                    (holder as UserTextViewHolder).bind(bean)
                }
                2, 3 -> {
                    if (messages[position].is_file == 1)
                        (holder as UserFileViewHolder).bind(bean)
                    else (holder as UserTextViewHolder).bind(bean)
                }
                4 -> {
                    (holder as UserAudioViewHolder).bind(bean)
                }
                6 -> {
                    (holder as UserImageViewHolder).bind(bean)
                }
                7 -> {
                    if (messages[position].is_file == 1)
                        (holder as UserVoiceViewHolder).bind(bean,position)
                    else (holder as UserTextViewHolder).bind(bean)
                }
                else -> {
                    (holder as UserTextViewHolder).bind(bean)
                }
            }
        } else {
            (holder as LastViewHolder).bind(bean)
        }
    }

    /**
     * Stores the image list as JSON in the newest AI image answer. If no such answer exists, the
     * data is dropped.
     */
    fun updateAIIMage(data:List<Image>){
        val position = messages.indexOfLast { it.type==2 && it.msg_type==6 }
        if (position!=-1){
            messages[position].content=data.toJson()
            notifyItemChanged(position)
        }
    }

    /**
     * Streamed chunks are appended to the newest AI answer that is not an image build, so content
     * "Hel" plus data "lo" becomes "Hello". Nothing happens if no such answer exists.
     */
    fun updateAIMessage(data:String){
        val position = messages.indexOfLast { it.type==2 && it.msg_type!=6 }
        if (position!=-1) {
            val item=messages[position]
            item.content += data
            notifyItemChanged(
                position,0
            )
            sendEvent(true, "chat_go_to_bottom")
        }
    }

    /**
     * Sets thinking to true before adding the rows. Both rows get msg_type 6, so they are drawn
     * with the image layouts.
     */
    fun startBuildImage(prompt: String){
        eventSourceManager.thinking=true
        val qs=SessionBean.buildQuestions(prompt)
        qs.msg_type = 6
        val an=SessionBean.buildAnswer("")
        an.msg_type = 6
        val last=SessionBean(type = -999)
        messages.addAll(listOf(qs,an,last))
        notifyItemRangeInserted(messages.size - 3, 3)
    }

    /**
     * With every default, this adds a plain text question (msg_type 1, is_file 0) followed by an
     * empty answer and a trailing item.
     */
    fun addUserMSG(prompt: String = "", filePaths: String = "",fileName:String="",fileSize:Long=0,second:String="",msgType: Int = 1){
        val qs=SessionBean.buildQuestions(prompt)
        qs.msg_type = msgType
        // is_file follows whether a path was given, and it decides between the file/voice layouts
        // and the text layout.
        qs.is_file=if(filePaths.isEmpty()) 0 else 1
        qs.filePath=filePaths
        qs.file_name=fileName
        qs.file_size=fileSize
        qs.voice_second=second
        val an=SessionBean.buildAnswer("")
        an.msg_type = msgType
        val last=SessionBean(type = -999)
        messages.addAll(listOf(qs,an,last))
        notifyItemRangeInserted(messages.size - 3, 3)
    }

    /**
     * The upload id goes to the newest user file message, which is normally the one just added by
     * addUserMSG. Nothing happens if there is none.
     */
    fun updateFileId(up_id:String){
        val position = messages.indexOfLast { it.type==1 && it.is_file==1 }
        if (position!=-1) {
            messages[position].up_id = up_id
            notifyItemChanged(
                position
            )
        }
    }
}
