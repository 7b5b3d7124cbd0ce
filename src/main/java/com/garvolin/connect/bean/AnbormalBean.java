/*
 * An empty bean class with no fields or methods.
 */
package com.garvolin.connect.bean;

public class AnbormalBean {
}
