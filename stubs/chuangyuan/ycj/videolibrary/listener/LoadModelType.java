// Stand-in for the ycj video library: how loading progress is shown.
package chuangyuan.ycj.videolibrary.listener;

public enum LoadModelType {
    PERCENR
}
