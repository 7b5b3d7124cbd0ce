// Stand-in for the Mimi SDK's logger delegate (`private val log by Log`): a logger tagged with the
// owner's class name that hands on to android.util.Log.
package io.mimi.sdk.core.util

import kotlin.reflect.KProperty

object Log {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Logger = Logger(thisRef.javaClass.simpleName)

    class Logger(private val tag: String) {
        fun w(message: String, throwable: Throwable?) {
            android.util.Log.w(tag, message, throwable)
        }
    }
}
