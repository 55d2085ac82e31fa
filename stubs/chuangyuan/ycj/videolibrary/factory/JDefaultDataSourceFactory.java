// Stand-in for the ycj video library: the factory of the player's data sources; the stand-in
// player reads its sources itself.
package chuangyuan.ycj.videolibrary.factory;

import android.content.Context;

public class JDefaultDataSourceFactory {

    public JDefaultDataSourceFactory(Context context) {
    }
}
