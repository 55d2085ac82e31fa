// Stand-in for the Magnet ad network (no ads): its settings.
package com.magnetadservices.sdk;

public class MagnetSettings {

    public void setTestMode(boolean testMode) {
    }
}
