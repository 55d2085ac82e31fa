/*
 * Buys the product named by PayName through the HamrahPay client and marks it paid locally once
 * the payment is verified. onCreate checks connectivity and wires the pay button to pay(), which
 * checks the network and the account and phone-state permissions, then builds a HamrahPay bound to
 * an email address and calls start(). The result code of start() chooses the next step: 0 hands
 * the pay code to PayActivityHamrahPay, 1 sends it to verify(), and -3 leads to one retry through
 * dobare_torokhoda. Every callback shows and hides progress through the shared progressDialog
 * field via waiting().
 */
package asr.eta.fak;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SDTCO.Permissions.PermissionsManager;
import com.SDTCOInApp.Market.HamrahPay;
import com.SDTCOInApp.Market.HamrahPayEvent;

import java.util.ArrayList;
import java.util.List;

public class PayActivityHP extends Activity {

    /**
     * Static, so it is shared by every instance; it is the product name given to HamrahPay, sent
     * to PayActivityHamrahPay as the Sku extra and passed to setPayOK.
     */
    public static String PayName="";
    Button btn_start;
    /**
     * Holds only the latest dialog, so each waiting(true) must be matched by waiting(false) before
     * the next one, or the earlier dialog can no longer be dismissed.
     */
    ProgressDialog progressDialog;

    HamrahPay hamrahPay;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // Does the user have the premium upgrade?
    boolean mIsPremium = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Finishing and returning here skips all layout wiring, so the pay button is never
        // connected without a network.
        if (!Config.isNetworkConnected(this)) {
            Config.showToastDefault(this,"اینترنت متصل نیست");
            finish();
            return;
        }

        btn_start = (Button) findViewById(R.id.pay_loading);
        TextView txt = (TextView) findViewById(R.id.PayMessage);
        txt.setText(Extensions.PayMessage);

