package ir.talriza.core;

/**
 * The ids of the SDK's fixed ad containers; each is also the action of its local broadcasts.
 */
public class Constant {
    public static final String FULLSCREEN_BANNER_AD_AD_CONTAINER_ID = "ir.talriza.container.FULLSCREEN_BANNER";
    public static final String AD_CONTAINER_ID_VIDEO_AD_CLOSABLE = "ir.talriza.container.VIDEO_CLOSABLE";
    public static final String AD_CONTAINER_ID_VIDEO_AD_GENERAL = "ir.talriza.container.VIDEO_GENERAL";
    public static final String AD_CONTAINER_ID_VIDEO_AD_REWARD = "ir.talriza.container.VIDEO_REWARD";
}
