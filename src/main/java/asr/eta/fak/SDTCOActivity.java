/*
 * Base screen for the app's activities. It inflates the layout given by SetLayout, builds the side
 * drawer menu and the title bar from the static listMenu and listHeader, and drives a shared audio
 * player. A subclass must call SetLayout before any onCreate overload, because the three-argument
 * onCreate passes that value to setContentView. The MediaPlayer is static, so a track started on
 * one screen keeps playing on the next, and each screen shows the player bar and restarts the seek
 * bar updates in onCreate and onResume while it plays. The title bar swaps between MainView,
 * holding the header views, and PlayerView, holding the playback controls.
 */
package asr.eta.fak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.SDTCO.Permissions.PermissionsManager;
import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.textView;
import com.SDTCOStyle.toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("RtlHardcoded")
public class SDTCOActivity extends Activity {
	/**
	 * Shared by every activity; while empty, the drawer is locked closed and menuShow does
	 * nothing.
	 */
	public  static List<Model> listMenu = new ArrayList<Model>();
	/**
	 * Header models shared by every activity, turned into title bar views by SetHeader.
	 */
	public static List<Model> listHeader=new ArrayList<Model>();
	/**
	 * One player for the whole app: openMp3 replaces it, and only the onDestroy of MainActivity
	 * stops it.
	 */
	public static MediaPlayer mediaPlayer = null;
	Animation animAlpha;
	DrawerLayout dLayout;
	ListView menuListView;
	LinearLayout MainView,PlayerView;
	SeekBar seekBar;
	toast t;
	String Title="";
	textView TitleText=null;
	/**
	 * When false, SetHeader leaves out openBookmark buttons.
	 */
	boolean showBookmark=false;
	/**
	 * Layout resource id for setContentView; it must be set through SetLayout before onCreate
	 * runs.
	 */
	private  int layout;
	