        // Payment starts only from this button; onCreate itself never calls pay().
        btn_start.setOnClickListener(payEvent);

    }


    OnClickListener payEvent=new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            pay();
        }
    };

    /**
     * true shows a non-cancelable dialog whose whole content is a bare ProgressBar; false
     * dismisses the most recent one and does nothing if none was shown.
     */
    protected void waiting(boolean isStart) {
        if (isStart) {
            progressDialog = ProgressDialog.show(PayActivityHP.this, null, null, false, true);
            progressDialog.setContentView(new ProgressBar(PayActivityHP.this));
            progressDialog.setCancelable(false);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Can run several times per activity: from the button, again after permissions are granted,
     * and again from verify on error -5. Checks run in order: network, then permissions, then the
     * verification mode.
     */
    protected void pay(){
        if(!HamrahPay.isNetworkAvailable(getBaseContext())) {
            showToast("دستگاه شما به اینترنت متصل نمیباشد . لطفا از صحت اتصال به اینترنت اطمینان حاصل فرمایید.");
        }else if(!PermissionsManager.checkPermission(this, Manifest.permission.GET_ACCOUNTS)
         || !PermissionsManager.checkPermission(this, Manifest.permission.READ_PHONE_STATE)){
            // Request code 123 is the one onRequestPermissionsResult matches to call pay() again.
            PermissionsManager.setRequestPermission(this,new String[]{
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_PHONE_STATE
            }, 123);
        }else {
            // In email mode the user picks an address; any other value uses the first account
            // found without asking.
            if(Extensions.getVerification().equals("email_verification"))
                email_pay();
            else
                divice_pay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 123:
                try {
                    // grantResults[0] covers only the first permission, so both are checked
                    // directly before pay() is re-entered.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && PermissionsManager.checkPermission(this, Manifest.permission.GET_ACCOUNTS)
                            && PermissionsManager.checkPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                        pay();
                    }else{
                        showToast("دسترسی های لازم برای پرداخت در تنظیمات فعال نشد.");
                    }
                } catch (Exception e) {
                    return;
                }
        }
    }

    private void divice_pay(){
        String email = null;

        List<String> Emails = HamrahPay.getPrimaryEmailAddress(PayActivityHP.this);

        // With no accounts on the device, HamrahPay is built with a null email.
        if (Emails.size() == 0)
            email = null;
        else {
            email = Emails.get(0);
        }

        hamrahPay = new HamrahPay(this, PayName, email);
        start();
    }

    private void email_pay() {

        final List<String> Emails = HamrahPay.getPrimaryEmailAddress(PayActivityHP.this);
        final String[] name;
        if (Emails.size() == 0) {
            List<Pair<String, OnClickListener>> Btns = new ArrayList<>();
            Btns.add(new Pair<>("ورود", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfigExtensions.startAddGoogleAccountIntent(PayActivityHP.this);
                }
            }));
            // With no accounts, only account-adding is offered; payment does not start here, so
            // the user must tap the pay button again afterwards.
            Config.showQuest("ورود", "هیچ ایمیلی در اندروید شما ثبت نشده است\nابتدا با یک ایمیل معتبر در اندروید وارد شوید.", PayActivityHP.this, Btns);
        }else {
            // The last choice adds a new account.
            Emails.add("+ ایمیل جدید");
            name = Emails.toArray(new String[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(PayActivityHP.this);
            builder.setTitle("انتخاب ایمیل");
            builder.setItems(name, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The appended entry is last, so Emails.size() - 1 is its index: with two
                    // accounts, indices 0 and 1 pick an account and 2 (size 3 minus 1) opens
                    // account adding.
                    if (which == Emails.size() - 1) {
                        ConfigExtensions.startAddGoogleAccountIntent(PayActivityHP.this);
                        dialog.dismiss();
                    } else {
                        hamrahPay = new HamrahPay(PayActivityHP.this, PayName, Emails.get(which));
                        start();
                    }
                }
            });

            builder.show();
        }
    }

    /**
     * allPay marks the product paid, shows a toast and closes the screen; isOK alone marks it paid
     * and swaps the start button for a close button; otherwise res is shown. Within this class
     * verify always passes isOld true, so its success goes through the allPay branch.
     */
    public void updateUi(boolean isOK, boolean allPay,String res) {
        TextView txt = (TextView) findViewById(R.id.pay_lable);


        String str = "خرید موفق";

        if (allPay) {
            ConfigExtensions.setPayOK(PayActivityHP.this,PayName);
            str += "\nبرنامه فعال گردید\n(خرید قبلی بدون دریافت وجه)";
            showToast(str);
            finish();
            return;
        }

        if (isOK) {
            ConfigExtensions.setPayOK(PayActivityHP.this,PayName);
            txt.setText(str);
            Button btn_start = (Button) findViewById(R.id.pay_loading);
            Button btn_close = (Button) findViewById(R.id.pay_close);
            btn_start.setVisibility(View.GONE);
            btn_close.setVisibility(View.VISIBLE);
            btn_close.setOnClickListener(close);
        } else {
            txt.setText(res);
        }

    }

    OnClickListener close = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    void showToast(String s) {
        Config.showToastDefault(this,s);
    }

    protected void start(){
        hamrahPay.StartPay(new HamrahPayEvent() {
            @Override
            public void onStart() {
                waiting(true);
            }

            @Override
            public void onFinish(Pair<Integer, String> res) {

                waiting(false);

                // Negative codes go to onError; the checks below match only 0 and 1, so nothing
                // else runs for them.
                if(res.first<0) {
                    onError(res);
                }
                // 0 carries a new pay code that must be paid in PayActivityHamrahPay; 1 carries a
                // code that is already paid, so it goes straight to verification.
                if(res.first==0){
                    runPayActivity(res.second,false);
                }else if(res.first==1){
                    verify(res.second,true);
                }
            }

            @Override
            public void onError(Pair<Integer, String> Err) {

                waiting(false);

                // On -3 one retry runs; the retry's own onError has no -3 branch, so it cannot
                // loop.
                if(Err.first==-3){
                    dobare_torokhoda();
                    return;
                }

                showToast(Err.first + " : " + Err.second);

            }
        });
    }

    /**
     * Replaces the hamrahPay field, so a later verify call uses this new instance with an empty
     * email.
     */
    private void dobare_torokhoda(){
        // The retry's pay code is verified by the same client that asked for it.
        hamrahPay = new HamrahPay(PayActivityHP.this, PayName,"");
        hamrahPay.StartPay(new HamrahPayEvent() {
            @Override
            public void onStart() {
                waiting(true);
            }

            @Override
            public void onFinish(Pair<Integer, String> res) {

                waiting(false);

                if(res.first<0) {
                    onError(res);
                }

                if(res.first==0){
                    runPayActivity(res.second,false);
                }else if(res.first==1){
                    verify(res.second,true);
                }
            }

            @Override
            public void onError(Pair<Integer, String> Err) {

                waiting(false);

                showToast(Err.first + " : " + Err.second);

            }
        });
    }

    /**
     * Uses whatever instance the hamrahPay field holds, so it must run after start, divice_pay,
     * email_pay or dobare_torokhoda has assigned one. A result of 0 updates the UI; other
     * non-negative codes leave the screen unchanged.
     */
    public void verify(String payCode,final boolean isOld){


        hamrahPay.VerifyRequest(payCode, new HamrahPayEvent() {
            @Override
            public void onStart() {
                waiting(true);
            }

            @Override
            public void onFinish(Pair<Integer, String> res) {

                waiting(false);

                if(res.first<0) {
                    onError(res);
                }else if(res.first==0){
                    updateUi(true,isOld,"");
                }

            }

            @Override
            public void onError(Pair<Integer, String> Err) {

                waiting(false);

                showToast(Err.first + " : " + Err.second);

                // On -5 in email mode the flow restarts so the user can pick another address; in
                // device mode only the toast is shown.
                if(Err.first==-5){
                    if(Extensions.getVerification().equals("email_verification"))
                        pay();
                }

            }
        });

    }

    /**
     * With ShowConfirm false, this activity is stored in the static
     * PayActivityHamrahPay.payActivity and that screen is started with the PayCode and Sku extras.
     * With true, the user is asked whether to rerun start() with the same hamrahPay; within this
     * class only false is passed.
     */
    protected void runPayActivity(String second, boolean ShowConfirm) {
        if (!ShowConfirm) {
            PayActivityHamrahPay.payActivity=this;
            Intent i = new Intent(PayActivityHP.this, PayActivityHamrahPay.class);
            i.putExtra("PayCode", second);
            i.putExtra("Sku", PayName);
            startActivity(i);
        } else {
            List<Pair<String, OnClickListener>> Btns = new ArrayList<>();

            OnClickListener btn1 = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayActivityHP.this.start();
                }
            };

            Btns.add(new Pair<>("تلاش مجدد", btn1));
            Btns.add(new Pair<>("لغو", null));

            Config.showQuest("پرداخت", "پرداخت با خطا مواجه است آیا مجددا تلاش میکنید؟", this, Btns);
        }
    }

}
