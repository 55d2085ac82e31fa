// Stand-in for the SimpleArcLoader progress library: the loader's styles.
package com.leo.simplearcloader;

public class SimpleArcLoader {
    public enum STYLE {
        COMPLETE_ARC
    }
}
