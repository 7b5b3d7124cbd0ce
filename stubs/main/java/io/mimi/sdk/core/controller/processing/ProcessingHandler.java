// Stand-in for the Mimi SDK's processing handler, implemented by the app (VBLProcessingHandler):
// keeps the parameters and applies them on the headset; tells its listener (the
// ProcessingController) when values it holds are no longer valid.
package io.mimi.sdk.core.controller.processing;

import io.mimi.sdk.core.model.processing.ProcessingParameter;
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter;
import io.mimi.sdk.core.model.processing.WritableProcessingParameter;

public interface ProcessingHandler {
    interface Listener {
        void didInvalidate(Class<? extends ProcessingParameter> parameter, String reason);

        void didInvalidate(String reason);
    }

    void setListener(Listener listener);

    <T extends ProcessingParameter & ReadableProcessingParameter> T getParameter(Class<T> parameter);

    <T extends ProcessingParameter & WritableProcessingParameter> void setParameter(T value);
}
