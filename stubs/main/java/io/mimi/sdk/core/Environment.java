// Stand-in for the Mimi SDK's choice of Mimi cloud. The stand-in talks to no cloud, so the choice
// changes nothing.
package io.mimi.sdk.core;

public enum Environment { PRODUCTION }
