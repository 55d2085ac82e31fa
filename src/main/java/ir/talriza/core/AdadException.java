/*
 * Unchecked exception for SDK errors. Because it extends RuntimeException, callers need not
 * declare or catch it, and each constructor passes its arguments straight to the matching
 * RuntimeException constructor.
 */
package ir.talriza.core;

public class AdadException extends RuntimeException {

    public AdadException() {
        super();
    }

    public AdadException(String detailMessage) {
        super(detailMessage);
    }

    public AdadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AdadException(Throwable throwable) {
        super(throwable);
    }

    public AdadException(String detailMessage, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, cause, enableSuppression, writableStackTrace);
    }
}