	protected void SetLayout(int lay){
		layout=lay;
	}
	protected void onCreate(Bundle savedInstanceState,boolean ShowBookmark) {
		onCreate(savedInstanceState,ShowBookmark, null);
	}
	/**
	 * Forwards to the three-argument overload, which is the one that calls super.onCreate.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState,false, null);
	}
	
	/**
	 * The order matters: setContentView must run before every findViewById below, and showBookmark
	 * must be set before SetHeader reads it.
	 */
	protected void onCreate(Bundle savedInstanceState,boolean ShowBookmark, View viewNull) {
		super.onCreate(savedInstanceState);
		
		setContentView(layout);
		
		if (Config.ScreenLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Class<? extends SDTCOActivity> cls= this.getClass();
		// When Config.IsFree() holds, a MainActivity, PageActivity or ListActivity whose layout
		// has no view with id t calls Config.Exit and finishes.
		if(Config.IsFree())
			if((cls ==MainActivity.class
		            || cls ==PageActivity.class
		            || cls ==ListActivity.class  ) &&
		            findViewById(R.id.t)==null

					){
		       Config.Exit();
		        finish();

		}	      
		 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_bar);

		animAlpha = AnimationUtils.loadAnimation(this, Config.getMenuAnimatonBtn(this));
		
		dLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		PlayerView=(LinearLayout) findViewById(R.id.titlebar_player);
		MainView=(LinearLayout) findViewById(R.id.titlebar_main);
		this.showBookmark=ShowBookmark;
		menuListView = (ListView) findViewById(R.id.Menu_ListView);
		// The drawer sits on the side that menuShow opens: right for right-to-left, left otherwise.
		((DrawerLayout.LayoutParams) ((View) menuListView.getParent()).getLayoutParams()).gravity = Config.DirRTL() ? Gravity.RIGHT : Gravity.LEFT;
		// With no menu entries the drawer stays locked closed, so it can't be swiped open.
		if (listMenu.size() != 0) {
			SetMenu();
		} else {
			dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		if (listHeader.size() != 0) {
			SetHeader();
		}	
		
		seekBar=(SeekBar)findViewById(R.id.audio_progress);
	
		// Only drags by the user move the playback position; the updates from seekUpdation pass
		// fromUser false and are ignored here.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {
				 if (fromUser) mediaPlayer.seekTo(progress);
				
			}
		});

		// While a track plays, the player bar is shown and the 100 ms seek bar updates start.
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{ showPlayer(true);
		  run.run();
		}
		if(MainActivity.IsPlayingPlayer())
		findViewById(R.id.MenuPlayer).setVisibility(View.VISIBLE);
   }
	
	@Override
	protected void onResume() {
		// The MenuPlayer view follows the state MainActivity reports and is hidden while that
		// player is not playing.
		if(MainActivity.IsPlayingPlayer())
		findViewById(R.id.MenuPlayer).setVisibility(View.VISIBLE);
		else findViewById(R.id.MenuPlayer).setVisibility(View.GONE);
		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{ showPlayer(true);
		  run.run();
		}
		super.onResume();
    }
	 public void StopMusic (View v){
		 v.setVisibility(View.GONE);
		 MainActivity.StopPlayer();
	 }
	 
	 /**
	  * Fills the drawer from listMenu with the right-to-left or left-to-right row layout chosen by
	  * Config.DirRTL, and unlocks the drawer when the list has entries.
	  */
	 public void SetMenu() {
		 if(MainActivity.IsPlayingPlayer())
			 findViewById(R.id.MenuPlayer).setVisibility(View.VISIBLE);
				RowMenuAddapter adapter = new RowMenuAddapter(this,
						Config.DirRTL() ? R.layout.menu_row:R.layout.menu_row_ltr,listMenu);
				menuListView.setAdapter(adapter);
				if (listMenu.size() == 0) {
					dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {
					dLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				}
			}
	 /**
	  * Builds the title bar once per screen: if MainView already has children it returns at once.
	  * Models are read from last to first and each is appended, so the last entry of listHeader
	  * becomes the first child.
	  */
	 public void SetHeader(){
		 	final LinearLayout headerLayout = MainView;
		 	if (headerLayout.getChildCount()>0)return;
			final int size = getResources().getDimensionPixelOffset(R.dimen.height_titlebar);

			for(int i=listHeader.size()-1;i>=0;i--){
				final Model model = listHeader.get(i);
				  // An html model becomes the title text. With weight 1 of a weight sum of 1 it
				  // fills the room the buttons leave, and TitleText is kept so setTitle can update
				  // it.
				  if(model .eType==Model.eventType.html){
					  LinearLayout text=new LinearLayout(this);
		              textView header = (textView) Config.getLayout(this,R.layout.title,text );
		              text.addView(header);
			          text.setPadding(4, 0,4, 0);
			          header.setText(getTitleSDTCO());
			          headerLayout.setWeightSum(1);
			          TitleText=header;
			          LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(-1, -1, 1);
			          text.setGravity(Gravity.CENTER_VERTICAL);
			          text.setLayoutParams(param);
			          text.setTag(model);

			          headerLayout.addView(text);
				  }else  if((showBookmark || model.eType!=Model.eventType.openBookmark)
					   && (!this.getClass().equals(SearchActivity.class) || model.eType!=Model.eventType.openSearch)
					   && (!this.getClass().equals(PageActivity.class)   || model.eType!=Model.eventType.showForm ||
					       !Config.CheckExistBookmark(this, PageActivity.M))
					   ){
					   // Reached only past three filters. Bookmark buttons appear only with
					   // showBookmark. The search button is left out on SearchActivity. The
					   // showForm button is left out on PageActivity once PageActivity.M has a
					   // bookmark. Each button is a square as tall as the title bar.
					   Button img = (Button) Config.getLayout(this,R.layout.header_icon, headerLayout) ;
					   img.setLayoutParams(new ViewGroup.LayoutParams(size, size));
					   OldNew.SetBackground(img,Config.getDrawable(this,model,"title/icons/", true));
					   // A model of type none gets its icon but no click handler.
					   if (model .eType!=Model.eventType.none) 
						   img.setOnClickListener(new View.OnClickListener() {
						   @Override
							public void onClick(View v) {
								   // On PageActivity the bookmark button fades away and saves the
								   // bookmark instead of running its model.
								   if( SDTCOActivity.this.getClass().equals(PageActivity.class) 
									  && model .eType==Model.eventType.openBookmark
									   )hideBookmark(v);
								   else{ v.startAnimation(animAlpha);
							                Config.Run(SDTCOActivity.this,model,false,false);
							        }
							}
						});
						img.setTag(model);	

						headerLayout.addView(img);
				   } 
		    }
	 }

	    /**
	     * Plays a 500 ms fade together with animAlpha. It drops the click listener as the fade
	     * starts, so a second tap does nothing. At the end it hides the view and saves a bookmark
	     * for PageActivity.M.
	     */
	    public void hideBookmark(final View v) {
			Animation animBookmark = new AlphaAnimation(1.0f, 0.0f); 
			animBookmark.setDuration(500);
			AnimationSet animation=new AnimationSet(false);
			animation.addAnimation(animBookmark );
			animation.addAnimation(animAlpha );
			v .startAnimation( animation ) ; 
				
			animBookmark.setAnimationListener(new Animation.AnimationListener() {
				  @Override
					public void onAnimationStart(Animation animation) {
						v.setOnClickListener(null);
					}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					v .setVisibility(View. GONE) ;
					Config.setBookmark(SDTCOActivity.this,PageActivity.M);
				}
			  });   
		  }

		public void ShowSearch(View view) {
				Intent intent = new Intent(Config.GetActivityName("SearchActivity"));
				startActivity(intent);
			}
		
		/**
		 * Toggles the drawer on the side given by Config.DirRTL: it opens the drawer when hidden
		 * and closes it when visible. The MENU key calls this.
		 */
		public void menuShow() {
			 if (listMenu.size() == 0) return;
			if (!dLayout
					.isDrawerVisible(Config.DirRTL() ? Gravity.RIGHT: Gravity.LEFT)) {
				dLayout.closeDrawers();
				dLayout.openDrawer(!Config.DirRTL() ? Gravity.LEFT: Gravity.RIGHT);
			} else {
				dLayout.closeDrawers();
			}
		}

	/**
	 * This overload only closes a visible drawer and never opens it.
	 */
	public void menuShow(boolean animated) {
		if (listMenu.size() == 0) return;
		if (dLayout.isDrawerVisible(Config.DirRTL() ? Gravity.RIGHT : Gravity.LEFT)) {
			dLayout.closeDrawers();
		}
	}
		
		/**
		 * Returns the text given to setTitleSDTCO, or the activity title while none has been set.
		 */
		public CharSequence getTitleSDTCO() {
			if (Title.length()>0) return Title;
			return getTitle();
		}
		
		public void setTitleSDTCO(CharSequence title) {
			Title=title.toString();
			setTitle(title);
		}
		@Override
		public boolean onKeyDown(int keycode, KeyEvent e) {
		        switch(keycode) {
		            case KeyEvent.KEYCODE_MENU:
		            	menuShow();
		                return true;
		        }
		        return super.onKeyDown(keycode, e);
		}
		
		/**
		 * Writes only into the header title view from SetHeader and skips super.setTitle, so
		 * getTitleSDTCO depends on the Title field kept by setTitleSDTCO.
		 */
		@Override
		public void setTitle(CharSequence title) {
			 if(TitleText!=null) TitleText.setText(title);
		}
		 /**
		  * With show true the player controls take MainView's place; with false the header comes
		  * back.
		  */
		 public void showPlayer(boolean show){
		    if(show){
		            PlayerView.setVisibility(View.VISIBLE);
		            MainView.setVisibility(View.GONE);
		    }else{PlayerView.setVisibility(View.GONE);
		              MainView.setVisibility(View.VISIBLE);
		    }
		  }
	 /**
	  * The view argument is ignored, which lets the completion listener in openMp3 pass null.
	  */
	 public void close (View view){
		         PlayerView.setVisibility(View.GONE);
		         MainView.setVisibility(View.VISIBLE);
		         mediaPlayer.stop();

		 }
	 /**
	  * Stops MainActivity's player and hides its MenuPlayer view, then stops the current track. It
	  * shows the player bar, loads and starts the new file, and starts the seek bar updates with
	  * the pause icon shown.
	  */
	 public void Play (String URL){
		    if(MainActivity.IsPlayingPlayer()){
		    	StopMusic(findViewById(R.id.MenuPlayer));
		    	
		    }
	    	
		    if(mediaPlayer!=null && mediaPlayer.isPlaying()){
		        mediaPlayer.stop();
		    }
	        PlayerView .setVisibility(View.VISIBLE);
	        MainView.setVisibility(View.GONE);
		        openMp3(URL);

		        run.run();
		        ((ImageButton) findViewById(R.id.audioPause)).setImageResource(R.drawable.icon_pause);
 	 }
	 
	 	/**
	 	 * Started by onCreate, onResume and Play; seekUpdation posts it again each time it runs.
	 	 */
	 	Runnable run = new Runnable() {
	 	    @Override
	 	    public void run() {
	           seekUpdation();
	        }
	 	};
	 	

	 	SimpleDateFormat time1 = new SimpleDateFormat("mm:ss", Locale.getDefault());

	 	/**
	 	 * Sets the play or pause icon and the seek bar range and position from the player, then
	 	 * posts itself again after 100 ms. The chain stops only when mediaPlayer is null. Example:
	 	 * a track of 180000 ms at 45000 ms puts the thumb a quarter of the way along.
	 	 */
	 	public void seekUpdation() {

	 		if(mediaPlayer==null)return;
	 		ImageButton btnPause = (ImageButton) findViewById(R.id.audioPause);
	 		if(mediaPlayer.isPlaying())
	 			btnPause.setImageResource(R.drawable.icon_pause);
	 		else
	 			btnPause.setImageResource(R.drawable.icon_play);
	 		seekBar.setMax(mediaPlayer.getDuration());
	 		seekBar.setProgress(mediaPlayer.getCurrentPosition());

	 		seekBar.postDelayed(run, 100);
	 	}
	 	/**
	 	 * file is a path inside the medias folder of the assets. Each track gets a new player,
	 	 * whose completion calls close to bring back the header. An IOException is caught, and the
	 	 * method returns without playing.
	 	 */
	 	public void openMp3(String file) {
	    		try {
	    			AssetFileDescriptor afd = getAssets().openFd("medias/"+file);
	    			// The player of the track before is released before the next one starts.
	    			if (mediaPlayer != null)
	    				mediaPlayer.release();
	    			mediaPlayer = new MediaPlayer();
	    			mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {

	    	            @Override

	    	            public void onCompletion(MediaPlayer mp)

	    	            {
	                                close(null);

	    	            }

	    	         });
	    			mediaPlayer.setDataSource(afd.getFileDescriptor(),
	    					afd.getStartOffset(), afd.getLength());
	    			afd.close();

	    			// prepare is synchronous, so start can follow right away on the same thread.
	    			mediaPlayer.prepare();

	    			mediaPlayer.start();

	    		} catch (IOException e) {}

	    	}
	 	
	 	 /**
	 	  * Permission results are handed to PermissionsManager.
	 	  */
	 	 @Override         
	   	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)         
	   	{    
	   		PermissionsManager.onRequestPermissionsResult(requestCode, permissions,grantResults);	        
	   	}
	  /**
	   * Toggles pause and play on the shared player; the icon of v shows the action the next tap
	   * will take.
	   */
	  public void MediaControl (View v){

	  	 if(mediaPlayer!=null){
	                if(mediaPlayer.isPlaying()){
	                    mediaPlayer.pause();
	                    ((ImageButton)v).setImageResource(R.drawable.icon_play);

	                }
	                else{
	                    mediaPlayer.start();
	                    ((ImageButton)v).setImageResource(R.drawable.icon_pause);
	                }
	            }
	  }
	   
	/**
	 * Only the destruction of MainActivity stops the shared player, so leaving any other screen
	 * keeps the track playing.
	 */
	@Override
	 protected void onDestroy() {

		 if(mediaPlayer!=null &&this.getClass()==MainActivity.class)
		 	  mediaPlayer.stop();
		super.onDestroy();
	 
	 }
}
