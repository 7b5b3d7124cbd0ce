/*
 * A message-only exception, thrown when a preset has no payload or an intensity is negative.
 */
package com.garvolin.connect.mimi

class EmptyPresetException(message: String): Exception(message)
