/*
 * Maps scheduler job type names to banner jobs: FETCH_BANNER_AD builds a FetchBannerAdJob and
 * FETCH_JS_CLIENT a FetchJsClientRunnableJob, each given the context and arguments; any other type
 * yields null.
 */
package ir.talriza.banner;

import android.content.Context;

import ir.talriza.banner.job.FetchBannerAdJob;
import ir.talriza.banner.job.FetchJsClientRunnableJob;
import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.Map;

public class BannerAdJobFactory implements JobFactory {

    @Override
    public RunnableJob getJob(Context context, String type, Map<String, Object> arguments) {

        switch (type) {
            case "FETCH_BANNER_AD":
                return new FetchBannerAdJob(context, arguments);

            case "FETCH_JS_CLIENT":
                return new FetchJsClientRunnableJob(context, arguments);

            default:
                return null;
        }
    }
}
