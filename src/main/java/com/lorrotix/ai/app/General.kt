/*
 * Shared Android helpers for showing XPopup popups, reading string resources, toasting, copying to
 * the clipboard, parsing JSON with a single shared Gson, formatting timestamps and counts, and
 * running a countdown. None of them takes a Context. They reach the current top activity or the
 * application through the utilcode library instead. Strings come from ss, and toast and copy both
 * depend on it.
 */
package com.lorrotix.ai.app

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.icu.util.Calendar
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.BindingAdapter
import com.drake.statelayout.StateLayout
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lorrotix.ai.R
import com.lorrotix.ai.utils.time.TimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Builds the popup from the popup's own context. whiteStatusBar is inverted into both light-bar
 * flags. The single dismissOnBackPressed flag also controls dismissal on an outside touch.
 */
inline fun BasePopupView.simpleShow(
    hasShadowBg: Boolean=false,
    isDestroyOnDismiss: Boolean=true,
    isViewMode: Boolean=true,
    whiteStatusBar: Boolean=true,
    popupPosition: PopupPosition = PopupPosition.Right,
    isRequestFocus: Boolean=true,
    customAnimator: PopupAnimator? = null,
    dismissOnBackPressed: Boolean=true,
): BasePopupView {
    return XPopup.Builder(context)
        .autoFocusEditText(true)
        .hasShadowBg(hasShadowBg)
        .isRequestFocus(isRequestFocus)
        .isDestroyOnDismiss(isDestroyOnDismiss)
        .isViewMode(isViewMode)
        .customAnimator(customAnimator)
        .popupPosition(popupPosition)
        .isLightStatusBar(!whiteStatusBar)
        .dismissOnBackPressed(dismissOnBackPressed)
        .dismissOnTouchOutside(dismissOnBackPressed)
        .isLightNavigationBar(!whiteStatusBar)
        .asCustom(this)
        .show()
}

/**
 * Shows popup over the current screen. The extension above ties back press and outside touch to
 * one flag, so the popup can be closed by either only when both are allowed; autoClose sets both.
 */
fun simpleShow(
    popup: BasePopupView,
    hasShadowBg: Boolean = true,
    autoClose: Boolean = true,
    isDismissOnTouchOutside: Boolean = autoClose,
    isDismissOnBackPressed: Boolean = isDismissOnTouchOutside,
): BasePopupView = popup.simpleShow(
    hasShadowBg,
    dismissOnBackPressed = isDismissOnBackPressed && isDismissOnTouchOutside
)

/**
 * Formats the resource with the current top activity, so params fill its placeholders. If no
 * activity is on top, it returns an empty string, which String.toast then skips.
 */
fun ss(@StringRes stringRes: Int, vararg params: Any): String {
    return (ActivityUtils.getTopActivity()?.getString(stringRes, *params) ?: "")
}

/**
 * 检测某个状态布局下的BindingAdapter是否有数据
 *
 */
