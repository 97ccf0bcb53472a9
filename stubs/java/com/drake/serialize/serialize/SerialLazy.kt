// Stand-in for Serialize's serialLazy delegate, kept in SharedPreferences instead of MMKV.
package com.drake.serialize.serialize

import android.content.Context
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.drake.serialize.serialize.annotation.SerializeConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored under [name] (or the property's name) in the SharedPreferences file named by the owner's
 * @SerializeConfig; read once on first access, written through on every set. Strings, numbers and booleans are
 * stored as such, other values as Java-serialized Base64 text, and null removes the key.
 */
inline fun <reified T> serialLazy(default: T, name: String? = null): ReadWriteProperty<Any, T> =
    SerialLazy(T::class.java, default, name)

@PublishedApi
internal class SerialLazy<T>(
    private val type: Class<*>,
    private val default: T,
    private val name: String?
) : ReadWriteProperty<Any, T> {

    private var loaded = false
    private var value: T = default

    private fun prefs(thisRef: Any) = Utils.getApp().getSharedPreferences(
        thisRef.javaClass.getAnnotation(SerializeConfig::class.java)?.mmapID ?: thisRef.javaClass.name,
        Context.MODE_PRIVATE
    )

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (!loaded) {
            val prefs = prefs(thisRef)
            val key = name ?: property.name
            if (prefs.contains(key)) {
                val stored = prefs.all[key]
                value = (if (stored is String && type != String::class.java) {
                    ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { it.readObject() }
                } else stored) as T
            }
            loaded = true
        }
        return value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
        loaded = true
        val key = name ?: property.name
        val editor = prefs(thisRef).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, Base64.encodeToString(
                ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }.toByteArray(),
                Base64.NO_WRAP
            ))
        }
        editor.apply()
    }
}
