package asr.eta.fak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SDTCO.Permissions.PermissionsManager;
import com.SDTCOInApp.Market.IabHelper;
import com.SDTCOInApp.Market.IabResult;
import com.SDTCOInApp.Market.Inventory;
import com.SDTCOInApp.Market.Pay;
import com.SDTCOInApp.Market.Purchase;
import com.SDTCOInApp.Market.PurcheData;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends Activity {

	public static String PayName="";
	Button btn_start;
	// The helper object
	IabHelper mHelper;
	ProgressDialog progressDialog;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			waiting(false);

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(PayName);
			mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));


			if (mIsPremium) {
				updateUi(true,premiumPurchase,true);
			}


		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			waiting(false);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isFailure()) {
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				return;
			}



			if (purchase.getSku().equals(PayName)) {
				// bought the premium upgrade!
				mIsPremium = true;
				updateUi(true,purchase,false);
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


		String Market_packeganame = Pay.getServicePackage();


		if (Market_packeganame.length() > 0) {
			if (!PermissionsManager.checkInstalledApp(this, Market_packeganame)) {
				Config.showToastDefault(this, "مارکت میزبان پرداخت " + Market_packeganame + " نصب نیست.");
				finish();
				return;
			}
		}


		if (!checkPermission()) {
			Config.showToastDefault(this, "دسترسی پرداخت فعال نیست. تنظیمات دسترسی برنامه بررسی شود");
			PermissionsManager.setRequestPermission(this, Pay.getServicePermission(), 1000);
			finish();
			return;
		}


		String base64EncodedPublicKey = Extensions.RSA;
		// Refuse to continue without a usable public key
		if (base64EncodedPublicKey.length() < 30) {
			showToast("Please put your app's public key in MainActivity.java. See README.");
			finish();
			return;
		}
		waiting(true);

		btn_start = (Button) findViewById(R.id.pay_loading);
		TextView txt = (TextView) findViewById(R.id.PayMessage);
		txt.setText(Extensions.PayMessage);

		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					waiting(false);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;


				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		},Pay.getServiceName(),Market_packeganame);

	}

	private boolean checkPermission() {
		String permission = Pay.getServicePermission();

		return PermissionsManager.checkPermission(this, permission);
	}

	// "Upgrade" button click handler
	public void startPay(View arg0) {
		waiting(true);
		String payload = "JoApp/" + Config.getPackageName();
		mHelper.launchPurchaseFlow(this, PayName, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}

	protected void waiting(boolean isStart) {
		if (isStart) {
			progressDialog = ProgressDialog.show(PayActivity.this, null, null, false, true);
			progressDialog.setContentView(new ProgressBar(PayActivity.this));
			progressDialog.setCancelable(false);
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		if(!p.getPackageName().equals(Config.getPackageName()))
			return false;

		String payload = p.getDeveloperPayload();

		if(!payload.equals("JoApp/" + Config.getPackageName()))
			return false;

		if(!p.getSku().equals(PayName))
			return false;

		return true;
	}

	/** Destroys helper instances. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	public void updateUi(boolean isOK, Purchase Mp,boolean allPay) {
		TextView txt = (TextView) findViewById(R.id.pay_lable);


		String str = "خرید موفق";

		String token = Mp.getToken();

		if (token.length() > 0)
			str += "\nشماره تراکنش: " + token;

		if (!validate(Mp)) {
			showToast("خطا در پرداخت");
			return;
		}

		if (allPay) {
			ConfigExtensions.setPayOK(PayActivity.this,PayName);
			str += "\n(خرید قبلی بدون دریافت وجه)";
			showToast(str);
			finish();
			return;
		}

		if (isOK) {
			ConfigExtensions.setPayOK(PayActivity.this,PayName);
			txt.setText(str);
			Button btn_start = (Button) findViewById(R.id.pay_loading);
			Button btn_close = (Button) findViewById(R.id.pay_close);
			btn_start.setVisibility(View.GONE);
			btn_close.setVisibility(View.VISIBLE);
			btn_close.setOnClickListener(close);
		} else {
			txt.setText("خطا در خرید\nشماره تراکنش " + token);
		}

	}

	View.OnClickListener close = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private boolean validate(Purchase mP) {


		if (mHelper == null || mHelper.mService==null || !mHelper.ValidatePackageName.equals(Pay.getServicePackage())) {
			return false;
		}

		if(!mP.getDeveloperPayload().equals("JoApp/" + Config.getPackageName()))
			return false;

		if(!mP.getSku().equals(PayName))
			return false;

		if(mP.getPurchaseState()!=0)
			return false;

		return true;
	}

	static public List<PurcheData> GetAllPurcheasList(IInAppBillingService mService){
		List<PurcheData> L=new ArrayList<PurcheData>();
		Bundle ownedItems = null;
		try {
			ownedItems = mService.getPurchases(3, Config.getPackageName(), "inapp", null);
		} catch (RemoteException e) {
			return L;
		}

		int response = ownedItems.getInt("RESPONSE_CODE");
		if (response == 0) {
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

			for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseData = purchaseDataList.get(i).toString();
				PurcheData PD=new PurcheData(purchaseData);
				if(PD.purchaseState!=-999)
					L.add(PD);
			}
		}

		return  L;
	}

	void showToast(String s) {
		Config.showToastDefault(this,s);
	}
}
