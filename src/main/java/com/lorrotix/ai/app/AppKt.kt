/*
 * Exposes App's AppViewModel instance, read once on first access, then cached.
 */
@file:JvmName("AppKt")

package com.lorrotix.ai.app

val appViewModel: AppViewModel by lazy { App.appViewModelInstance }
