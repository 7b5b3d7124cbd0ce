package com.garvolin.connect.activity.allyplus

import io.mimi.sdk.core.controller.processing.ProcessingControllerListener
import io.mimi.sdk.core.model.processing.ProcessingParameter
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter

/** The hearing profile a Mimi preset comes from: its id and base64 payload. */
typealias Profile = ProcessingParameter.Preset.Data

/**
 * Open form of the processing listener for screens that react to Mimi state: each value the
 * processing controller reports is turned into a hook. IsEnabled true calls activated(), false
 * deactivated(); a Preset calls profileChanged() with its data (null when no hearing test is held);
 * an Intensity calls intensityChanged(). CanEnable and Fitting call nothing. Failures and
 * invalidation keep the interface's default handling, which logs them.
 */
open class ProcessingControllerListenerImpl : ProcessingControllerListener {
    open fun activated() {
    }

    open fun deactivated() {
    }

    open fun profileChanged(profile: Profile?) {
    }

    open fun intensityChanged(v: Double) {
    }

    override fun didUpdate(value: ReadableProcessingParameter) {
        when (value) {
            is ProcessingParameter.IsEnabled -> if (value.value) activated() else deactivated()
            is ProcessingParameter.Preset -> profileChanged(value.value)
            is ProcessingParameter.Intensity -> intensityChanged(value.value)
        }
    }
}
