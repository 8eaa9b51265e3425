// Stand-in for the TopOn (AnyThink) ad SDK's com.anythink.core.api.AdError: the error texts a
// failed load or play hands to a listener.
package com.anythink.core.api;

public class AdError {

    private final String fullErrorInfo;
    private final String platformMSG;

    public AdError(String fullErrorInfo, String platformMSG) {
        this.fullErrorInfo = fullErrorInfo;
        this.platformMSG = platformMSG;
    }

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }
}
