/*
 * Static helpers for starting activities and services, centred on handleDeepLinking. That method
 * tries the target's app link first, then each market link in order, and opens the fallback URL
 * only when neither opened. Before an app or market launch, the link must match exactly one
 * activity in its package. A missing activity turns into a false result rather than an exception.
 */
package ir.talriza.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;
import ir.talriza.core.utils.Preconditions;

import java.util.List;

public class Intents {
    private Intents() {
        // empty constructor
    }

    /**
     * Only ActivityNotFoundException becomes false; other exceptions from startActivity reach the
     * caller.
     */
    public static boolean startActivity(@NonNull Context context, @NonNull Intent intent) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(intent);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }

        return true;
    }

    public static void startService(@NonNull Context context, @NonNull Intent intent) {
        Preconditions.checkNotNull(context);
        context.startService(intent);
    }

    /**
     * Any match counts here, with no default-category filter; a NullPointerException, for example
     * from a null context, gives false.
     */
    public static boolean deviceCanHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            return !activities.isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Exactly one match is required: zero matches and two or more matches both give false.
     */
    private static boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 1) {
            return true;
        }

        return false;
    }

    private static boolean canDeepLink(@NonNull Context context, @NonNull String url, @NonNull String packageName) {
        // A null or empty url or package gives false before any Intent is built.
        if (url == null || url.isEmpty() || packageName == null || packageName.isEmpty()) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limiting the intent to packageName makes the check look only for that app's own handler.
        intent.setPackage(packageName);

        return isIntentAvailable(context, intent);
    }

    private static boolean openApp(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null or empty package leaves the intent open to any handler, which is how the fallback
        // URL is launched.
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return startActivity(context, intent);
    }

    private static boolean deepLinking(Context context, TargetModel target) {
        boolean result = false;
        // If the app model exists but fails the check, the markets are tried; if it passes the
        // check but the launch fails, the markets are skipped and only the fallback remains.
        if (target.getAppModel() != null && canDeepLink(context, target.getAppModel().getUrl(), target.getAppModel().getPackageName())) {
            result = openApp(context, target.getAppModel().getUrl(), target.getAppModel().getPackageName());
        }
        else if (target.getMarketModel() != null) {
            // Markets are tried in the list's order; the first that opens ends the search.
            for (MarketModel market : target.getMarketModel()) {
                if (canDeepLink(context, market.getUrl(), market.getPackageName())) {
                    result = openApp(context, market.getUrl(), market.getPackageName());
                    if (result)
                        break;
                }
            }
        }

        // The fallback's launch result is not kept, so the method still returns false even when
        // the fallback page opens.
        if (!result && target.getFallbackUrl() != null && !target.getFallbackUrl().isEmpty()) {
            openApp(context, target.getFallbackUrl(), null);
        }

        return result;
    }

    /**
     * Returns true only when the app link or a market link opened.
     */
    public static boolean handleDeepLinking(@NonNull Context context, TargetModel target) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(target);

        return deepLinking(context, target);
    }
}
