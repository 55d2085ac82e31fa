/*
 * Checked exception whose message is the permission that was lacking.
 */
package ir.talriza.core.utils;

public class InsufficientPermissionsException extends Exception {

    public InsufficientPermissionsException(final String permission) {
        super(permission);
    }

}
