/*
 * An exception that carries only a message and adds no state of its own.
 */
package com.garvolin.connect.mimi

class UnsupportedCharacteristicException(message: String) : Exception(message)
