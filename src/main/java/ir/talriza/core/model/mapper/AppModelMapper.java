package ir.talriza.core.model.mapper;

import ir.talriza.core.entity.response.AppEntity;
import ir.talriza.core.model.AppModel;

public class AppModelMapper implements IMapper<AppModel, AppEntity> {

    @Override
    public AppModel transform(AppEntity entity) {
        if (entity == null)
            return null;
        return new AppModel.Builder().setUrl(entity.getUrl()).setPackageName(entity.getPackageName()).build();
    }
}
