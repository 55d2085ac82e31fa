// Stand-in for the HamrahPay payment gateway's client: the events of a payment call.
package com.SDTCOInApp.Market;

import android.util.Pair;

public interface HamrahPayEvent {
    void onStart();

    void onFinish(Pair<Integer, String> result);

    void onError(Pair<Integer, String> error);
}
