/*
 * Declares an empty interface that VideoEventReporter's constructor takes as its callback.
 */
package ir.talriza.video;

public interface VideoContext {
}
