// Stand-in for the Mimi SDK's start-up switches (three flags). They configure cloud features
// the stand-in does not have, so they change nothing.
package io.mimi.sdk.core;

public class MimiConfiguration {
    public MimiConfiguration(boolean first, boolean second, boolean third) { }
}
