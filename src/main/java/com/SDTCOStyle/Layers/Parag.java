package com.SDTCOStyle.Layers;

/**
 * One paragraph of a page: text, an asset image and an optional style.
 */
public class Parag implements java.io.Serializable {
    public String Text = "";
    /**
     * Asset path from the assets root.
     */
    public String Image = "";
    public String StylePath = "";
    public boolean CanShare;
}
