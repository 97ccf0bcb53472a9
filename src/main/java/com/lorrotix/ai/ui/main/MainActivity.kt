package com.lorrotix.ai.ui.main

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.google.gson.Gson
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.bean.File
import com.lorrotix.ai.databinding.ActivityMainBinding
import com.lorrotix.ai.databinding.ItemInputFileBinding

class MainActivity : BaseActivity<MainVM, ActivityMainBinding>() {

    private val adapter by lazy {
        mDatabind.rvInputFile.setup {
            addType<AIOption>(R.layout.item_input_file)
            onBind {
                val model = getModel<AIOption>()
                val itemBinding = getBinding<ItemInputFileBinding>()
                itemBinding.tv.text = model.name
                itemBinding.tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    model.icon,
                    0,
                    0,
                    0
                )
                itemBinding.tv.setOnClickListener {
                    // Dispatch is by adapter position, so the order of AIOptionList decides the
                    // action: 0 image, 1 camera, 2 opens the ratio panel, 3 audio; any later
                    // position does nothing.
                    when (modelPosition) {
                        0 -> imageAI()
                        1 -> cameraAI()
                        2 -> mDatabind.clImgRatio.visibility = View.VISIBLE
                        3 -> audioAI()
                    }
                }
            }
        }
    }

    private val chatAdapter by lazy {
        ChatAdapter().apply {
            // Only count-changing callbacks are overridden; an item range change or move leaves
            // the empty state as it was.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // empty list shows the empty state and hides the new-chat buttons
                fun checkData() {
                    if (messages.isEmpty()) {
                        mDatabind.ivNew.visibility = View.GONE
                        mDatabind.tvNew.visibility = View.GONE
                        mDatabind.state.showEmpty()
                    } else {
                        mDatabind.ivNew.visibility = View.VISIBLE
                        mDatabind.tvNew.visibility = View.VISIBLE
                        mDatabind.state.showContent()
                    }
                }

                override fun onChanged() {
                    super.onChanged()
                    checkData()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    checkData()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    checkData()
                }
            })
        }
    }

    override fun setDataBindingVariable(): Int? {
        return BR.chatVM
    }

    override fun initView(savedInstanceState: Bundle?) {
        initInputFile()
        initList()
        statusBarDarkFont(true,0.2f)
    }

    override fun initListener() {
        mDatabind.input.onFileClick = {
            mDatabind.clFile.visibility = if (mDatabind.clFile.isGone) View.VISIBLE else View.GONE
        }
        mDatabind.ivSendVoice.click {
            AppKeyboardHelper(content)
                .replaceView(mDatabind.ivSendVoice, R.drawable.ic_keyboard)
        }

        safeClick(
            mDatabind.tvCamera,
            mDatabind.ivStyle,
            mDatabind.ivNew,
            mDatabind.tvNew,
            mDatabind.shareLayout,
            mDatabind.closeImgRatio
        ) {
            when (it) {
                mDatabind.ivNew, mDatabind.tvNew ->
                    mViewModel.createChat()
                mDatabind.tvCamera -> applyCamera(activity.cameraLifecycle, selectCamera)
                mDatabind.shareLayout -> {
                    mViewModel.gotoMarketAndRate(mActivity)
                }
                mDatabind.closeImgRatio->mDatabind.clImgRatio.visibility = View.GONE
            }
        }

        // Returns true, so the root consumes every touch; the same event is handed to the three
        // children in this order.
        mDatabind.include.root.setOnTouchListener { v, event ->
            mDatabind.include.tvPic.onTouch(v, event)
            mDatabind.include.tvVoide.onTouch(v, event)
            mDatabind.include.tvVoide2.onTouch(v, event)
            true
        }
        mDatabind.rvInputFile.addTouchListener { which, _, position ->
            if (which == R.id.tv) {
                (mDatabind.rvInputFile.findViewHolderForAdapterPosition(position)
                    ?: return@addTouchListener).visible(false).scale()
            }
        }
        mDatabind.rvInputTag.addTouchListener { which, _, position ->
            if (which == R.id.tv) {
                mDatabind.rvInputTag.findViewHolderForAdapterPosition(position)?.itemView?.apply {
                    visible(false).scale()
                    // The tag is removed only when the touched item is the tag currently in the
                    // input; otherwise the touch only animates.
                    if (null == mDatabind.input.inputTag ||
                        mDatabind.input.inputTag != InputTag.getItem(position)
                    ) return@addTouchListener else mDatabind.input.removeTag()
                }
            }
        }


        mDatabind.include.tvVoide.requestFocusCustom {
            // Does nothing while the voice send button is gone.
            if (mDatabind.tvSendVoice.isGone) return@requestFocusCustom
            if (mDatabind.tvSendVoice.isVisible) {
                mDatabind.audio.setContent(content)
                    .setVoiceToTextListener(object : VoiceToTextListener {
                        override fun start() {
                        }

                        // Recognized text replaces the whole input rather than being appended.
                        override fun success(text: String) {
                            content.text.clear()
                            content.insert(0, text)
                        }

                        override fun failure() {
                        }
                    }).visible(type = AppKeyboardHelper.Type.TAG)
                    .replaceView(mDatabind.ivSendVoice, R.drawable.ic_voi)
            }
            mDatabind.tvSendVoice.visible(mDatabind.tvSendVoice.isGone)
        }
        mDatabind.include.tvVoide2.requestFocusCustom {
            mDatabind.clFileTag.visible(mDatabind.clFileTag.isGone)
            if (mDatabind.clFileTag.isVisible) {
                mDatabind.include.pic.text?.replace("图片".toRegex(), "图片\n$tvVoide2text")
            } else mDatabind.include.pic.text?.replace("图片\n$tvVoide2text".toRegex(), "图片")
        }

        mDatabind.rvInputFile.requestFocusCustom {
            mDatabind.clFileTag.visible(mDatabind.clFileTag.isGone)
            // A null model list stops here; only sizes 0, 1 and 2 are handled, larger lists leave
            // the text unchanged.
            when (mRvInputTag.models?.size ?: return@requestFocusCustom) {
                0 -> mDatabind.include.pic.text?.replace("图片".toRegex(), "图片$tvVoidetext")
                1 -> mDatabind.include.pic.text?.replace(
                    "图片\n$tvVoidetext".toRegex(),
                    "图片\n$tvVoide2text"
                )
                2 -> mDatabind.include.pic.text?.replace(
                    "图片\n$tvVoidetext".toRegex(),
                    "图片$tvVoidetext"
                )
            }
        }

        mDatabind.rvInputTag.requestFocusCustom {
            when (mRvInputTag.models?.size ?: return@requestFocusCustom) {
                0 -> mDatabind.include.pic.text?.replace("图片".toRegex(), "图片$tvVoidetext")
                1 -> mDatabind.include.pic.text?.replace(
                    "图片\n$tvVoidetext".toRegex(),
                    "图片\n$tvVoide2text"
                )
                2 -> mDatabind.include.pic.text?.replace(
                    "图片$tvVoidetext".toRegex(),
                    "图片\n$tvVoide2text"
                )
            }
        }
    }

    private fun initInputFile() {
        mDatabind.rvInputFile.divider {
            setColor(Color.WHITE)
            endVisible = true
            orientation = RecyclerViewUtils.HORIZONTAL
            setDivider(15, true)
        }.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        // Must stay in the position order that the click handler above expects.
        adapter.addLocalModels(AIOptionList)
    }

    private fun initList() {
        mDatabind.rvChat.divider {
            orientation = RecyclerViewUtils.VERTICAL
            endVisible = true
            setDivider(10, true)
        }.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.rvChat.adapter = chatAdapter
        // Attached after the adapter is set on the list.
        ChatHistoryList.attachToRecyclerView(mDatabind.rvChat)
    }

    fun cameraAI() {
        applyCamera(activity.cameraLifecycle) {
            takePhoto { selectIMG(it) }
        }
    }

    override fun attach(state: ListDataUiState<ChatInfo?>) {
        chatAdapter.submitList(state.listData)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.updateResult.observe(this) {
            if (it.isSucces()) {
                // opens the download link of the new version in the browser
                showUpdateDialog(it.data) {
                    val intent = Intent()
                    // Same value as Intent.ACTION_VIEW, so any app that handles the URL may open
                    // it.
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(it.data.downloadurl)
                    startActivity(intent)
                }
            }
        }
        mViewModel.userInfoResult.observe(this) {
            if (it.isSucces()) {
                AppConfig.userInfo = it.data
            }
        }
        // Round-trips the untyped payload through JSON to get typed File objects.
        receiveEvent<List<Any>> {
            inputFileList = Gson().toJson(it).toArrayBean<List<File>>()
        }
        // Events are matched by payload type: any Int sent on the channel is taken as a chat
        // position to scroll to.
        receiveEvent<Int> {
            mDatabind.rvChat.scrollToPosition(it)
        }
        // Any Boolean sent on the channel shows or hides the image ratio panel.
        receiveEvent<Boolean> {
            mDatabind.clImgRatio.visibility = if (it) View.VISIBLE else View.GONE
        }
        receive {
            ConfigHelper.chatChannle.collect { chatInfo ->
                if (History == chatInfo.flag) {
                    mDatabind.rvChat.scrollToPosition(chatInfo.listPosition)
                    return@collect
                }
                ChatHistoryList.update(chatInfo)
            }
        }
        receive {
            ConfigHelper.chatTipChannle.collect {
                when(it){
                    is File ->{
                        // Only files whose type matches FileType are dropped from the library and
                        // the tag list.
                        if (FileType.toString() == it.type){
                            ConfigHelper.FileLibrary.delItem(it)
                            mRvInputTag.mutables.remove(it)
                            tvVoide2text = ""
                        }
                        // With no tags left both file panels are hidden.
                        if (mRvInputTag.mutables.size ==0){
                            mDatabind.clFileTag.visible(setShow = false)
                            mDatabind.clFile.visible(setShow = false)
                        }
                        when (mRvInputTag.mutables.size ?: return@collect) {
                            0 -> mDatabind.include.pic.text?.replace("图片\n$tvVoidetext".toRegex(), "图片")
                            1 -> mDatabind.include.pic.text?.replace("图片\n$tvVoide2text".toRegex(),
                                "图片\n$tvVoidetext")
                            2 -> mDatabind.include.pic.text?.replace("图片\n$tvVoide2text".toRegex(),
                                "图片")
                        }
                    }
                }
            }
        }
        receive {
            ConfigHelper.showToastChannle.collect {
                toast(it)
            }
        }
    }

    override fun onError(e: WeError?) {
        super.onError(e)
        // Shown on every error, after the base handling.
        mDatabind.rbOrZira.visible()
    }

    // the loading view is left as it is
    override fun dismissLoading() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        statusBarDarkFont(true, 0.2f)
        // The file panel stays open on resume only while the file tag panel is visible.
        if (!mDatabind.clFileTag.isVisible) mDatabind.clFile.visibility = View.GONE
        // Opened here and closed in onPause, so the camera is held only while the screen is in
        // front.
        mDatabind.camera.open()
        // When isAgreePolicy is true the update check is skipped.
        if (isAgreePolicy) return
        mViewModel.getUpdate()
    }

    fun replace(it: TextView, view: View, text: TextView, type: String) {
        it.text?.replace(type.toRegex(), "")
        // Throws if the view has no parent or its parent is not a ViewGroup.
        val viewGroup = (view.parent as ViewGroup)
        val index = viewGroup.indexOfChild(view)
        // Inserts one slot before the view's index: with the view at 3, text goes to 2, ahead of
        // the view's former previous sibling. At index 0 this passes -1, which ViewGroup treats as
        // the end. The text view must not already have a parent.
        viewGroup.addView(text, index - 1)
        text.onTouch(modifyVoice = ModifyVoice(it, it.text.toString()))
    }

    override fun onPause() {
        super.onPause()
        mDatabind.camera.close()
    }

}
/**
 * The no-arg constructor leaves both fields unset; checkText then throws, so only the two-argument
 * constructor is usable.
 */
class ModifyVoice(){
    private lateinit var tv:TextView
    private lateinit var hint: String
    constructor(tv: TextView,hint:String):this(){
        this.tv = tv
        this.hint = hint
    }
    /**
     * Text equal to the hint is cleared; empty text gets the hint restored.
     */
    fun checkText(){
        if (tv.text.toString() == hint) tv.text?.clear()
        else if (tv.text.isNullOrEmpty()) tv.hint = hint
    }
}
