// Stand-in for the Mimi SDK's sound-personalisation parameters, as the app's ProcessingHandler
// (VBLProcessingHandler) keeps them and sends them to the headset: the preset (hearing-test
// result: id and base64 payload), on/off, intensity (0..1), whether it can be switched on, and the
// fitting number.
package io.mimi.sdk.core.model.processing;

public abstract class ProcessingParameter {
    private final Object value;

    ProcessingParameter(Object value) { this.value = value; }

    @Override
    public String toString() { return getClass().getSimpleName() + "(" + value + ")"; }

    public static final class Preset extends ProcessingParameter implements ReadableProcessingParameter, WritableProcessingParameter {
        /** A preset from a hearing test; the id is 32 hex characters. */
        public static final class Data {
            private final String id;
            private final String payload;

            public Data(String id, String payload) {
                this.id = id;
                this.payload = payload;
            }

            public String getId() { return id; }

            public String getPayload() { return payload; }

            @Override
            public String toString() { return "Preset.Data(id=" + id + ", payload=" + payload + ")"; }
        }

        private final Data value;

        public Preset(Data value) {
            super(value);
            this.value = value;
        }

        public Data getValue() { return value; }
    }

    public static final class IsEnabled extends ProcessingParameter implements ReadableProcessingParameter, WritableProcessingParameter {
        private final boolean value;

        public IsEnabled(boolean value) {
            super(value);
            this.value = value;
        }

        public boolean getValue() { return value; }
    }

    public static final class Intensity extends ProcessingParameter implements ReadableProcessingParameter, WritableProcessingParameter {
        /** Full personalisation. */
        public static final Intensity DEFAULT = new Intensity(1.0);
        private final double value;

        public Intensity(double value) {
            super(value);
            this.value = value;
        }

        public double getValue() { return value; }
    }

    public static final class CanEnable extends ProcessingParameter implements ReadableProcessingParameter {
        public CanEnable(boolean value) { super(value); }
    }

    public static final class Fitting extends ProcessingParameter implements ReadableProcessingParameter {
        public Fitting(int value) { super(value); }
    }
}
