// Stand-in for the Tapsell ad network (no ads): the options of showing an ad.
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
