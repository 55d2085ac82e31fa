/*
 * Shows the items of an RSS feed given by the static Model ML in a list. ML and ML.e must be set
 * before this screen starts. onCreate picks the source. Offline with a saved copy of the URL, the
 * cached items go straight to the adapter. Otherwise SimpleRss2Parser loads the feed in the
 * background behind a cancellable progress dialog, and the callback from getCallback fills the
 * list and saves the items for the next offline visit.
 */
package asr.eta.fak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.SDTCOM.RSS.RSSItem;
import com.SDTCOM.RSS.SaveRss;
import com.SDTCOM.RSS.SimpleRss2Parser;
import com.SDTCOM.RSS.SimpleRss2ParserCallback;
import com.SDTCOStyle.Layers.Model;

import java.util.ArrayList;
import java.util.List;

public class RssActivity extends SDTCOActivity {
	ListView listView;
	public static Model ML;
	String URL;
	ProgressDialog progressDialog;
	static Context context;
	private SimpleRss2ParserCallback mCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SetLayout(R.layout.activity_rss);
		super.onCreate(savedInstanceState,false);
		// context is static and shared by every instance, so this finishes the RssActivity stored
		// by the previous onCreate.
		if (context != null) ((Activity)context).finish();
		context = this;
		setTitleSDTCO(ML.Text);
		
		listView = (ListView) findViewById(R.id.listView1);
		URL = ML.e.URL;
		// The cache is used only with no network and a saved copy. Online, or offline with no
		// copy, the feed is fetched.
		if (!Config.isNetworkConnected(context) && SaveRss.ExistRss(context, URL)) {		
			int layout = R.layout.row_rss0;
			// MediaType picks the row layout by name: for example "2" looks up row_rss2, and an
			// empty value keeps row_rss0.
			if (ML.e.MediaType.length() > 0) layout = Config.getResourceIdByName(context, "layout", "row_rss" + ML.e.MediaType);
			ArrayList<RSSItem> listCash = SaveRss.getCashRss(context, URL);
			if (listCash != null && listCash.size() > 0){
				listView.setAdapter(new RssAdapter(RssActivity.this,layout ,listCash));
			}else {
				Config.showToastDefault(context,context.getResources().getString(R.string.network_not_connect));
				finish();
			}
		} else {

				SimpleRss2Parser parser = new SimpleRss2Parser(URL, getCallback());
				parser.parseAsync();
				progressDialog = ProgressDialog.show(this, null, null, false,
						true);
				progressDialog.setContentView(new ProgressBar(this));
				progressDialog.setCanceledOnTouchOutside(false);
				DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				};
				progressDialog.setOnCancelListener(cancel);
		}

	}
	
	/**
	 * Built on first use and reused after that.
	 */
	private SimpleRss2ParserCallback getCallback() {
		if (mCallback == null)
			mCallback = new SimpleRss2ParserCallback() {

				@Override
				public void onFeedParsed(List<RSSItem> items) {
					// A screen left while the feed loaded shows nothing.
					if (isFinishing()) return;
					int layout = R.layout.row_rss0;
					if (ML.e.MediaType.length() > 0) layout = Config.getResourceIdByName(context, "layout", "row_rss" + ML.e.MediaType);
					listView.setAdapter(new RssAdapter(RssActivity.this,layout , (ArrayList<RSSItem>) items));
					progressDialog.dismiss();
					// The cache is written only after a successful parse; onError writes nothing
					// to it.
					SaveRss.setCashRss(context, URL, items);
				}

				@Override
				public void onError(Exception ex) {
					if (isFinishing()) return;
					progressDialog.dismiss();
					Toast.makeText(RssActivity.this, ex.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			};
		return mCallback;
	}
}
