// Stand-in for the Baidu Trace SDK's gathering mode; gathering always uses network and GPS.
package com.baidu.trace.model;

public enum LocationMode { High_Accuracy }
