package asr.eta.fak;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The payment step of a HamrahPay purchase: shows the item and its pay code; when the user is done
 * with the gateway, the pay code goes back to PayActivityHP to be verified.
 */
public class PayActivityHamrahPay extends Activity {

    public static PayActivityHP payActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String payCode = Config.getIntentString(this, "PayCode");
        String sku = Config.getIntentString(this, "Sku");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(sku + "\n" + payCode);
        layout.addView(text);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payActivity != null)
                    payActivity.verify(payCode, false);
                finish();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }
}
