/*
 * Lists playback events; valuesCopy returns a separate array that callers may change.
 */
package ir.talriza.video;

public enum VideoAdEvent {

    START,

    COMPLETE;

    public static VideoAdEvent[] valuesCopy() {
        return values().clone();
    }

}
