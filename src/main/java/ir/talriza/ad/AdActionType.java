/*
 * Kinds of user action on an ad, with numeric codes; CLICK, code 0, is the only one.
 */
package ir.talriza.ad;

public enum AdActionType {

    CLICK(0);

    private final int code;

    AdActionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
