/*
 * Runs the main chat screen. It covers typed and press-to-talk voice input, attaching an image,
 * document or audio file, AI image generation at a chosen size, and the message list that
 * ChatAdapter shows and eventSourceManager streams into. Several fields are shared between
 * handlers: uploadFilePath holds the pending attachment, inBottom decides whether list updates
 * auto-scroll, handUpIsSend decides whether a recording is sent, and the static isNavBarVisible
 * feeds layout margins and touch thresholds. onBeforeCreate sets the keyboard mode, onCreate runs
 * initViews before initData, and createObserver reacts to view-model results and channel events
 * such as loading a history session. ModifyVoice is a small helper that swaps a TextView between a
 * hint and its text.
 */
package com.lorrotix.ai.ui.main

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.leon.lfilepickerlibrary.LFilePicker
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.simpleShow
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.databinding.ActivityMainBinding
import com.lorrotix.ai.databinding.ItemInputFileBinding
import com.lorrotix.ai.network.apiService
import com.lorrotix.ai.ui.history.HistoryActivity
import com.lorrotix.ai.ui.invitation.AndriodVersion
import com.lorrotix.ai.ui.main.viewholder.QiPaiVoiceFile
import com.lorrotix.ai.ui.settings.SettingsActivity
import com.lorrotix.ai.utils.file.FileHelper
import com.lorrotix.ai.utils.file.SendFileHelper
import com.lorrotix.ai.utils.file.asPart
import com.lorrotix.ai.utils.image.load
import com.lorrotix.ai.utils.image.onCamera
import com.lorrotix.ai.utils.image.selectImage
import com.lorrotix.ai.utils.image.show
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.utils.record.RecordUtils
import com.lorrotix.ai.utils.version.VersionUtils
import com.lorrotix.ai.widget.popup.TipPopup
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.util.startActivity
import java.io.File
import java.util.Locale
import kotlin.math.abs

