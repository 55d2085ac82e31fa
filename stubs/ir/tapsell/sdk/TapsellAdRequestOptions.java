// Stand-in for the Tapsell ad network (no ads): the options of an ad request.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {

    public void setCacheType(int cacheType) {
    }
}
