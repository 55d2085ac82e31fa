/*
 * Lifecycle events an ad can report: load, show, action, error and close.
 */
package ir.talriza.ad;

public enum AdEvent {

    ON_LOAD, ON_SHOW, ON_ACTION, ON_ERROR, ON_CLOSE

}
