package asr.eta.fak;

import android.content.Context;

import chuangyuan.ycj.videolibrary.factory.JDefaultDataSourceFactory;

public class DataSourcee {

    private Context context;
    public static final String TAG = "OfficeDataSource";

    public DataSourcee(Context context) {
        this.context = context;
    }

    public JDefaultDataSourceFactory getDataSourceFactory() {
        return new JDefaultDataSourceFactory(context);
    }

}
