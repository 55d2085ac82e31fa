// Stand-in for the SimpleArcLoader progress library: the loader's styles.
package com.leo.simplearcloader;

public class SimpleArcLoader {
    public enum STYLE {
        SIMPLE_ARC, COMPLETE_ARC
    }
}
