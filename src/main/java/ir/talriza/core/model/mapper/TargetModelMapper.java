package ir.talriza.core.model.mapper;

import java.util.ArrayList;
import java.util.List;

import ir.talriza.core.entity.response.MarketEntity;
import ir.talriza.core.entity.response.TargetEntity;
import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;

public class TargetModelMapper implements IMapper<TargetModel, TargetEntity> {
    private final AppModelMapper appModelMapper;
    private final MarketModelMapper marketModelMapper;

    public TargetModelMapper(AppModelMapper appModelMapper, MarketModelMapper marketModelMapper) {
        this.appModelMapper = appModelMapper;
        this.marketModelMapper = marketModelMapper;
    }

    @Override
    public TargetModel transform(TargetEntity entity) {
        if (entity == null)
            return null;
        List<MarketModel> markets = null;
        if (entity.getMarketEntity() != null) {
            markets = new ArrayList<>();
            for (MarketEntity market : entity.getMarketEntity())
                markets.add(marketModelMapper.transform(market));
        }
        return new TargetModel.Builder().setAppModel(appModelMapper.transform(entity.getAppEntity()))
                .setFallbackUrl(entity.getFallbackUrl()).setMarketModel(markets).build();
    }
}
