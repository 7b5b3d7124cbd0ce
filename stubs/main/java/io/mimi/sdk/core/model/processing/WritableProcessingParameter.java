// Stand-in for the Mimi SDK's mark on processing parameters a ProcessingHandler can be given.
package io.mimi.sdk.core.model.processing;

public interface WritableProcessingParameter {
}
