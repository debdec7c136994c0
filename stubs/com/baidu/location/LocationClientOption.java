// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: how a
// LocationClient locates: every scanSpan ms (below 1000: once per start), and whether its fixes
// carry the address and city.
package com.baidu.location;

/**
 * Only scan span and address here; the SDK's option also sets the coordinate type, GPS use and
 * locating mode.
 */
public class LocationClientOption {

    private int scanSpan;
    private boolean needAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
