/*
 * An exception that carries only a message and adds no state of its own.
 */
package com.garvolin.connect.mimi

class BluetoothCommunicationException(message: String): Exception(message)
