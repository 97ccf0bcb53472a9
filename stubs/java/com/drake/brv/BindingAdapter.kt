// Stand-in for BRV's BindingAdapter: a RecyclerView adapter with a layout per model class and bind/click blocks.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to the layout of its items; the layout id is also the view type. */
    @PublishedApi
    internal val typePool = mutableMapOf<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()

    var _data: MutableList<Any?>? = null

    var models: List<Any?>?
        get() = _data
        @JvmName("replaceModels") set(value) = setModels(value)

    fun setModels(models: List<Any?>?) {
        _data = models?.toMutableList()
        notifyDataSetChanged()
    }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val data = _data ?: mutableListOf<Any?>().also { _data = it }
        data.addAll(models)
        notifyItemRangeInserted(data.size - models.size, models.size)
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    override fun getItemCount() = _data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = _data!![position]
        // The first registered class the model is an instance of wins here; BRV tries the model's
        // exact class before interfaces and throws its own exception when none is registered.
        return typePool.entries.first { it.key.isInstance(model) }.value(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickListeners.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.boundModel = _data!![position]
        onBind?.invoke(holder)
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var boundModel: Any? = null

        /**
         * Always the layout position here, as this stub has no headers; BRV subtracts its header
         * count.
         */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = boundModel as M

        fun <B : ViewDataBinding> getBinding(): B =
            DataBindingUtil.getBinding(itemView) ?: DataBindingUtil.bind(itemView)!!

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)
    }
}