/**
 * The screen extends BaseActivity, which supplies mViewModel, mDatabind and the onBeforeCreate,
 * onCreate and createObserver hooks overridden below.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        /**
         * Both fileAI and audioAI pass this same request code to LFilePicker, so their results
         * arrive in the same branch of onActivityResult.
         */
        const val CHOOSE_FILE_RESULT_FROM_ACTIVITY = 2629
        @JvmField
        var isNavBarVisible=false

    }
    /**
     * Each entry in the option strip shows its name as label and its icon as a start drawable.
     */
    data class AIOption(val name:String,val icon:Int,var select:Boolean=false){}
    /**
     * w and h are the pixel width and height sent to buildIMG when this ratio is the selected one;
     * select marks that entry.
     */
    data class AIRatioOption(val name:String,val icon:Int,val w:Int,val h:Int,var select:Boolean=false){}
    /**
     * Built on first access, which initData triggers when it assigns the models, so the binding
     * must already exist by then.
     */
    val adapter: BindingAdapter by lazy {
        mDatabind.rvImgInput.linear(RecyclerView.HORIZONTAL).setup{
            addType<AIOption>(R.layout.item_input_file)
            onBind {
                val model=getModel<AIOption>()
                val itemBinding = getBinding<ItemInputFileBinding>()
                itemBinding.tv.text = model.name
                itemBinding.tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    model.icon,
                    0,
                    0,
                    0
                )
                itemBinding.tv.setOnClickListener {
                    // Dispatch is by adapter position, so the order of the models set in initData
                    // decides the action: 0 image, 1 camera, 2 opens the ratio panel, 3 audio; any
                    // later position does nothing.
                    when (modelPosition) {
                        0 -> imageAI()
                        1 -> cameraAI()
                        // Showing this panel switches ivSend into image-generation mode, because
                        // the send handler checks whether clImgRatio is visible.
                        2 -> mDatabind.clImgRatio.visibility = View.VISIBLE
                        3 -> audioAI()
                    }
                }
            }
        }
    }
    /**
     * These hold the raw coordinates of a down touch made outside the input bar. A value of 0
     * means no such touch, and dispatchTouchEvent only checks drag distance when both are
     * non-zero.
     */
    private var moveX=0
    private var moveY=0
    /**
     * An empty string means no attachment. selectIMG, selectFile and selectAudio set it, and the
     * delete buttons and a successful send path clear it.
     */
    var uploadFilePath=""
    /**
     * On first access the adapter is attached to rvMain, handed to eventSourceManager so streamed
     * replies can update it, and given an observer that keeps the list pinned to the bottom.
     */
    val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(this).apply{
            mDatabind.rvMain.adapter = this
            eventSourceManager.setAdapter(this)
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // inBottom is checked again after the 100 ms delay, so a fling that moved away
                // from the bottom in the meantime is not overridden.
                private fun scrollToBottom() {
                    if (inBottom) {
                        mDatabind.rvMain.postDelayed({
                            if (inBottom){
                                // The call is qualified because this private helper shares the
                                // name; an unqualified call would recurse into itself.
                                this@MainActivity.scrollToBottom()
                            }
                        }, 100)
                    }
                }
                // A full refresh, such as setData, also triggers the auto-scroll.
                override fun onChanged() {
                    super.onChanged()
                    scrollToBottom()
                }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    scrollToBottom()
                }
                // Changes to existing items, not only insertions, keep the list pinned while the
                // user is at the bottom.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    scrollToBottom()
                }
            })
        }
    }
    /**
     * Closes the more panel and shows only the audio card inside the attachment area. The card's
     * info line is the lowercased extension followed by the size that FileTool.bytes2kb gives for
     * the file length.
     */
    private fun selectAudio(filePath:String){
        mDatabind.ivMore.setImageResource(R.mipmap.ic_more)
        mDatabind.clMore.visibility = View.GONE
        val file = File(filePath)
        uploadFilePath=filePath
        mDatabind.clFileResult.visibility = View.VISIBLE
        mDatabind.ivImgUpload.visibility = View.GONE
        mDatabind.tvImgContent1.visibility = View.GONE
        mDatabind.tvImgContent2.visibility = View.GONE
        mDatabind.tvImgContent3.visibility = View.GONE
        mDatabind.ivDeleteImg.visibility = View.GONE
        mDatabind.clFileUpload.visibility = View.GONE
        mDatabind.ivDeleteFile.visibility = View.GONE
        mDatabind.clAudioUpload.visibility = View.VISIBLE
        mDatabind.ivDeleteAudio.visibility = View.VISIBLE
        mDatabind.tvAudioName.text = file.name
        mDatabind.tvAudioInfo.text = "${FileHelper.getFileExName(file.name).lowercase(Locale.getDefault())}   ${
            FileTool.bytes2kb(file.length())
        }"
        // Deleting only hides the container and clears the path; the card visibilities stay as set
        // until the next select call.
        mDatabind.ivDeleteAudio.setOnClickListener {
            mDatabind.clFileResult.visibility = View.GONE
            uploadFilePath=""
        }
    }
    /**
     * Shows the image thumbnail together with the three suggestion texts. initViews makes each
     * suggestion fill the input and send, so the image goes with it.
     */
    fun selectIMG(filePath: String){
        mDatabind.ivMore.setImageResource(R.mipmap.ic_more)
        mDatabind.clMore.visibility = View.GONE
        uploadFilePath=filePath
        mDatabind.clFileResult.visibility = View.VISIBLE
        mDatabind.ivImgUpload.visibility = View.VISIBLE
        mDatabind.tvImgContent1.visibility = View.VISIBLE
        mDatabind.tvImgContent2.visibility = View.VISIBLE
        mDatabind.tvImgContent3.visibility = View.VISIBLE
        mDatabind.ivDeleteImg.visibility = View.VISIBLE
        mDatabind.clFileUpload.visibility = View.GONE
        mDatabind.ivDeleteFile.visibility = View.GONE
        mDatabind.clAudioUpload.visibility = View.GONE
        mDatabind.ivDeleteAudio.visibility = View.GONE
        mDatabind.ivImgUpload.load(filePath)
        mDatabind.ivImgUpload.setOnClickListener {
            // Opens the full preview, passing the current navigation-bar state.
            mDatabind.ivImgUpload.show(filePath,isNavBarVisible)
        }
        mDatabind.ivDeleteImg.setOnClickListener {
            mDatabind.clFileResult.visibility = View.GONE
            uploadFilePath=""
        }
    }
    /**
     * Shows the document card with its name, lowercased extension and size, and hides the image
     * and audio parts, mirroring selectAudio.
     */
    private fun selectFile(filePath:String){
        mDatabind.ivMore.setImageResource(R.mipmap.ic_more)
        mDatabind.clMore.visibility = View.GONE
        val file = File(filePath)
        uploadFilePath=filePath
        mDatabind.clFileResult.visibility = View.VISIBLE
        mDatabind.clFileUpload.visibility = View.VISIBLE
        mDatabind.ivDeleteFile.visibility = View.VISIBLE
        mDatabind.ivImgUpload.visibility = View.GONE
        mDatabind.tvImgContent1.visibility = View.GONE
        mDatabind.tvImgContent2.visibility = View.GONE
        mDatabind.tvImgContent3.visibility = View.GONE
        mDatabind.ivDeleteImg.visibility = View.GONE
        mDatabind.clAudioUpload.visibility = View.GONE
        mDatabind.ivDeleteAudio.visibility = View.GONE
        mDatabind.tvFileName.text = file.name
        mDatabind.tvFileInfo.text = "${FileHelper.getFileExName(file.name).lowercase(Locale.getDefault())}   ${
            FileTool.bytes2kb(file.length())
        }"
        mDatabind.ivDeleteFile.setOnClickListener {
            mDatabind.clFileResult.visibility = View.GONE
            uploadFilePath=""
        }
    }
    /**
     * The camera opens only when the permission is granted; the captured image is delivered to
     * ImageSelectCallback.
     */
    fun cameraAI(){
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request { permissions, allGranted ->
                if(allGranted){
                    onCamera(onCamera = ImageSelectCallback(this@MainActivity))
                }
            }
    }
    /**
     * Requests camera permission plus either media-image or storage permission, depending on the
     * AndriodVersion check. The gallery picker is then opened whatever the grant result.
     */
    fun imageAI(){
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .apply {
                if (AndriodVersion.isAndroidQOrLater()){
                    permission(Permission.READ_MEDIA_IMAGES)
                }else{
                    permission(Permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            .request { permissions, all ->
                selectImage(ImageSelectCallback(this@MainActivity))
            }
    }
    /**
     * All three READ_MEDIA permissions must be granted before the single-select picker opens in
     * the app cache temp directory.
     */
    fun audioAI(){
        XXPermissions.with(this)
            .apply {
                permission(Permission.READ_MEDIA_IMAGES)
                permission(Permission.READ_MEDIA_AUDIO)
                permission(Permission.READ_MEDIA_VIDEO)
            }
            .request{ permissions, all->
                if (all){
                    LFilePicker()
                        .withActivity(this@MainActivity)
                        .withRequestCode(CHOOSE_FILE_RESULT_FROM_ACTIVITY)
                        .withMutilyMode(false)
                        .withMyDefualtDir(PathUtils.getInternalAppCachePath()+"/temp/")
                        .start()
                }
            }
    }
    /**
     * Same picker setup as audioAI, but the picker opens without checking the grant result.
     */
    fun fileAI(){
        XXPermissions.with(this)
            .apply {
                permission(Permission.READ_MEDIA_IMAGES)
                permission(Permission.READ_MEDIA_AUDIO)
                permission(Permission.READ_MEDIA_VIDEO)
            }
            .request{ permissions, all->
                LFilePicker()
                    .withActivity(this@MainActivity)
                    .withRequestCode(CHOOSE_FILE_RESULT_FROM_ACTIVITY)
                    .withMutilyMode(false)
                    .withMyDefualtDir(PathUtils.getInternalAppCachePath()+"/temp/")
                    .start()
            }
    }
    /**
     * Only a RESULT_OK carrying the picker's request code is handled. SendFileHelper resolves the
     * chosen path, images go to selectIMG, allowed document types go to selectFile, and anything
     * else is rejected with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== RESULT_OK){
            when(requestCode){
                CHOOSE_FILE_RESULT_FROM_ACTIVITY -> {
                    SendFileHelper.onParentActivityResult(
                        this,
                        requestCode,
                        resultCode,
                        data
                    ) { filePath -> //处理已选择的文件
                        if (SendFileHelper.isImageFile(filePath)){
                            selectIMG(filePath)
                        }else{
                            //文本文件
                            val fileType="doc,.docx,.wps,.ppt,.pptx,.xls,.xlsx,.md,.txt,.pdf".split(",.")
                            if (fileType.contains(FileHelper.getFileExName(filePath).lowercase(Locale.getDefault()))){
                                selectFile(filePath)
                            }else{
                                toast(ss(R.string.text_zbzcgwjlx))
                            }
                        }
                    }
                }
            }

        }
    }
    /**
     * Releases the recorder and the voice player that ChatAdapter owns.
     */
    override fun onDestroy() {
        super.onDestroy()
        recordUtils.onDestroy()
        chatAdapter.mVoiceMediaPlayerUtil.destroy()
    }
    /**
     * RecordUtils.INSTANCE is one shared object. Assigning onRecordResult here routes recording
     * results to the MainActivity that first reads this property.
     */
    val recordUtils: RecordUtils by lazy {
        RecordUtils.INSTANCE.apply {
            onRecordResult = RecordFileCallback(this@MainActivity)
        }
    }
    /**==============================生图、识图===========================*/
    val ratioAdapter: BindingAdapter by lazy {
        // Setup is delegated to RatioAdapterSetup; initData fills in the seven ratio models.
        mDatabind.rvImgWHRatio.linear(RecyclerView.HORIZONTAL).setup(RatioAdapterSetup(this))
    }
    /**==============================生图、识图===========================*/

    override fun onBeforeCreate() {
        // This runs before the content is created, so the window keeps its existing keyboard state
        // instead of opening it on start.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
    }
    /**
     * Edge-to-edge comes first so the insets animation set up in initViews sees full-window
     * insets. initViews wires the listeners before initData fills the adapters and starts the
     * requests.
     */
    override fun onCreate() {
        enableEdgeToEdge()
        initViews()
        initData()
    }

    override fun createObserver() {
        mViewModel.updateResult.observe(this){
            if (it.isSucces){
                // The update popup appears only for a successful response whose new version needs
                // an upgrade; AppConfig.needUpdate records the outcome either way.
                if(VersionUtils.checkNeedUpgrade(AppUtils.getAppVersionName(),it.data.newversion)){
                    LogUtils.json(it.data)
                    AppConfig.needUpdate=true
                    // When enforce is 0 the popup can be dismissed, including with back; any other
                    // value keeps it up.
                    TipPopup(this,it.data.content,it.data.enforce==0,{
                        VersionUtils.openUrl(it.data.downloadurl)
                    }).simpleShow(true, dismissOnBackPressed = it.data.enforce==0)
                }else{
                    AppConfig.needUpdate=false
                }
            }
        }
        mViewModel.userInfoResult.observe(this) { }
        // Loads a past session into the list. File and voice messages are rebuilt from their JSON
        // content, the session id is taken from the last item, any pending attachment is cleared,
        // and the list is scrolled to the end.
        receiveEvent<List<SessionBean>>("history_detail") { list ->
            val sessionData=list.toMutableList()

            // Walking from the end means removeAt(i+1) only shifts entries already visited.
            // Because i only decreases, it stays valid after each removal.
            for (i in sessionData.lastIndex downTo 0){
                // When two adjacent type 1 entries share a msg_type, the first holds the file JSON
                // and the second holds the text, and they are merged into one. For example, with
                // [A(file json), B("hi")] at i=0, A takes the first file's fields and the content
                // "hi", and B is removed.
                if (i!=sessionData.lastIndex && sessionData[i].type==1){
                    if (sessionData[i+1].type==1 && sessionData[i].msg_type==sessionData[i+1].msg_type){
                        val file=GsonFactory.getSingletonGson().fromJson<List<com.lorrotix.ai.bean.File?>?>(
                            sessionData[i].content,
                            object : TypeToken<List<com.lorrotix.ai.bean.File>>() {}.type
                        )
                        // Only the first file in the list is used; a null list or null element
                        // falls back to an empty string or 0.
                        sessionData[i].file_name=file?.get(0)?.file_name?:""
                        sessionData[i].file_size=file?.get(0)?.file_size?:0L
                        sessionData[i].filePath=file?.get(0)?.file_url?:""
                        sessionData[i].content=sessionData[i+1].content
                        sessionData.removeAt(i+1)
                        // up_id is copied from the file list only when is_file is 1, and this is
                        // checked after the merge.
                        if (sessionData[i].is_file==1){
                            sessionData[i].up_id=file?.get(0)?.up_id?:""
                        }
                    }
                }
                // For msg_type 7, the content is read as a voice record to fill up_id and
                // voice_second. The last entry is skipped by the index check.
                if (i!=sessionData.lastIndex && sessionData[i].type==1 && sessionData[i].msg_type==7){
                    val voiceFile=GsonFactory.getSingletonGson().fromJson(
                        sessionData[i].content,
                        QiPaiVoiceFile::class.java
                    )
                    sessionData[i].up_id=voiceFile?.up_id?:""
                    sessionData[i].voice_second=voiceFile?.second?:""
                }
            }
            LogUtils.json(sessionData)

            // The rebuilt list replaces the adapter data, and the session id of its last item
            // becomes the current session.
            chatAdapter.setData(sessionData)
            val data=sessionData.lastOrNull()
            eventSourceManager.sessionID=data?.session_id.toString()
            // These clicks clear any pending attachment. They do nothing for a delete button that
            // never received a listener from a select call.
            mDatabind.ivDeleteFile.performClick()
            mDatabind.ivDeleteImg.performClick()
            mDatabind.ivDeleteAudio.performClick()
            scrollToBottom()
        }
        // Compares the string form of the deleted id with the current session, and resets the
        // screen through tvNew only on a match.
        receiveEvent<Int>("clear_main_data") { sid ->
            if(sid.toString()==eventSourceManager.sessionID){
                mDatabind.tvNew.performClick()
            }
        }
        // With force true the list scrolls only if it is already at the bottom; with false it
        // always scrolls.
        receiveEvent<Boolean>("chat_go_to_bottom") { force ->
            if (force){
                if(inBottom){
                    scrollToBottom()
                }
            }else{
                scrollToBottom()
            }

        }
    }
    private fun initData(){
        chatAdapter.setData(listOf())
        // The order matters because the strip's click handler dispatches by position: 0 opens the
        // gallery, 1 the camera, and 2 the ratio panel.
        adapter.models=listOf(
            AIOption(ss(R.string.text_img_recognition),R.mipmap.ic_build_img),
            AIOption(ss(R.string.text_take_recognition),R.mipmap.ic_camera),
            AIOption(ss(R.string.text_ai_build_img),R.mipmap.ic_ai_scan_img),
        )
        /**==============================生图、识图===========================*/
        ratioAdapter.models=listOf(
            AIRatioOption("1:1",R.mipmap.ic_img_wh_ratio_1_1,1440,1440,true),
            AIRatioOption("2:3",R.mipmap.ic_img_wh_ratio_2_3,960,1440),
            AIRatioOption("3:2",R.mipmap.ic_img_wh_ratio_3_2,1440,960),
            AIRatioOption("3:4",R.mipmap.ic_img_wh_ratio_3_4,1080,1440),
            AIRatioOption("4:3",R.mipmap.ic_img_wh_ratio_4_3,1440,1080),
            AIRatioOption("9:16",R.mipmap.ic_img_wh_ratio_9_16,810,1440),
            AIRatioOption("16:9",R.mipmap.ic_img_wh_ratio_16_9,1440,810),
        )
        /**==============================生图、识图===========================*/
        mViewModel.getUserInfo()
        mViewModel.update()
    }
    /**
     * Set by ACTION_MOVE in the voice button's touch handler and read on release: true stops the
     * recording and sends it, false cancels it.
     */
    var handUpIsSend=true
    /**
     * This is the drag distance, in pixels along either axis, beyond which a touch outside the
     * input bar hides the keyboard.
     */
    val moveLength=20
    private fun initViews() {
        with(mDatabind) {
            ivStop.setOnClickListener {
                eventSourceManager.cancel()
            }
            // The callback is posted to the UI thread, so the stop button can be toggled whatever
            // thread reports the thinking change.
            eventSourceManager.setOnThinkingChange {
                this@MainActivity.runOnUiThread {
                    if (it) {
                        ivStop.visibility = View.VISIBLE
                    } else {
                        ivStop.visibility = View.GONE
                    }
                }
            }
            setTopView(ivHistory)
            initAnimation()
            // Returning true consumes the whole gesture, so the move, up and cancel events keep
            // arriving at this listener.
            tvVoice.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN->{
                        // The permission request is asynchronous, so the overlay and recording
                        // start only inside the grant callback.
                        XXPermissions.with(this@MainActivity)
                            .permission(Permission.RECORD_AUDIO)
                            .request { permissions, all ->
                                if (all) {
                                    clRecord.visibility = View.VISIBLE
                                    ivRecord.isSelected = false
                                    tvRecord.text = getString(R.string.button_unpress_stop)
                                    tvRecord.setTextColor(getColor(R.color.textColor_999))
                                    tvVoice.solidColor=getColor(R.color.bgColor_gary)
                                    tvVoice.text=getString(R.string.button_unpress_stop)
                                    recordUtils.startRecordVoice()
                                }
                            }
                    }
                    MotionEvent.ACTION_MOVE->{
                        // For example, with a 2400 px screen, 120 dp equal to 360 px and a visible
                        // 126 px navigation bar, the line sits at 1914; a finger with rawY below
                        // 1914 marks the recording for cancel.
                        if (event.rawY < (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(120f)-if(isNavBarVisible){BarUtils.getNavBarHeight()}else 0)) {
                            //上划取消发送
                            handUpIsSend=false
                            tvVoice.text = ss(R.string.button_send_cancel)
                            ivRecord.isSelected = true
                            tvRecord.text = getString(R.string.button_send_cancel)
                            tvRecord.setTextColor(getColor(R.color.bgColor_red))
                        } else {
                            handUpIsSend=true
                            tvVoice.text = ss(R.string.button_unpress_stop)
                            ivRecord.isSelected = false
                            tvRecord.text = getString(R.string.button_unpress_stop)
                            tvRecord.setTextColor(getColor(R.color.textColor_999))
                        }
                    }
                    // Release or cancel restores the button, hides the overlay, and sends or
                    // discards the recording depending on handUpIsSend.
                    MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP->{
                        tvVoice.solidColor=getColor(R.color.bgColor_f8)
                        tvVoice.text=getString(R.string.button_press_say)
                        clRecord.visibility = View.GONE
                        if(handUpIsSend){
                            recordUtils.stopRecordVoice()
                        }else{
                            recordUtils.cancelRecordVoice()
                        }
                    }
                }

                true
            }
            // Each suggestion text is sent through ivSend's normal path, so the attached image is
            // uploaded with it.
            tvImgContent1.setOnClickListener {
                etInput.setText(tvImgContent1.text)
                ivSend.performClick()
            }
            tvImgContent2.setOnClickListener {
                etInput.setText(tvImgContent2.text)
                ivSend.performClick()
            }
            tvImgContent3.setOnClickListener {
                etInput.setText(tvImgContent3.text)
                ivSend.performClick()
            }
            // v1 to v4 in the more panel open the camera, the gallery, the document picker and the
            // audio picker.
            v1.setOnClickListener {
                cameraAI()
            }
            v2.setOnClickListener {
                imageAI()
            }
            v3.setOnClickListener {
                fileAI()
            }
            v4.setOnClickListener{
                audioAI()
            }
            // Toggles between the hold-to-talk button and the text field, and asks for record
            // permission on every toggle. etInput becomes INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            ivVoice.setOnClickListener {
                XXPermissions.with(this@MainActivity)
                    .permission(Permission.RECORD_AUDIO)
                    .request { permissions, all ->
                        if (all){
                            if (tvVoice.visibility==View.GONE){
                                tvVoice.visibility = View.VISIBLE
                                etInput.visibility = View.INVISIBLE
                                ivVoice.setImageResource(R.mipmap.ic_keyboard)
                                KeyboardUtils.hideSoftInput(etInput)
                            }else{
                                tvVoice.visibility = View.GONE
                                etInput.visibility = View.VISIBLE
                                ivVoice.setImageResource(R.mipmap.ic_voice)
                                KeyboardUtils.showSoftInput(etInput)
                            }
                            if(inBottom){
                                scrollToBottom()
                            }
                        }
                    }
            }
            ivSettings.setOnClickListener {
                startActivity<SettingsActivity>()
            }
            ivHistory.setOnClickListener {
                startActivity<HistoryActivity>()
            }
            // Blocked while a reply is streaming. Otherwise it clears the session id, any pending
            // attachment and all messages.
            tvNew.setOnClickListener {
                if (eventSourceManager.thinking){
                    toast(ss(R.string.text_zzhdz))
                    return@setOnClickListener
                }
                eventSourceManager.sessionID=""
                mDatabind.ivDeleteFile.performClick()
                mDatabind.ivDeleteImg.performClick()
                mDatabind.ivDeleteAudio.performClick()
                chatAdapter.setData(listOf())
            }
            ivMore.setOnClickListener {
                // The icon is chosen from the visibility before the toggle below: an open panel
                // gets ic_more as it closes, a closed one gets ic_fold.
                ivMore.setImageResource(when(clMore.visibility){
                    View.VISIBLE->R.mipmap.ic_more
                    else->R.mipmap.ic_fold
                })
                if (clMore.visibility==View.GONE){
                    clMore.visibility = View.VISIBLE
                }else{
                    clMore.visibility = View.GONE
                }
            }
            // Empty input only clears the field, and a streaming reply blocks sending. A visible
            // ratio panel means image generation; otherwise the text is chatted plainly, or the
            // attachment is uploaded first.
            ivSend.setOnClickListener {
                val value=etInput.text?.trim()
                LogUtils.d("发送消息："+value)
                if (value==null||value.isEmpty()){
                    etInput.setText("")
                    scrollToBottom()
                    return@setOnClickListener
                }
                if (eventSourceManager.thinking){
                    toast(ss(R.string.text_dqzzhdwt))
                    return@setOnClickListener
                }
                if (clImgRatio.visibility==View.VISIBLE){
                    clImgRatio.visibility = View.GONE
                    var w="1440"
                    var h="1440"
                    // Any selected entry overwrites the 1440 by 1440 default; if none is selected,
                    // the default stays.
                    ratioAdapter._data?.forEach {
                        (it as AIRatioOption).apply {
                            if (select){
                                w=this.w.toString()
                                h=this.h.toString()
                            }
                        }
                    }
                    eventSourceManager.buildIMG(value.toString(),w,h)
                }else{
                    if (uploadFilePath.isEmpty()){
                        chatAdapter.addUserMSG(value.toString())
                        eventSourceManager.chat(value.toString())
                    }else{
                        val file= File(uploadFilePath)
                        // The last argument marks the message as 2 for an image and 3 for any
                        // other file.
                        chatAdapter.addUserMSG(value.toString(),uploadFilePath,file.name,file.length(),"",if (SendFileHelper.isImageFile(uploadFilePath)){2}else{3})
                        // The upload progress is logged while the request runs.
                        val part=file.asPart(UploadProgressLogger)
                        // thinking is set before the upload starts, so a second send is refused
                        // while the file is still uploading.
                        eventSourceManager.thinking=true

                        // On success the file id is kept and the question asked with it.
                        mViewModel.requestNoCheck({
                            uploadPartRequest(part)
                        },ChatSendCallback(this@MainActivity,value),ThinkingResetOnError)
                    }
                    // The attachment UI is cleared as soon as the request is started; part and the
                    // callback already hold what they need.
                    mDatabind.clFileResult.visibility = View.GONE
                    uploadFilePath=""
                }
                etInput.setText("")
                scrollToBottom()
            }
            etInput.addTextChangedListener(InputTextWatcher(mDatabind))
            // The keyboard's send action reuses ivSend's click path; other actions are not
            // consumed.
            etInput.setOnEditorActionListener { v, actionId, event ->
                when(actionId){
                    EditorInfo.IME_ACTION_SEND -> {
                        ivSend.performClick()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            // inBottom is recomputed only when a fling begins settling. canScrollVertically(1)
            // being false means the list cannot move further down.
            rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState== RecyclerView.SCROLL_STATE_SETTLING){
                        inBottom=!mDatabind.rvMain.canScrollVertically(1)
                    }
                }
            })
        }
    }
    /**
     * On each focus change the navigation-bar state is recomputed and the input bar is lifted by
     * the bar height, or set to 0 when the bar is hidden.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val p=mDatabind.clInput.layoutParams as ConstraintLayout.LayoutParams
        isNavBarVisible= BarUtils.isNavBarVisible(this)
        p.bottomMargin=if (isNavBarVisible){
            BarUtils.getNavBarHeight()
        }else{
            0
        }
        mDatabind.clInput.layoutParams=p
    }
    /**
     * The keyboard inset is deferred and animated while system-bar insets stay applied, and onAnim
     * keeps the list at the bottom during the animation when inBottom is set.
     */
    private fun initAnimation() {
        ViewCompat.setWindowInsetsAnimationCallback(
            mDatabind.main,
            TranslateDeferringInsetsAnimationCallback(
                this,
                view = mDatabind.main,
                persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                deferredInsetTypes = WindowInsetsCompat.Type.ime(),
                onAnim = {
                    if (inBottom){
                        scrollToBottom()
                    }
                }
            ))
    }
    /**
     * A down touch outside the input bar hides the ratio panel and records its position. A later
     * move of more than moveLength on either axis, still outside the bar, hides the keyboard; for
     * example, a down at (300,800) and a move to (300,825) gives 25 > 20. Every event is still
     * passed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            moveX=0
            moveY=0
            if (isShouldHideKeyboard(mDatabind.clInput, ev)) {
                moveX=ev.rawX.toInt()
                moveY=ev.rawY.toInt()
                mDatabind.clImgRatio.visibility = View.GONE
            }
        }else if (ev?.action == MotionEvent.ACTION_MOVE){
            if (moveX!=0&&moveY!=0){
                if (abs(moveX-ev.rawX.toInt())>moveLength || abs(moveY-ev.rawY.toInt())>moveLength){
                    if (isShouldHideKeyboard(mDatabind.clInput, ev)) {
                        KeyboardUtils.hideSoftInput(this)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Starts true, is set by scrollToBottom, and is otherwise changed only by the settling check
     * in the scroll listener.
     */
    var inBottom=true
    fun scrollToBottom(){
        inBottom=true
        (mDatabind.rvMain.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(chatAdapter.messages.lastIndex,0)
    }
    /**
     * Returns true when the touch falls outside the view's screen bounds. The comparisons are
     * strict, so a touch exactly on an edge counts as outside, and a null view gives false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }
    /**
     * Moving the task to the back keeps this activity and its current session alive instead of
     * finishing it.
     */
    override fun onBackPressed() {
        moveTaskToBack(false)
    }
    /**
     * The keyboard and any playing voice message are stopped before the activity pauses.
     */
    override fun onPause() {
        KeyboardUtils.hideSoftInput(this)
        chatAdapter.mVoiceMediaPlayerUtil.pausePlay()
        super.onPause()
    }

}
/**
 * The two-argument constructor must be used; the no-argument one leaves tv and hint uninitialised,
 * and checkText would then throw.
 */
class ModifyVoice(){
    private lateinit var tv:TextView
    private lateinit var hint: String
    constructor(tv: TextView,hint:String):this(){
        this.tv = tv
        this.hint = hint
    }
    /**
     * If the text equals the hint, the editable text is cleared (nothing happens when editableText
     * is null). Otherwise an empty text gets the hint.
     */
    fun checkText(){
        if (tv.text.toString() == hint) tv.editableText?.clear()
        else if (tv.text.isNullOrEmpty()) tv.hint = hint
    }
}
