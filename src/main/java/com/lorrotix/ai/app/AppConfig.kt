/*
 * Holds app settings and session values as properties persisted through serialLazy in the
 * app_config MMKV store; each reads its default until set.
 */
package com.lorrotix.ai.app

import com.drake.serialize.serialize.annotation.SerializeConfig
import com.drake.serialize.serialize.serialLazy
import com.lorrotix.ai.bean.UserInfoBean

@SerializeConfig(
    mmapID = "app_config"
)
object AppConfig {
    /**
     * Stored under the explicit key api_token instead of a derived key.
     */
    var token: String by serialLazy("", "api_token")
    var selfID: Int by serialLazy(0)
    var language: String by serialLazy("")
    var country: String by serialLazy("")
    var userInfo: UserInfoBean? by serialLazy(null)
    var needUpdate: Boolean by serialLazy(false)
    var agreeProtocol: Boolean by serialLazy(false)
    var softKeyboardHeight: Int by serialLazy(0)
}
