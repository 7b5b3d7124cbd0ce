// Stand-in for the Mimi SDK's processing controller: activate() hands it the app's
// ProcessingHandler, reads every readable parameter from it and reports each value (or the failure
// to get it) to the listeners; the handler's invalidations are passed on and the values read again.
// set() hands it a value the user chose on the Mimi profile screen (MimiProfileFragment).
package io.mimi.sdk.core.controller.processing;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.mimi.sdk.core.model.processing.ProcessingParameter;
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter;
import io.mimi.sdk.core.model.processing.WritableProcessingParameter;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ProcessingController {
    private static final List<Class<? extends ProcessingParameter>> READABLE = Arrays.asList(
            ProcessingParameter.CanEnable.class, ProcessingParameter.Preset.class, ProcessingParameter.Intensity.class,
            ProcessingParameter.IsEnabled.class, ProcessingParameter.Fitting.class);
    private final List<ProcessingControllerListener> listeners = new CopyOnWriteArrayList<>();
    private ProcessingHandler handler;
    private final ProcessingHandler.Listener invalidations = new ProcessingHandler.Listener() {
        @Override
        public void didInvalidate(Class<? extends ProcessingParameter> parameter, String reason) { read(parameter); }

        @Override
        public void didInvalidate(String reason) {
            Exception error = new IllegalStateException(reason);
            for (ProcessingControllerListener l : listeners) l.didInvalidate(error);
            for (Class<? extends ProcessingParameter> parameter : READABLE) read(parameter);
        }
    };

    public void addListener(ProcessingControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ProcessingControllerListener listener) { listeners.remove(listener); }

    public void activate(ProcessingHandler handler) { activate(handler, null); }

    /** onActivated, if given, runs once the values have been read. */
    public void activate(ProcessingHandler handler, Runnable onActivated) {
        if (this.handler != null && this.handler != handler) this.handler.setListener(null);
        this.handler = handler;
        handler.setListener(invalidations);
        for (Class<? extends ProcessingParameter> parameter : READABLE) read(parameter);
        if (onActivated != null) onActivated.run();
    }

    /**
     * A value the user chose on the profile screen: handed to the handler (its failure reported as
     * didFailToSet), then the value the handler holds is read and reported.
     */
    public <T extends ProcessingParameter & WritableProcessingParameter> void set(T value) {
        if (handler == null) return;
        try {
            handler.setParameter(value);
        } catch (Exception e) {
            for (ProcessingControllerListener l : listeners) l.didFailToSet(value, e);
        }
        read(value.getClass());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void read(Class<? extends ProcessingParameter> parameter) {
        if (handler == null || !ReadableProcessingParameter.class.isAssignableFrom(parameter)) return;
        try {
            Object value = handler.getParameter((Class) parameter);
            if (value == null) throw new IllegalStateException("no " + parameter.getSimpleName() + " held");
            for (ProcessingControllerListener l : listeners) l.didUpdate((ReadableProcessingParameter) value);
        } catch (RuntimeException e) {
            KClass type = JvmClassMappingKt.getKotlinClass(parameter);
            for (ProcessingControllerListener l : listeners) l.didFailToGet(type, e);
        }
    }
}
