/*
 * Searches the app's model tree for a typed word and lists the matches. search lowercases the
 * input and starts SearchTask on the thread pool behind a progress dialog. The task walks
 * MainActivity.listModel with searchParse off the main thread. onPostExecute then shows the
 * matches in the RecyclerView and a toast with their count. The query is kept in the static
 * strSearch and handed to the adapter.
 */
package asr.eta.fak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Parag;
import com.SDTCOStyle.toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends SDTCOActivity   {
	/**
	 * listView and context are static; through context, a new SearchActivity finishes the one
	 * before it in onCreate.
	 */
	static RecyclerView listView;

	TextView txtView;
	static Context context=null;
	public static  String strSearch="";
    List<Model> Res= new ArrayList<Model>();
	toast t=null;
	ProgressDialog progressBar;
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		SetLayout(R.layout.activity_search);
		super.onCreate(savedInstanceState);
		if (context != null) ((Activity)context).finish();
	    context=this;
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	    // Stores the current title in Title, so later reads of getTitleSDTCO keep returning it.
	    setTitleSDTCO(getTitleSDTCO());

		listView = (RecyclerView) findViewById(R.id.recyclerview);
		LinearLayoutManager m = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listView.setLayoutManager(m);
	    txtView = (TextView) findViewById(R.id.editText1);
	    // The keyboard's search action runs the same search as the button.
	    txtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            if(actionId==EditorInfo.IME_ACTION_SEARCH){
	                search(null);
	                return true;
	            }
	            return false;
	        }
	    });
	}
	
	/**
	 * The previous toast is cancelled first so toasts don't stack; an empty query only shows a
	 * toast and starts no search.
	 */
	public void search(View view) {	
		if (t!=null) t.cancel();
		String txt =txtView.getText().toString();
		txt = txt.toLowerCase(Locale.getDefault());
		if (txt.length() == 0) {
			 t=new toast(context,Config.GetText(this,R.string.text_empty), R.layout.toast, Gravity.CENTER, Toast.LENGTH_LONG, R.id.toast_text);
	    }else{
	    	Res.clear();
	    	progressBar = ProgressDialog.show(this, null,null, false, true);
		    progressBar.setContentView(new ProgressBar(this));
			new SearchTask(txt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
    /**
     * Walks one level of models and recurses into lists, adding each match to Res. Types none and
     * exit are skipped. A match on Text adds the model and ends its check, except for showList and
     * cell, whose children are still searched. Otherwise a model matches by its URL, any paragraph
     * of its page, or its confirm text or title. Example: query "news" and Text "Daily News"
     * lowercase to "daily news", which contains it, so the model is added.
     */
    void searchParse(String txt,List<Model> Models,List<Model> Res){
    	for(Model M:Models){
    		if(M.eType==Model.eventType.none || M.eType==Model.eventType.exit)continue;
    		if(M.Text.toLowerCase(Locale.getDefault()).contains(txt)){
    		        Res.add(M);
    		        if(M.eType!=Model.eventType.showList &&  M.eType!=Model.eventType.cell)continue;
    	    }
    		
	        switch (M.eType) {
			case openUrl:
				if(M.e.URL.toLowerCase(Locale.getDefault()).contains(txt))Res.add(M); 
				break;
			case showForm:
				for(Parag P:M.e.Page){
					if(P.Text.toLowerCase(Locale.getDefault()).contains(txt)){
						Res.add(M);
						// One matching paragraph is enough, so the model is added once.
						break;
					}
				}
				break;	
			case showList:
				searchParse(txt,M.e.ListRow,Res);
				break;
			case cell:
				searchParse(txt,M.e.ListCell,Res);
				break;
			case showConfirm:
				if(M.e.ConfirmText.toLowerCase(Locale.getDefault()).contains(txt)
					||M.e.ConfirmTitle.toLowerCase(Locale.getDefault()).contains(txt)
					)Res.add(M);
				break;
			default:
				break;
			}
    	}}
		class SearchTask extends AsyncTask<String, Void, Object> {
	    	String  txt ="";
	    	// Each search fills a list of its own, so a search started while another still runs
	    	// shares no list with it.
	    	List<Model> Res = new ArrayList<Model>();
	    	 public SearchTask(String Text) {
	    		txt=Text;
			}

			@Override
			protected Object doInBackground(String... params) {
				// Res is filled on a background thread and read in onPostExecute.
				Res.clear();
				searchParse(txt,MainActivity.listModel,Res);
	            // Written on the background thread and read later in onPostExecute for the
	            // adapter.
	            strSearch=txt;
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Object result) {
	     	   progressBar.dismiss();
			     	
	     	   // The list shown is the one Config.getUnHides returns for Res.
	     	   RecyAdapterPost rowAddAdapter = new RecyAdapterPost(SearchActivity.this, Config.getUnHides(Res),strSearch);
				Config.SetListScrollMode(listView);
		       listView.setAdapter(rowAddAdapter);
		       // The count in the toast is Res.size(), the size of the whole match list.
		       t=new toast(context,SearchActivity.this.getResources().getString(R.string.search_count)+Res.size(), R.layout.toast, Gravity.CENTER, Toast.LENGTH_LONG, R.id.toast_text);
		   		
	          super.onPostExecute(result);
	        }
	    }
	
}
