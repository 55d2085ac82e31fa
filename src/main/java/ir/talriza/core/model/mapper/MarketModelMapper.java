package ir.talriza.core.model.mapper;

import ir.talriza.core.entity.response.MarketEntity;
import ir.talriza.core.model.MarketModel;

public class MarketModelMapper implements IMapper<MarketModel, MarketEntity> {

    @Override
    public MarketModel transform(MarketEntity entity) {
        if (entity == null)
            return null;
        return new MarketModel.Builder().setUrl(entity.getUrl()).setPackageName(entity.getPackageName())
                .setPriority(entity.getPriority()).build();
    }
}
