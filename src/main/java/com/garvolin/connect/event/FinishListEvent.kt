/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.garvolin.connect.event

class FinishListEvent
