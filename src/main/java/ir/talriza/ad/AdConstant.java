/*
 * Job names for file downloads and action reports; the private constructor blocks instantiation.
 */
package ir.talriza.ad;

public class AdConstant {

    public static final String JOB_NAME_DOWNLOAD_FILE = "DOWNLOAD_FILE";
    public static final String JOB_NAME_SEND_ACTION = "SEND_ACTION";

    private AdConstant() {
    }
}
