/*
 * Robolectric tests of asking about attachments in MainActivity. They cover images from the
 * gallery and a camera, documents from a file picker, and voice recordings from a simulated
 * microphone. Each attachment is uploaded and the server's answer echoes the question and the
 * attachment's properties. UI tests start with openMain, which resets AppConfig, logs a phone
 * number in and grants permissions. waitUntil and idleFor drive the main looper while uploads and
 * streamed answers arrive on other threads. Other tests call FileHelper, SendFileHelper and
 * UploadFileRequestBody directly, and the last test points https at local sockets so uploads fail.
 */
package com.lorrotix.ai.attach

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity
import com.lorrotix.ai.R
import com.lorrotix.ai.follow
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.network.NetworkApi
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.server
import com.lorrotix.ai.texts
import com.lorrotix.ai.ui.history.HistoryActivity
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.utils.file.FileHelper
import com.lorrotix.ai.utils.file.SendFileHelper
import com.lorrotix.ai.utils.file.UploadFileRequestBody
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.waitUntil
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import me.hgj.jetpackmvvm.ext.download.FileTool
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** A JPEG of [w] x 240 px with enough detail to pass the gallery's 1 KB filter. */
private fun jpeg(w: Int): ByteArray = ByteArrayOutputStream().also { out ->
    val im = BufferedImage(w, 240, BufferedImage.TYPE_INT_RGB)
    // Every fourth pixel in both directions gets a colour that changes with x and y, so JPEG
    // compression cannot shrink the image to almost nothing; width 320 gives 80 x 60 coloured
    // dots.
    for (x in 0 until w step 4) for (y in 0 until 240 step 4) im.setRGB(x, y, x * 997 + y * 31)
    ImageIO.write(im, "jpg", out)
}.toByteArray()

/** MainActivity of a logged-in user who allowed the camera, media and the microphone. */
private fun openMain(phone: String = "13800000501"): MainActivity {
    // Resetting first clears the previous token; logging in afterwards leaves this phone's token
    // in AppConfig.
    resetAppConfig()
    logIn(phone)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // Permissions are granted on the application after setup and before any test taps an
        // attachment option.
        shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO)
    }
}

private fun MainActivity.ask(text: String) {
    mDatabind.etInput.setText(text)
    // Sends the typed text together with whatever attachment is waiting.
    mDatabind.ivSend.performClick()
}

/**
 * Done when the streamed answer ends and thinking returns to false.
 */
private fun answered() = waitUntil { !eventSourceManager.thinking }

/**
 * Answers have type 2 and questions type 1, so this reads the latest answer's text.
 */
private fun MainActivity.answer() = chatAdapter.messages.last { it.type == 2 }.content

/** J11, J12, J13: questions about an image, a document or a voice message, and the rules beneath them. */
@RunWith(RobolectricTestRunner::class)
class AttachTest {
    /**
     * Advances Robolectric's clock and runs tasks due by then; SystemClock.elapsedRealtime follows
     * this clock, which Mic relies on.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Prompt option i in rvImgInput; option 0 opens the gallery and option 1 the camera.
     */
    private fun MainActivity.option(i: Int): View = mDatabind.rvImgInput.getChildAt(i).findViewById(R.id.tv)