fun BindingAdapter.setDefaultPage(
    state: StateLayout? = null,
    checkData: ((List<Any?>?, Boolean) -> Unit)? = null
): BindingAdapter {
    // Only data changes, inserts and removals trigger a recheck. Item-range changes and moves are
    // not overridden, so they leave the state layout as it was.
    this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        fun checkData() {
            // The callback runs before the layout switches. A null list counts as empty.
            checkData?.invoke(_data, _data.isNullOrEmpty())
            if (_data.isNullOrEmpty()) state?.showEmpty() else state?.showContent()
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
    return this
}

/**
 * Converts the receiver from dp to pixels through SizeUtils, using the screen density.
 */
val Int.dp: Int inline get() = SizeUtils.dp2px(this.toFloat())
fun simpleToast(content: String) {
    content.toast()
}

fun toast(content: String) = content.toast()

fun String.toast(
    longTime: Boolean = false,
    lightModel: Boolean = false,
    gravity: Int = Gravity.CENTER,
    xOffset: Int = 0,
    yOffset: Int = 0,
) {
    // An empty string shows nothing and writes no log entry.
    if (length <= 0) {
        return
    }
    LogUtils.d("土司内容：${this}")
    ToastUtils.make()
        .setDurationIsLong(longTime)
        .setMode(if (lightModel) "light" else "dark")
        .setGravity(gravity, xOffset, yOffset)
        .show(this)
}

fun copy(text: String) = text.copy()

fun String.copy(tip: String = ss(R.string.text_copy_to_clip)) {
    if (this.isEmpty()) return
    // Uses the application context, so copying works without a visible activity.
    val clipboardManager = Utils.getApp().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.setText(this)
    (tip.ifEmpty { ss(R.string.text_copy_to_clip) }).toast()
}

/**
 * The anonymous TypeToken keeps generic arguments such as List<Item>. toBean passes only the raw
 * class, so a generic T loses its element types there.
 */
inline fun <reified T> String.toArrayBean(): T {
    return GsonFactory.getSingletonGson().fromJson(
        this,
        object : TypeToken<T>() {}.type
    )
}

inline fun <reified T> String.toBean(): T {
    return GsonFactory.getSingletonGson().fromJson(
        this,
        T::class.java
    )
}

fun Long.timeFormat(): String {
    // Values above 1e12 are read as milliseconds, and smaller ones as seconds. For example,
    // 1700000000 becomes 1700000000000 ms before formatting.
    if (this > 1000000000000) {
        return TimeUtils.getTimeStringAutoShort2(TimeUtils.getDateTime(this), true, false)
    }
    return TimeUtils.getTimeStringAutoShort2(TimeUtils.getDateTime(this * 1000), true, false)

}
fun Long.timeRangeFormat(): String {
    //时间差值显示逻辑：3天 1周 1月 3月 半年 一年 一年以上
    val offset = Calendar.getInstance().timeZone.rawOffset
    // The calculation is diff = now − this + rawOffset, so in a UTC+8 zone every diff is 8 hours
    // larger. A negative diff, such as a future time, matches no range and falls to else, which
    // gives the 3-day text. The ranges share endpoints, and the first match wins: exactly 7 days
    // gives the one-week text.
    val diff = (System.currentTimeMillis() - (this - offset))
    //1年=365*24*60*60*1000=31536000000
    when (diff) {
        in 365 * 24 * 60 * 60 * 1000L + 1..Long.MAX_VALUE ->
            return ss(R.string.time_year_ago)
        in 0 ..3 * 24 * 60 * 60 * 1000L ->
            return ss(R.string.time_in_3day)
        in 3 * 24 * 60 * 60 * 1000L ..7 * 24 * 60 * 60 * 1000L ->
            return ss(R.string.time_in_1week)
        in 7 * 24 * 60 * 60 * 1000L ..30 * 24 * 60 * 60 * 1000L ->
            return ss(R.string.time_in_1month)
        in 30 * 24 * 60 * 60 * 1000L ..90 * 24 * 60 * 60 * 1000L ->
            return ss(R.string.time_in_3month)
        in 90 * 24 * 60 * 60 * 1000L ..(365 * 24 * 60 * 60 * 1000L) / 2 ->
            return ss(R.string.time_in_halfyear)
        in (365 * 24 * 60 * 60 * 1000L) / 2 ..365 * 24 * 60 * 60 * 1000L ->
            return ss(R.string.time_in_1year)
        else ->
            return ss(R.string.time_in_3day)
    }
}

@Throws(ParseException::class)
fun String.toTimestamp(): Long {
    // Parses with the default locale and time zone. Text that does not fit the pattern throws
    // ParseException, and a null date gives 0.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val date = simpleDateFormat.parse(this)
    return date?.time ?: 0L
}

/**
 * 数字大于99显示99+，负数则显示0
 */
fun Int.format99more(): String = if (this < 0) {
    "0"
} else if (this > 99) {
    "99+"
} else "$this"

/**
 * Clamps the same way as the Int version: −5 gives "0", 100 gives "99+", and 42 gives "42".
 */
fun Long.format99more(): String = if (this < 0) {
    "0"
} else if (this > 99) {
    "99+"
} else "$this"

/**
 * 倒计时器
 */
fun countDown(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job =
    flow {
        // Emits total, total−1, …, 1, one second apart. A total of 0 or less emits nothing, but
        // onStart and onFinish still run. flowOn(Main) affects only this emitting block.
        for (i in total downTo 1) {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach {
            // Ticks run on the scope's dispatcher, because onEach comes after flowOn. Cancelling
            // the returned Job stops the ticks, and onCompletion still calls onFinish.
            onTick(it)
        }
        .launchIn(scope)
