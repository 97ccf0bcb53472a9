// Stand-in for Channel (com.drake.channel): process-wide events and tags received within a lifecycle.
package com.drake.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@PublishedApi
internal class Bus(val event: Any, val tag: String)

@PublishedApi
internal object TagEvent

@PublishedApi
internal val bus = MutableSharedFlow<Bus>(extraBufferCapacity = Int.MAX_VALUE)

/** Sends an event from any thread to every receiver of its type whose tags include this tag (or that named none). */
fun sendEvent(event: Any, tag: String = "") {
    bus.tryEmit(Bus(event, tag))
}

/** Sends a tag from any thread to every receiveTag that names it (or named none). */
fun sendTag(tag: String) {
    bus.tryEmit(Bus(TagEvent, tag))
}

/** Receives events of type T on the main thread until the owner is destroyed. */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = lifecycleScope.launch {
    bus.collect {
        if (it.event is T && (tags.isEmpty() || it.tag in tags)) block(it.event as T)
    }
}

/** Receives tags sent by sendTag on the main thread until the owner is destroyed. */
fun LifecycleOwner.receiveTag(
    vararg tags: String,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = lifecycleScope.launch {
    bus.collect {
        if (it.event === TagEvent && (tags.isEmpty() || it.tag in tags)) block(it.tag)
    }
}
