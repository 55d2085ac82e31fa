package asr.eta.fak;

public final class C {
    /*
     *  General App Settings
     */
    public static String PackageName           = "asr.eta.fak";
    public static String MenuAnimationBtn      = "1";
    public static String CellAnimationBtn      = "1";
    public static String ScreenLight           = "False";
    public static String DelaySplash           = "3";
    public static String start_path            = "";
    public static String ShowBanner            = "False";
    public static String DirRTL                = "True";           //True = RightToLeft
    public static String ShowConfirmSearch     = "True";
    public static String LinkifyText           = "False";
    public static String ScrollMode            = "0";
    public static String OneShowSplash         = "False";

}
