// Stand-in for the Baidu Trace SDK's track processing options. Of these, the local store applies
// the radius threshold (fixes less accurate than it are left out); denoising, thinning and road
// matching need Baidu's cloud and have no effect.
package com.baidu.trace.model;

public class ProcessOption {
    private int radiusThreshold;

    public void setRadiusThreshold(int metres) { radiusThreshold = metres; }

    public int getRadiusThreshold() { return radiusThreshold; }

    public void setNeedDenoise(boolean need) { }

    public void setDenoiseStrength(int strength) { }

    public void setNeedVacuate(boolean need) { }

    public void setVacuateStrength(int strength) { }

    public void setNeedMapMatch(boolean need) { }

    public void setTransportMode(TransportMode mode) { }
}
