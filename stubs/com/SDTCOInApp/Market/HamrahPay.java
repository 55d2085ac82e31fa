// Stand-in for the HamrahPay payment gateway's client. The gateway cannot be reached here: a payment
// is always opened unpaid (onFinish 0 with a pay code) and no pay code is ever verified as paid.
package com.SDTCOInApp.Market;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HamrahPay {
    private final String sku;

    public HamrahPay(Context context, String sku, String email) {
        this.sku = sku;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static List<String> getPrimaryEmailAddress(Context context) {
        List<String> emails = new ArrayList<>();
        for (Account account : AccountManager.get(context).getAccountsByType("com.google"))
            emails.add(account.name);
        return emails;
    }

    public void StartPay(HamrahPayEvent event) {
        event.onStart();
        event.onFinish(new Pair<>(0, sku + "-" + UUID.randomUUID()));
    }

    public void VerifyRequest(String payCode, HamrahPayEvent event) {
        event.onStart();
        event.onError(new Pair<>(-1, "Payment " + payCode + " is not paid"));
    }
}
