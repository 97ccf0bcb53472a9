// Stand-in for Serialize's SerializeConfig: names the storage file of an object's serialLazy properties.
package com.drake.serialize.serialize.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeConfig(val mmapID: String)
