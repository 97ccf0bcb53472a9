/*
 * Robolectric tests that drive MainActivity's image building against the test server, from the
 * ratio panel through the shown answer, the full-screen viewer and the save to the album. open()
 * resets the config and logs in before the screen is built. build() goes through the option list,
 * the ratio panel and the send button, and answered() blocks until the stream stops thinking.
 * sizesStored() reads back what the server kept for the session, so the sizes sent can be compared
 * with the views. RecyclerView.at forces a synchronous layout so rows can be reached by position,
 * and the last test drives BuildImageAdapter on its own to check its view types.
 */
package com.lorrotix.ai.image

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonParser
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.bean.Image
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.post
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.ui.main.BuildImageAdapter
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.waitUntil
import com.lxj.xpopup.core.ImageViewerPopupView
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** J10: images built from prompts at the ratio chosen in MainActivity's panel, shown, viewed and saved. */
@RunWith(RobolectricTestRunner::class)
class ImageTest {
    /**
     * Clears the config and logs in before the activity is built, so the screen starts from
     * defaults with the token that sizesStored later sends.
     */
    private fun open(): MainActivity {
        resetAppConfig()
        logIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The row at [position], laid out at once as the next frame would (so no answer arrives meanwhile). */
    private fun RecyclerView.at(position: Int): View {
        // scrollToPosition only asks for a layout; measuring and laying out the whole root at its
        // current size with EXACTLY specs runs that layout now, so the holder exists when it is
        // looked up.
        scrollToPosition(position)
        rootView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        // The !! makes the test fail here if the row still has no holder after the forced layout.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the panel from the option list, picks the ratio (none: as it is) and sends the prompt. */
    private fun MainActivity.build(prompt: String, ratio: Int? = null) {
        // Row 2 of the option list opens the ratio panel, which the assertion that follows
        // confirms.
        mDatabind.rvImgInput.at(2).findViewById<View>(R.id.tv).performClick()
        assertEquals(View.VISIBLE, mDatabind.clImgRatio.visibility)
        // With a null ratio the panel keeps its current selection; in the first test the earlier
        // pick of row 3 (3:4) stays, so "a red fox" is stored as 1080x1440.
        ratio?.let { mDatabind.rvImgWHRatio.at(it).findViewById<View>(R.id.cl).performClick() }
        mDatabind.etInput.setText(prompt)
        mDatabind.ivSend.performClick()
        assertEquals(View.GONE, mDatabind.clImgRatio.visibility)
    }

    /**
     * Completes once eventSourceManager.thinking goes false, that is, once the streamed answer has
     * ended.
     */
    private fun answered() = waitUntil { !eventSourceManager.thinking }

    /** The image lists the server stored for the session's answers, as "wide x tall" per answer. */
    private fun sizesStored() = JsonParser.parseString(post("v1/chatmessage/msg", "session_id=${eventSourceManager.sessionID}&limit=100", AppConfig.token))
        .asJsonObject["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject }.filter { it["type"].asInt == 2 && it["msg_type"].asInt == 6 }
        .map { e -> JsonParser.parseString(e["content"].asString).asJsonArray.joinToString { "${it.asJsonObject["wide"].asString}x${it.asJsonObject["tall"].asString}" } }

    /** The rows of the image list in the answer row at [position], once laid out. */
    private fun MainActivity.images(position: Int): List<View> {
        // Lays out the answer row first, then every row of its inner image list, so every holder
        // is bound before it is returned.
        val rv = mDatabind.rvMain.at(position).findViewById<RecyclerView>(R.id.rv_img)
        return (0 until rv.adapter!!.itemCount).map { rv.at(it) }
    }

    /**
     * Returns the dimensionRatio string that the adapter wrote, for example "1440:1440" for a
     * square placeholder.
     */
    private fun ratioOf(v: View) = (v.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    @Test
    fun twoPromptsAtTwoRatiosShowViewAndSaveImages() {
        val main = open()
        // Grants the media permission and mounts external storage now, because the download at the
        // end of this test needs both.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val b = main.mDatabind
        b.rvImgInput.at(2).findViewById<View>(R.id.tv).performClick()
        val ratios = (0 until 7).map { b.rvImgWHRatio.at(it) }
        assertEquals(listOf("1:1", "2:3", "3:2", "3:4", "4:3", "9:16", "16:9"), ratios.map { it.findViewById<android.widget.TextView>(R.id.tv).text })
        // When the panel first opens, only row 0 (1:1) is selected.
        assertEquals(listOf(0), ratios.indices.filter { ratios[it].findViewById<View>(R.id.cl).isSelected })
        b.rvImgWHRatio.at(3).findViewById<View>(R.id.cl).performClick()
        assertEquals(listOf(3), (0 until 7).filter { b.rvImgWHRatio.at(it).findViewById<View>(R.id.cl).isSelected })

        main.build("a red fox")
        assertEquals(View.VISIBLE, b.ivStop.visibility)
        // The question (1, 6) and the answer (2, 6) come first, followed by one more entry typed
        // -999.
        assertEquals(listOf(1 to 6, 2 to 6, -999 to 1), main.chatAdapter.messages.map { it.type to it.msg_type })
        // before the answer: four square loading placeholders
        val loading = main.images(1)
        assertEquals(listOf("1440:1440", "1440:1440", "1440:1440", "1440:1440"), loading.map { ratioOf(it.findViewById(R.id.cl)) })
        // The placeholders have no iv view, so nothing can be tapped or downloaded before the
        // answer arrives.
        assertTrue(loading.all { it.findViewById<View>(R.id.iv) == null })
        answered()

        // Index 6 is 16:9 in the list checked at 99, so the server stores 1440x810, with 1440 as
        // the longer side.
        main.build("a blue sea", 6)
        answered()
        assertEquals(listOf("1080x1440", "1440x810"), sizesStored())
        // Each build adds three entries as at 106, so the two answers sit at positions 1 and 4.
        val shown = listOf(1, 4).map { main.images(it).single().findViewById<ImageView>(R.id.iv) }
        assertEquals(listOf("1080:1440", "1440:810"), shown.map { ratioOf(it) })
        // A 3:4 ratio gives a width over height of 0.75; the 0.02 tolerance allows for pixel
        // rounding.
        assertEquals(1080f / 1440, shown[0].width.toFloat() / shown[0].height, 0.02f)
        // Glide fetched the images from the server and cropped them to their views (the placeholder is square)
        waitUntil { shown.all { v -> (v.drawable as? BitmapDrawable)?.bitmap.let { it?.width == v.width && it.height == v.height } } }
        // Takes the URL of the first image of the second answer, so that the saved file's bytes
        // can be compared with it.
        val url = JsonParser.parseString(main.chatAdapter.messages[4].content).asJsonArray[0].asJsonObject["url"].asString

        // tapping opens the viewer of that image, its save and indicator lifted above the navigation bar
        MainActivity.isNavBarVisible = true
        try {
            shown[1].performClick()
        } finally {
            MainActivity.isNavBarVisible = false
        }
        val decor = main.window.decorView as ViewGroup
        // The viewer is the last child added to the decor view.
        val viewer = decor.getChildAt(decor.childCount - 1) as ImageViewerPopupView
        val lift = SizeUtils.dp2px(20f) + BarUtils.getNavBarHeight()
        // A nonzero bar height makes sure the lift assertion would notice if the bar's share were
        // missing.
        assertTrue(BarUtils.getNavBarHeight() > 0)
        for (id in listOf(com.lxj.xpopup.R.id.tv_save, com.lxj.xpopup.R.id.tv_pager_indicator))
            assertEquals(lift, (viewer.findViewById<View>(id).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        val pager = (0 until viewer.childCount).map { viewer.getChildAt(it) }.filterIsInstance<ViewPager>().single()
        // Each poll advances the main looper by one 16 ms frame until the first page has its
        // image.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); (pager.getChildAt(0) as? ImageView)?.drawable != null }
        pager.getChildAt(0).performClick()
        // Tapping the image dismisses the viewer and detaches it from the decor view.
        assertNull(viewer.parent)

        // the download icon copies the image into the album and has it scanned
        val dcim = File(PathUtils.getExternalDcimPath())
        main.images(4).single().findViewById<View>(R.id.iv_download).performClick()
        waitUntil { lastToast() == "图片保存到相册成功" }
        // single() fails if the save wrote no file or more than one.
        val saved = dcim.listFiles()!!.single()
        assertArrayEquals(URL(url).readBytes(), saved.readBytes())
        val scan = shadowOf(main.application).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE to "file://${saved.absolutePath}", scan.action to scan.dataString)
    }

    @Test
    fun theSizeSentIsThatOfTheChosenRatioAndAClosedPanelChats() {
        val main = open()
        // No ratio has been picked yet, so row 0 applies and the first answer is 1440x1440.
        main.build("first")
        answered()
        for (i in 1 until 7) {
            main.build("ratio $i", i)
            answered()
        }
        // The longer side is always 1440 and the other side follows the ratio, for example 2:3
        // gives 960x1440 and 9:16 gives 810x1440.
        assertEquals(listOf("1440x1440", "960x1440", "1440x960", "1080x1440", "1440x1080", "810x1440", "1440x810"), sizesStored())
        // the panel closes on a touch outside the input bar; the next prompt is a question again
        main.mDatabind.rvImgInput.at(2).findViewById<View>(R.id.tv).performClick()
        // A touch at (5, 5) lands near the top-left corner, away from the input bar, and closes
        // the panel.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(View.GONE, main.mDatabind.clImgRatio.visibility)
        main.mDatabind.etInput.setText("just chat")
        main.mDatabind.ivSend.performClick()
        answered()
        // The last entry is left out; the two before it are the question and the answer, both with
        // msg_type 1, so the prompt went out as plain chat.
        assertEquals(listOf(1 to 1, 2 to 1), main.chatAdapter.messages.takeLast(3).take(2).map { it.type to it.msg_type })
        // Still seven image answers, so the plain chat stored none.
        assertEquals(7, sizesStored().size)
    }

    @Test
    fun emptyOrUnparsableContentShowsFourSquarePlaceholders() {
        val main = open()
        // The four contents are empty, plain text, cut-off JSON, and a JSON object instead of an
        // array.
        val contents = listOf("", "no images", "[{\"url\":\"http://ai", "{\"url\":\"x\"}")
        main.chatAdapter.setData(contents.map { SessionBean(content = it, type = 2, msg_type = 6) })
        contents.indices.forEach { i ->
            val rows = main.images(i)
            // The content is passed as the assertion message so that a failure shows which input
            // broke.
            assertEquals(contents[i], 4, rows.size)
            assertEquals(List(4) { "1440:1440" }, rows.map { ratioOf(it.findViewById(R.id.cl)) })
        }
    }

    @Test
    fun buildImageAdapterTypes() {
        val main = open()
        val parent = main.mDatabind.rvMain
        val adapter = BuildImageAdapter()
        // For each item, takes its view type and creates and binds a holder under rvMain with that
        // type.
        fun holders() = adapter.data.indices.map { adapter.getItemViewType(it) to adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        val img = Image(url = "http://ai.aiapp.example/files/a.png", wide = "960", tall = "1440")

        adapter.updateData(listOf(img, img.copy(url = ""), img.copy(wide = "1440", tall = "810")))
        val shown = holders()
        // While the first item has a URL, each row's view type is its own index.
        assertEquals(listOf(0, 1, 2), shown.map { it.first })
        assertTrue(shown.all { it.second is BuildImageAdapter.BuildImageViewHolder })
        val ivs = shown.map { it.second.itemView.findViewById<View>(R.id.iv) }
        // an image row without url stays unbound: the layout's square and no viewer
        assertEquals(listOf("960:1440", "1:1", "1440:810"), ivs.map { ratioOf(it) })
        // Only rows with a URL get a click listener, so the row without one can't open the viewer.
        assertEquals(listOf(true, false, true), ivs.map { it.hasOnClickListeners() })

        // a first item without url makes every row a loading row, at each item's ratio
        adapter.updateData(listOf(img.copy(url = ""), img))
        val loading = holders()
        // Because the first item has no URL, every row takes the loading type -999, even the
        // second, which has one.
        assertEquals(listOf(-999, -999), loading.map { it.first })
        assertTrue(loading.all { it.second is BuildImageAdapter.BuildImageLoadingViewHolder })
        // Both items are 960 by 1440, so both loading rows take 960:1440 instead of the square.
        assertEquals(listOf("960:1440", "960:1440"), loading.map { ratioOf(it.second.itemView.findViewById(R.id.cl)) })
    }
}
