/*
 * Shows one type's paged chat history and highlights the row whose id matches the event-source
 * session ID. initData asks the view model for the first page. The refresh and load-more listeners
 * ask for later pages, and historyResult replaces or appends rows. Tapping a row fetches its
 * detail, which sessionResult forwards as a "history_detail" event. A long press deletes the row,
 * and deleteResult broadcasts the id as "clear_main_data", which this same fragment receives to
 * drop the row from the list.
 */
package com.lorrotix.ai.ui.history

import androidx.core.os.bundleOf
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.lorrotix.ai.R
import com.lorrotix.ai.app.setDefaultPage
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.timeFormat
import com.lorrotix.ai.base.BaseFragment
import com.lorrotix.ai.bean.HistoryBean
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.databinding.FragmentHistoryBinding
import com.lorrotix.ai.databinding.ItemHistoryBinding
import com.lorrotix.ai.ui.main.viewholder.QiPaiVoiceFile
import com.lorrotix.ai.utils.network.eventSourceManager

class HistoryFragment() : BaseFragment<HistoryViewModel, FragmentHistoryBinding>() {
    // The type is kept in the arguments, which a fragment that the system recreates gets back.
    constructor(type: Int) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * requireArguments throws if the fragment was built with the no-arg constructor and never
     * given arguments.
     */
    val type: Int get() = requireArguments().getInt("type")

    /**
     * Built lazily on first access, so mDatabind must already be inflated by then; the first
     * access in onCreate attaches the adapter to rv.
     */
    val adapter: BindingAdapter by lazy {
        mDatabind.rv.linear().setup {
            addType<HistoryBean> { R.layout.item_history }
            onBind {
                val model = getModel<HistoryBean>()
                val itemBinding = getBinding<ItemHistoryBinding>()
                // Both branches set all four colors because rows are recycled, so a reused view
                // must reset any highlight left from an earlier item. The session ID is a string,
                // so the numeric id is compared as text.
                if (eventSourceManager.sessionID == model.id.toString()) {
                    itemBinding.cl.setSolidColor(requireContext().getColor(R.color.textColor_blue_20))
                    itemBinding.tvContent.setTextColor(requireContext().getColor(R.color.textColor_blue))
                    itemBinding.tvTime.setTextColor(requireContext().getColor(R.color.textColor_blue2))
                    itemBinding.tvTime.setSolidColor(requireContext().getColor(R.color.white_30))
                } else {
                    itemBinding.cl.setSolidColor(requireContext().getColor(R.color.white))
                    itemBinding.tvContent.setTextColor(requireContext().getColor(R.color.textColor333))
                    itemBinding.tvTime.setTextColor(requireContext().getColor(R.color.textColor_999))
                    itemBinding.tvTime.setSolidColor(requireContext().getColor(R.color.bgColor_f8))
                }
                val msg = model.msg
                // A message that parses as QiPaiVoiceFile is shown as a fixed label instead of its
                // raw JSON; plain text that isn't JSON is shown as it is.
                val bean = runCatching { GsonFactory.getSingletonGson().fromJson(msg, QiPaiVoiceFile::class.java) }.getOrNull()
                itemBinding.tvContent.text = if (bean != null) ss(R.string.text_yyxx) else model.msg
                itemBinding.tvTime.text = model.createtime.timeFormat()
                // Listeners are reattached on every bind so they capture the current model rather
                // than one from a recycled row.
                itemBinding.cl.setOnClickListener {
                    mViewModel.getHistoryDetail(model.id)
                }
                itemBinding.cl.setOnLongClickListener {
                    // The popup is anchored to the pressed row and is destroyed on dismiss, so
                    // each long press builds a new one.
                    XPopup.Builder(this@HistoryFragment.activity)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .atView(itemBinding.cl)
                        .offsetX(330)
                        .isViewMode(true)
                        .asCustom(DeleteHistoryPopup(requireContext()) {
                            mViewModel.delete(model.id)
                        }).show()
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    true
                }
            }
        }.setDefaultPage(mDatabind.state)
    }

    override fun initData() {
        mViewModel.getHistory(type)
    }

    override fun createObserver() {
        // Remove the deleted history item from the list
        receiveEvent<Int>("clear_main_data") {
            // _data is nullable, so nothing happens if no models have been set.
            adapter._data?.let { list ->
                for (i in list.lastIndex downTo 0) {
                    // The cast assumes every row is a HistoryBean, the only type registered in the
                    // adapter.
                    val model = list[i] as HistoryBean
                    if (model.id == it) {
                        list.removeAt(i)
                        adapter.notifyItemRemoved(i)
                        break
                    }
                }
            }
        }
        mViewModel.historyResult.observe(this) {
            it.data.updateRefreshState(mDatabind.refresh)
            // A refresh result replaces all rows; any other page is appended after the current
            // ones.
            if (it.data.isRefresh()) {
                adapter.models = it.data.list
            } else {
                adapter.addModels(it.data.list)
            }
        }

        mViewModel.sessionResult.observe(this) {
            if (!it.data.list.isNullOrEmpty()){
                // For sessions with ids a, b, c, the event carries four items, and the fourth is
                // SessionBean(session_id = c, type = -999).
                val last = it.data.list.last().session_id
                // Sent only for a non-empty list. The event carries the list plus one extra
                // SessionBean that repeats the last session_id with type -999.
                sendEvent(
                    it.data.list + SessionBean(session_id = last, type = -999),
                    "history_detail"
                )
            }
        }
        mViewModel.deleteResult.observe(this) {
            if (it.isSucces()) {
                // Only a successful delete removes the row, through the receiver registered above.
                sendEvent(it.data, "clear_main_data")
            }
        }
    }

    override fun onCreate() {
        mDatabind.refresh.apply {
            setOnRefreshListener {
                // true marks a refresh from the first page and false asks for the next page.
                mViewModel.getHistory(type, true)
            }
            setOnLoadMoreListener {
                mViewModel.getHistory(type, false)
            }
            // 设置主题颜色
            setRefreshHeader(ClassicsHeader(requireContext()).apply {
                setAccentColor(requireContext().getColor(R.color.textColor333))
                setPrimaryColor(requireContext().getColor(R.color.transparency))
            })
            setRefreshFooter(ClassicsFooter(requireContext()).apply {
                setAccentColor(requireContext().getColor(R.color.textColor333))
                setPrimaryColor(requireContext().getColor(R.color.transparency))
            })
        }
        // Touching adapter here creates it and starts the list with zero rows.
        adapter.models = emptyList()
    }
}
