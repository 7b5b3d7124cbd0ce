/*
 * A message-only exception, thrown when a UUID or byte array matches no MimiIdentifier constant.
 */
package com.garvolin.connect.mimi

class InvalidBLEPropertyException(message: String): Exception(message)
