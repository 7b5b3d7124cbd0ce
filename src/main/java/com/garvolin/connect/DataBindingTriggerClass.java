/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.garvolin.connect;

public class DataBindingTriggerClass {
}