    /** The row at [position], scrolled to again while the list's own scrolling to the bottom moves it away. */
    private fun MainActivity.row(position: Int): View {
        val rv = mDatabind.rvMain
        // findViewHolderForAdapterPosition is null while the row is off screen or not yet laid
        // out, so the loop scrolls and idles until it appears.
        waitUntil { rv.scrollToPosition(position); idleFor(20); rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun imageQuestionsFromTheGalleryAndTheCamera() {
        val main = openMain()
        val b = main.mDatabind
        // A device keeps the app's external cache under Android/data/, where PictureSelector expects compressed files.
        ShadowEnvironment.setExternalStorageDirectory(
            Files.createDirectories(RuntimeEnvironment.getTempDirectory().create("sd").resolve("Android/data")))
        // Two photos: photo0 is 320 px wide with modification time 1000, and photo1 is 640 px wide
        // with 1001, so photo1 counts as newer.
        for ((i, w) in listOf(320, 640).withIndex()) {
            val jpg = jpeg(w)
            val uri = main.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaColumns.DISPLAY_NAME, "photo$i.jpg")
                put(MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaColumns.SIZE, jpg.size)
                put(MediaColumns.DATE_MODIFIED, 1000 + i)
            })!!
            main.contentResolver.openOutputStream(uri)!!.use { it.write(jpg) }
            // Robolectric's media store drops media_type on insert; a device's media scanner sets it.
            main.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, 1) }, null, null)
        }
        // PictureSelector ignores a tap within 600 ms of the last one, or of the clock's start.
        fun gallery(tap: View, position: Int) {
            // Moving the clock 1000 ms ahead clears the 600 ms window before each tap.
            idleFor(1000)
            tap.performClick()
            val grid = follow(main, PictureSelectorSupporterActivity::class.java).findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)
            // The grid holds the camera cell, then photo1 at 1, then photo0 at 2.
            waitUntil { grid.childCount == 3 } // the camera cell, then the newest photo first
            grid.getChildAt(position).performClick()
            waitUntil { b.clFileResult.isShown }
        }
        val prompts = listOf(R.string.text_tpms, R.string.text_tqwz, R.string.text_fytpwz).map(main::getString)
        // Picks photo0 through the first prompt option; the preview then shows only the three
        // prompt texts.
        gallery(main.option(0), 2)
        assertEquals(prompts, texts(b.clFileResult))
        b.ivDeleteImg.performClick()
        assertFalse(b.clFileResult.isShown)
        // Deleting the preview clears the path that the next question would upload.
        assertEquals("", main.uploadFilePath)

        b.ivMore.performClick()
        // Position 1 is photo1, which is why the answer below reports 640x240 px.
        gallery(b.v2, 1)
        val photo = File(main.uploadFilePath)
        main.ask("What is in it?")
        assertFalse(b.clFileResult.isShown)
        val question = main.chatAdapter.messages[0]
        // The question carries the photo's path, msg_type 2 and is_file 1.
        assertEquals(listOf(photo.path, 2, 1), listOf(question.filePath, question.msg_type, question.is_file))
        answered()
        // The answer quotes the question in bold, the file name, its byte size and its pixel size.
        assertTrue(main.answer(), main.answer().contains("**What is in it?** about the image `${photo.name}` (${photo.length()} bytes, 640x240 px)"))
        // up_id is filled in once the upload succeeded.
        assertTrue(question.up_id.isNotEmpty())

        // The camera app (the host's part) writes its photo where the capture intent asks.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(main.packageManager).addActivityIfNotPresent(camera)
        shadowOf(main.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Both the prompt option and the more-panel item start a capture; widths 480 and 400 tell
        // the two apart, and v1 runs last, so its 400 px photo stays attached.
        for (tap in listOf(main.option(1), b.v1)) {
            val before = main.uploadFilePath
            idleFor(1000)
            if (tap == b.v1) b.ivMore.performClick()
            tap.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The capture intent carries the content uri that the camera must write to in
            // EXTRA_OUTPUT.
            val capture = shadowOf(main).nextStartedActivityForResult.intent
            main.contentResolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!
                .use { it.write(jpeg(if (tap == b.v1) 400 else 480)) }
            // The result carries an empty intent; the app reads the photo from the uri it chose
            // itself.
            shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())
            waitUntil { main.uploadFilePath != before }
            assertTrue(b.clFileResult.isShown)
        }
        // Tapping the third prompt asks it about the attached 400 px photo without typing.
        b.tvImgContent3.performClick()
        answered()
        assertTrue(main.answer(), main.answer().contains("**${prompts[2]}** about the image `") && main.answer().contains("400x240 px"))
    }

    @Test
    fun documentQuestionsFromTheFilePicker() {
        val main = openMain()
        val b = main.mDatabind
        // The file picker that v3 and v4 open lists these files, and pick finds each one by name.
        val dir = File(PathUtils.getInternalAppCachePath(), "temp").apply { mkdirs() }
        File(dir, "notes.md").writeText("# Notes\n\n- buy milk\n")
        // 3000 arbitrary bytes under an upper-case extension; only the name and size matter to the
        // checks below.
        File(dir, "Plan.DOCX").writeBytes(ByteArray(3000) { it.toByte() })
        File(dir, "photo.png").outputStream().use { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", it) }
        File(dir, "archive.zip").writeBytes(ByteArray(500))
        fun pick(item: View, name: String) {
            b.ivMore.performClick()
            item.performClick()
            // The picker is built from the app's own request intent, so it opens with the options
            // the app chose.
            val request = shadowOf(main).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(LFilePickerActivity::class.java, request).setup().get()
            val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            // first throws if no entry has that name, which fails the test.
            list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == name }, 0)
            // Hands the picker's result code and intent back to MainActivity, as the system would.
            shadowOf(main).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        pick(b.v3, "archive.zip")
        // A zip is rejected with the unsupported-type toast and leaves nothing attached.
        assertEquals(main.getString(R.string.text_zbzcgwjlx), lastToast())
        assertFalse(b.clFileResult.isShown)

        for ((item, name, type) in listOf(Triple(b.v3, "notes.md", "md"), Triple(b.v4, "Plan.DOCX", "docx"))) {
            val size = File(dir, name).length()
            pick(item, name)
            // The card shows the name, then the extension, three spaces and the size formatted by
            // FileTool.bytes2kb.
            assertEquals(listOf(name, "$type   ${FileTool.bytes2kb(size)}"), texts(b.clFileUpload))
            main.ask("Sum up $type")
            answered()
            assertTrue(main.answer(), main.answer().contains("**Sum up $type** about the document `$name` ($size bytes)"))
            // The question's row in the chat shows the same file card above the question text.
            assertEquals(listOf(name, "$type   ${FileTool.bytes2kb(size)}", "Sum up $type"), texts(main.row(main.chatAdapter.messages.size - 3)))
        }

        pick(b.v3, "photo.png")
        // A png chosen through the document picker is treated as an image: a preview with three
        // prompt texts.
        assertEquals(3, texts(b.clFileResult).size) // the image's preview with its prompts
    }

    /** The microphone: silence at 16 kHz and 16 bits, heard as Robolectric's clock moves from [start]. */
    private class Mic : ShadowAudioRecord.AudioRecordSource {
        /**
         * start, heard and chunk are read and written by both the recorder thread and the test
         * thread. chunk starts at 1, so pass behaves sensibly before the first read.
         */
        @Volatile var start = 0L
        @Volatile var heard = 0L
        @Volatile var chunk = 1

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            chunk = sizeInBytes
            // At 32 bytes per ms (16,000 samples x 2 bytes), a chunk is only handed out once the
            // clock has passed that much audio. A 1280-byte chunk needs 40 ms. Until then the read
            // returns 0 after sleeping 1 ms, so the recorder's loop spins without running ahead.
            if (heard + sizeInBytes > (SystemClock.elapsedRealtime() - start) * 32) {
                Thread.sleep(1)
                return 0
            }
            // heard counts only the bytes actually returned, never a read that returned 0.
            heard += sizeInBytes
            return sizeInBytes
        }
    }

    private val mic = Mic()

    /** Lets [ms] of a recording pass, then waits until it has read what the microphone heard meanwhile (or has stopped). */
    private fun MainActivity.pass(ms: Long) {
        // Moving the clock makes more audio available; the wait then lets the recorder thread
        // catch up in real time.
        idleFor(ms)
        waitUntil {
            (SystemClock.elapsedRealtime() - mic.start) * 32 - mic.heard < mic.chunk ||
                !recordUtils.handler.hasCallbacks(recordUtils.timeoutRunnable)
        }
    }

    private fun MainActivity.touch(action: Int, up: Boolean = false) {
        // Restarting the mic at each press makes heard and the elapsed time count from this
        // recording.
        if (action == MotionEvent.ACTION_DOWN) mic.apply { start = SystemClock.elapsedRealtime(); heard = 0 }
        mDatabind.tvVoice.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, 10f, if (up) 5f else resources.displayMetrics.heightPixels - 5f, 0))
    }

    /** Holds the talk button for [ms]; a resting finger still moves a little. */
    private fun MainActivity.hold(ms: Long) {
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_MOVE)
        pass(ms)
        touch(MotionEvent.ACTION_UP)
    }

    private fun voice(phone: String = "13800000502"): MainActivity = openMain(phone).also {
        ShadowAudioRecord.setSource(mic)
        // Every source reports a 2000 ms duration, so ShadowMediaPlayer can prepare any file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // Switches the input to voice mode: the talk button shows and the text field becomes
        // INVISIBLE.
        it.mDatabind.ivVoice.performClick()
        assertTrue(it.mDatabind.tvVoice.isShown)
        assertEquals(View.INVISIBLE, it.mDatabind.etInput.visibility)
    }

    @Test
    fun voiceMessagesAreRecordedSentAndPlayed() {
        val main = voice("13800000503") // alone in its history
        val messages = main.chatAdapter.messages
        // 2500 ms is stored as voice_second "2": seconds are truncated, as 3200 gives "3" below.
        main.hold(2500)
        val first = messages[0]
        assertEquals(listOf(7, 1, "2"), listOf(first.msg_type, first.is_file, first.voice_second))
        val wav = File(first.filePath).readBytes()
        // Bytes 40 to 43 of the WAV header hold the data chunk's size.
        val data = ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int
        assertEquals(listOf("RIFF", "WAVE", wav.size - 44), listOf(String(wav, 0, 4), String(wav, 8, 4), data))
        // 2.5 s x 32,000 bytes is 80,000. Reads come in whole chunks, so the file can be up to one
        // chunk short.
        assertTrue("$data bytes", data in 80000 - mic.chunk..80000) // 2.5 s of 16 kHz, 16 bit mono
        answered()
        // A voice question has no text, and the answer says so.
        assertTrue(main.answer(), main.answer().contains("**(no text)** about a voice message of 2 s"))
        main.hold(3200)
        answered()
        // Each exchange here adds three messages, so the second voice question is at index 3.
        assertEquals("3", messages[3].voice_second)
        assertTrue(main.answer().contains("about a voice message of 3 s"))

        val player = main.chatAdapter.mVoiceMediaPlayerUtil
        fun tap(position: Int) = main.row(position).findViewById<View>(R.id.tv).performClick()
        assertEquals(listOf("2″"), texts(main.row(0)))
        tap(0)
        // Tapping the playing row again stops it; tapping another row switches playback to that
        // row.
        assertTrue(player.isPlaying() && main.chatAdapter.playingVoice == 0)
        tap(0)
        assertFalse(player.isPlaying())
        tap(3)
        assertTrue(player.isPlaying() && main.chatAdapter.playingVoice == 3)

        // The session opened from history: its voice rows' audio is fetched before it plays.
        main.mDatabind.ivHistory.performClick()
        val history = follow(main, HistoryActivity::class.java)
        // This phone is used only in this test, so the history holds exactly one session.
        val list = history.fragments[0].also { f -> waitUntil { f.view != null && f.adapter.models?.size == 1 } }.mDatabind.rv
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.cl).performClick()
        // Reloaded from history, the voice row's content is JSON whose audio field holds a URL.
        waitUntil { messages[0].content.startsWith("{") }
        val audio = Regex("\"audio\":\"[^\"]*/([^\"/]+)\"").find(messages[0].content)!!.groupValues[1]
        val fetched = File(PathUtils.getInternalAppFilesPath(), "record/$audio")
        // The audio is only downloaded when the row is played.
        assertFalse(fetched.exists())
        assertEquals(listOf("2″"), texts(main.row(0)))
        tap(0)
        waitUntil { player.isPlaying() }
        // The downloaded file matches the recorded WAV byte for byte.
        assertTrue(fetched.readBytes().contentEquals(wav))
        assertEquals(0, main.chatAdapter.playingVoice)
    }

    @Test
    fun recordingsTooShortCancelledOrAtTheLimit() {
        val main = voice()
        val messages = main.chatAdapter.messages
        val records = File(PathUtils.getInternalAppFilesPath(), "record")
        // 600 ms is too short: a toast appears, no message is added, and no file remains in the
        // record folder.
        main.hold(600)
        assertEquals(main.getString(R.string.text_voice_lenght_short), lastToast())
        assertEquals(listOf(0, 0), listOf(messages.size, records.list()!!.size))

        main.touch(MotionEvent.ACTION_DOWN)
        main.pass(1000)
        // Moving far up changes the button to the cancel text, and releasing there discards the
        // recording.
        main.touch(MotionEvent.ACTION_MOVE, up = true)
        assertEquals(main.getString(R.string.button_send_cancel), main.mDatabind.tvVoice.text.toString())
        main.touch(MotionEvent.ACTION_UP, up = true)
        assertEquals(main.getString(R.string.button_press_say), main.mDatabind.tvVoice.text.toString())
        assertEquals(listOf(0, 0), listOf(messages.size, records.list()!!.size))
        // The cancelled recording's 30 s limit doesn't cut the next one short.
        main.hold(29_500)
        // The limit of the cancelled recording did not fire during this one, so 29.5 s still gives
        // "29".
        assertEquals("29", messages[0].voice_second)
        assertNotEquals(main.getString(R.string.text_voice_max_lenght_tip), lastToast())
        answered()

        main.touch(MotionEvent.ACTION_DOWN)
        // 29.9 s plus 200 ms crosses 30 s, so the recording ends by itself with the limit toast
        // and reports "30".
        main.pass(29_900)
        idleFor(200)
        assertEquals(main.getString(R.string.text_voice_max_lenght_tip), lastToast())
        assertEquals("30", messages[3].voice_second)
        // Releasing after the automatic stop sends nothing more; two exchanges make six messages.
        main.touch(MotionEvent.ACTION_UP)
        answered()
        assertEquals(6, messages.size)
        assertTrue(main.answer().contains("about a voice message of 30 s"))
    }

    /**
     * Builds the "paths" extra that the file-picking results carry.
     */
    private fun paths(vararg p: String) = Intent().putStringArrayListExtra("paths", arrayListOf(*p))

    @Test
    fun fileTypesAndNames() {
        // The extension is what follows the last dot of the name, case kept; a dot in a directory
        // name, as in "v1.2/readme", gives "".
        assertEquals(listOf("PDF", "gz", "", ""), listOf("a/b.PDF", "x.tar.gz", "notes", "v1.2/readme").map(FileHelper::getFileExName))
        assertEquals(listOf("c.txt", "c.txt"), listOf("a/b/c.txt", "c.txt").map(FileHelper::getFileName))
        // Only jpg, jpeg, gif and png count as images, in any case; a bare "png" and null do not.
        assertEquals(listOf(true, true, true, true, false, false, false),
            listOf("a.JPG", "b.jpeg", "c.Gif", "d.png", "e.webp", "png", null).map(SendFileHelper::isImageFile))
        assertEquals(listOf(true, true, true, true, true, true, true, false, false),
            listOf("a.WAV", "b.mp3", "c.m4a", "d.amr", "e.aac", "f.3gp", "g.3GPP", "h.ogg", null).map(SendFileHelper::isAudioFile))
    }

    @Test
    fun aPickedImageIsCopiedOtherFilesAreUsedWhereTheyAre() {
        val main = openMain("13800000511")
        val got = mutableListOf<String>()
        // Every call uses request code 1 and collects each path that reaches the callback.
        fun result(code: Int, data: Intent?) = SendFileHelper.onParentActivityResult(main, 1, code, data) { got += it }
        val dir = File(main.filesDir, "picked").apply { mkdirs() }
        val doc = File(dir, "a.pdf").apply { writeText("pdf") }
        val img = File(dir, "b.PNG").apply { writeBytes(jpeg(64)) }
        // Cancelled, null data and an intent without paths never call back.
        result(Activity.RESULT_CANCELED, paths(doc.path))
        result(Activity.RESULT_OK, null)
        result(Activity.RESULT_OK, Intent())
        assertEquals(0, got.size)
        // Only the first path counts, so only the document arrives from this call.
        result(Activity.RESULT_OK, paths(doc.path, img.path)) // only the first counts
        result(Activity.RESULT_OK, paths(img.path))
        assertEquals(doc.path, got[0])
        val copy = File(got[1])
        assertEquals(File(SendFileHelper.getSendPicSavedDir()).canonicalPath, copy.parentFile!!.canonicalPath)
        // A picked image is copied into the send folder as DT_IMG_ plus digits with a .jpg name,
        // even when the source is a PNG, and its bytes are unchanged.
        assertTrue(copy.name, copy.name.matches(Regex("DT_IMG_\\d+\\.jpg")) && copy.readBytes().contentEquals(img.readBytes()))

        // A blank path shows the path-error toast.
        result(Activity.RESULT_OK, paths(" "))
        assertEquals(main.getString(R.string.text_send_file_path_error_tip_content), lastToast())
        ShadowToast.reset()
        result(Activity.RESULT_OK, paths(File(dir, "gone.jpg").path)) // the copy fails
        // The missing file still gives one toast but no callback, so the count stays at 2.
        assertEquals(listOf(2, 1), listOf(got.size, ShadowToast.shownToastCount()))
    }

    @Test
    fun aDocumentFromAUriIsCopiedIntoTheTempFolderUnlessAlreadyThere() {
        val main = openMain("13800000512")
        fun doc(name: String, text: String) = main.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, name)
            put(MediaColumns.MIME_TYPE, "text/plain")
            put(MediaColumns.SIZE, text.length)
        })!!.also { uri -> main.contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray()) } }
        fun result(uri: Uri): File? {
            var got: String? = null
            ShadowToast.reset()
            // With "used" set, the uri in data is read as a document.
            SendFileHelper.onParentActivityResult(main, 1, Activity.RESULT_OK, Intent().putExtra("used", "1").setData(uri)) { got = it }
            // Either the callback delivers a path or a toast reports a failure.
            waitUntil { got != null || ShadowToast.shownToastCount() > 0 }
            return got?.let(::File)
        }
        val plan = doc("plan.txt", "hello")
        val copy = result(plan)!!
        // The copy keeps the display name and lands in the send folder.
        assertEquals(listOf(File(SendFileHelper.getSendPicSavedDir(), "plan.txt").canonicalPath, "hello"), listOf(copy.canonicalPath, copy.readText()))
        copy.writeText("HELLO") // a copy of the same size is taken as the same file
        assertEquals("HELLO", result(plan)!!.readText())
        copy.writeText("hi")
        // A copy of a different size is replaced with the content again.
        assertEquals("hello", result(plan)!!.readText())

        // An empty document gives no path and the name-error toast.
        assertEquals(null, result(doc("empty.txt", "")))
        assertEquals(main.getString(R.string.text_send_file_name_error_tip_content), lastToast())
    }

    @Test
    fun acceptedDocumentTypes() {
        val main = openMain("13800000513")
        val b = main.mDatabind
        val dir = File(main.filesDir, "docs").apply { mkdirs() }
        // Delivers the result straight to MainActivity under its own request code, with no picker
        // involved.
        fun pick(name: String) = shadowOf(main).callOnActivityResult(MainActivity.CHOOSE_FILE_RESULT_FROM_ACTIVITY, Activity.RESULT_OK,
            paths(File(dir, name).apply { writeText(name) }.path))
        // Office, WPS, markdown, text and PDF files are accepted, with the extension in any case.
        for (ext in listOf("doc", "docx", "wps", "ppt", "pptx", "xls", "xlsx", "md", "txt", "pdf", "Pdf")) {
            pick("f.$ext")
            assertTrue(ext, b.clFileUpload.isShown && b.tvFileName.text.toString() == "f.$ext")
            b.ivDeleteFile.performClick()
        }
        // Other extensions, no extension at all, or a zip ending are refused with the
        // unsupported-type toast.
        for (name in listOf("f.csv", "f.rtf", "doc", "f.pdf.zip")) {
            ShadowToast.reset()
            pick(name)
            assertFalse(name, b.clFileResult.isShown)
            assertEquals(main.getString(R.string.text_zbzcgwjlx), lastToast())
        }
    }

    @Test
    fun anUploadBodyWrittenAgainIsWholeAgain() {
        // "twelve bytes" is 12 bytes, which the progress triple reports as both read and total.
        val file = File.createTempFile("upload", ".txt").apply { writeText("twelve bytes") }
        val progress = mutableListOf<Triple<Long, Long, Boolean>>()
        val body = UploadFileRequestBody(file) { read, total, done -> progress += Triple(read, total, done) }
        repeat(2) { // as a retried or logged request writes it
            val sink = Buffer()
            body.writeTo(sink)
            assertEquals("twelve bytes", sink.readUtf8())
            assertEquals(Triple(12L, 12L, true), progress.last())
        }
    }

    @Test
    fun aFailedUploadEndsThinkingWithoutAsking() {
        val main = openMain("13800000514")
        val b = main.mDatabind
        val doc = File(main.filesDir, "q.txt").apply { writeText("question") }
        // With no calls running and the pool emptied, the next upload opens a new connection
        // through the proxy port set below.
        waitUntil { NetworkApi.INSTANCE.okHttpClient.dispatcher.runningCallsCount() == 0 }
        NetworkApi.INSTANCE.okHttpClient.connectionPool.evictAll()
        // First no network (the failed response of code 0), then an empty answer that can't be read (an error).
        val empty = ServerSocket(0)
        // Reads one byte at a time and builds growing prefixes until the blank line that ends the
        // headers.
        fun head(s: Socket) = generateSequence { s.getInputStream().read().toChar() }.runningFold("") { h, c -> h + c }.first { it.endsWith("\r\n\r\n") }
        thread(isDaemon = true) {
            empty.accept().use { plain ->
                head(plain) // the tunnel's CONNECT, then TLS with the server's certificate
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                // Upgrades the accepted socket to server-side TLS with the local server's context,
                // so the app's client accepts it.
                val s = (StubServer.tlsContext().socketFactory.createSocket(plain, null, plain.port, true) as SSLSocket).apply { useClientMode = false }
                // Reads exactly the body that Content-Length announces, so the whole request has
                // arrived before replying.
                s.getInputStream().readNBytes(Regex("(?i)content-length: (\\d+)").find(head(s))!!.groupValues[1].toInt())
                // An empty 200 body is the answer that cannot be read.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".toByteArray())
                s.getOutputStream().flush()
            }
        }
        try {
            // The first port is closed at once, so the connection is refused; the second is the
            // socket above.
            for (port in listOf(ServerSocket(0).use { it.localPort }, empty.localPort)) {
                System.setProperty("https.proxyPort", "$port")
                shadowOf(main).callOnActivityResult(MainActivity.CHOOSE_FILE_RESULT_FROM_ACTIVITY, Activity.RESULT_OK, paths(doc.path))
                main.ask("What is it?") // a refused connection can fail the upload before ask returns
                answered()
                // Once the failed upload ends thinking, the stop button is gone, the question has
                // no up_id and no answer text is shown.
                assertEquals(View.GONE, b.ivStop.visibility)
                assertEquals(listOf("", ""), listOf(main.chatAdapter.messages.last { it.type == 1 }.up_id, main.answer()))
            }
        } finally {
            // Points https back at the server's tunnel even when an assertion failed.
            System.setProperty("https.proxyPort", server.tunnelPort().toString())
            empty.close()
        }
        // A failed upload never opens a session.
        assertEquals("", eventSourceManager.sessionID)
    }
}
