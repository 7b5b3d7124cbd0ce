/*
 * Receives processing callbacks from the Mimi SDK controller, logs get, set and invalidation
 * failures at debug level, then hands each failure on to the interface's default handling, while
 * parameter updates are ignored.
 */
package com.garvolin.connect.activity.allyplus

import com.garvolin.library.util.LogUtil
import io.mimi.sdk.core.controller.processing.ProcessingControllerListener
import io.mimi.sdk.core.model.processing.ProcessingParameter
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter
import io.mimi.sdk.core.model.processing.WritableProcessingParameter
import kotlin.reflect.KClass

class AllyTestProcessingControllerListener : ProcessingControllerListener {
    override fun didFailToGet(parameter: KClass<out ReadableProcessingParameter>, exception: Exception) {
        LogUtil.d("Fail to get ${parameter.simpleName}" + "exc" + exception.message)
        // Logging runs first and the super call follows, so whatever the default implementation
        // does still happens.
        super.didFailToGet(parameter, exception)
    }

    /**
     * An empty body means new parameter values are received but not acted on.
     */
    override fun didUpdate(newValue: ReadableProcessingParameter) {
    }

    override fun didFailToSet(value: ProcessingParameter, exception: Exception) {
        LogUtil.d("Failed to set $value" + "exc" + exception.message)
        super.didFailToSet(value, exception)
    }

    override fun didInvalidate(exception: Exception) {
        LogUtil.d("Processing state is invalidated" + "exc" + exception.message)
        super.didInvalidate(exception)
    }
}
