// Stand-in for the Mimi SDK's processing listener. The defaults log failures and invalidation
// (the app's overrides call them). didFailToGet takes KClass<out ReadableProcessingParameter>, the
// form most callers override.
package io.mimi.sdk.core.controller.processing;

import android.util.Log;

import io.mimi.sdk.core.model.processing.ProcessingParameter;
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter;
import kotlin.reflect.KClass;

public interface ProcessingControllerListener {
    default void didUpdate(ReadableProcessingParameter value) { }

    default void didFailToSet(ProcessingParameter value, Exception error) {
        Log.w("MimiProcessing", "failed to set " + value, error);
    }

    default void didFailToGet(KClass<? extends ReadableProcessingParameter> parameter, Exception error) {
        Log.w("MimiProcessing", "failed to get " + parameter.getSimpleName(), error);
    }

    default void didInvalidate(Exception error) {
        Log.w("MimiProcessing", "processing invalidated", error);
    }
}
