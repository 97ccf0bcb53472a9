/*
 * Exposes one lazily created, thread-safe shared EventSourceManager.
 */
package com.lorrotix.ai.utils.network

val eventSourceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    EventSourceManager()
}
