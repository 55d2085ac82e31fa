/*
 * Static helpers for a content-driven Android app. They store reading settings and bookmarks in
 * SharedPreferences, turn each Model into a click action that opens the matching screen, dialog,
 * URL, media player or payment screen, and run the splash-to-start sequence. Most actions pass
 * their data by assigning the target activity's static field just before starting it with an
 * action name built from the package name. Bookmarks, start paths, intent paths and openPath
 * shortcuts all share one underscore-separated index path form: GetPath produces it and GetModel
 * resolves it against MainActivity.listModel. Splash must run before startSplash, because both use
 * the static dialog. The remaining helpers read intent extras and view-URI query parameters with
 * defaults, decode and cache asset images, and look up resources by name.
 */
package asr.eta.fak;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SDTCOInApp.Market.Pay;
import com.SDTCOM.RSS.SaveRss;
import com.SDTCOStyle.Layers.AsyncResponse;
import com.SDTCOStyle.Layers.DownloadAsync;
import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.Layers.Model.eventType;
import com.SDTCOStyle.Layers.UpdateModel;
import com.SDTCOStyle.button;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public final class Config {

	/** نام فایل فونت ضخیم */
	public final static String Font_Bold = "4.ttf";


	/** آدرس فایل جیسون معمولی */
	public static final String DataJSON = "datas/data.json";

	/** آدرس فایل جیسون عنوان */
	public static final String HeaderJSON = "title/title.json";

	/** آدرس فایل جیسون منو */
	public static final String MenuJSON = "menu/menu.json";


	/**
	 * False while a splash is showing: Splash resets it, and the end of the splash fade-out sets
	 * it to true.
	 */
	public static boolean endedSplash = false;

	/** دیالوگ نمایشی */
	static Dialog dialog = null;

	/** لیست فهرست تصویرهای ذخیره شده */
	static Hashtable<String, Drawable> draws = new Hashtable<String, Drawable>();


	/** حداکثر طول متن آی تم ار اس اس */
	static String maxLenRSS = "200";


	/** {@link C#ScreenLight} */
	public static boolean ScreenLight() {

		// Boolean.parseBoolean yields true only for "true" in any letter case, so any other
		// configured text reads as false.
		return Boolean.parseBoolean(C.ScreenLight);
	}


	/** مناسب سازی تنظیم اندازه گذاری */
	public static int ConvertDPI(Context context, int Pixel) {

		// Scales by the display density and truncates toward zero: 10 at density 1.5 gives 15, and
		// 3 at density 0.75 gives 2.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (Pixel * metrics.density);
	}


	/** {@link C#DirRTL} */
	public final static boolean DirRTL() {

		// Same parsing rule as ScreenLight: only "true", ignoring case, enables right-to-left.
		return Boolean.parseBoolean(C.DirRTL);
	}


	/** آیا نسخه رایگان است؟ */
	public static boolean IsFree() {

		return (C.ShowBanner == C.PackageName);
	}


	/** {@link C#ScrollMode} */
	public static void SetListScrollMode(ListView listView) {

		// Translates the configured text into an internal mode: "0" maps to 2, "1" to 0 and "2" to
		// 1. Any other value leaves -1 and so falls into the default branch below.
		int mode = -1;

		switch (C.ScrollMode) {
			case "0":
				mode = 2;
				break;
			case "1":
				mode = 0;
				break;
			case "2":
				mode = 1;
				break;
		}

		// Mode 0 hides the vertical bar, mode 1 shows it and lets it fade when idle, and the
		// default keeps it shown without fading.
		switch (mode) {
			case 0:
				listView.setVerticalScrollBarEnabled(false);
				listView.setScrollbarFadingEnabled(true);
				break;
			case 1:
				listView.setScrollbarFadingEnabled(true);
				listView.setVerticalScrollBarEnabled(true);
				break;
			default:
				listView.setScrollbarFadingEnabled(false);
				listView.setVerticalScrollBarEnabled(true);
				break;
		}

	}


	/** {@link C#ScrollMode} */
	public static void SetListScrollMode(RecyclerView listView) {

		// Same mapping and effects as the ListView overload, applied to a RecyclerView.
		int mode = -1;

		switch (C.ScrollMode) {
			case "0":
				mode = 2;
				break;
			case "1":
				mode = 0;
				break;
			case "2":
				mode = 1;
				break;
		}

		switch (mode) {
			case 0:
				listView.setVerticalScrollBarEnabled(false);
				listView.setScrollbarFadingEnabled(true);
				break;
			case 1:
				listView.setScrollbarFadingEnabled(true);
				listView.setVerticalScrollBarEnabled(true);
				break;
			default:
				listView.setScrollbarFadingEnabled(false);
				listView.setVerticalScrollBarEnabled(true);
				break;
		}

	}


	/** {@link C#PackageName} */
	public final static String getPackageName() {

		return C.PackageName;
	}


	/** گرفتن کلاس فعالیت مورد نظر */
	public final static String GetActivityName(String ClassName) {

		// Builds a dotted name, e.g. ClassName "ListActivity" gives the package name plus
		// ".ListActivity". The intents below use it as an action string, so each target activity
		// is reached through that action.
		return (String.format("%s.%s", C.PackageName, ClassName));
	}


	/** روشن یا خاموش کردن چرخش خودکار صفحه نمایشگر */
	public static void setAutoOrientationEnabled(Context context, boolean enabled) {

		// Writes the global system rotation setting as 1 or 0, which affects the whole device and
		// not only this app.
		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
	}


	/** گرفتن فاصله سطرها */
	public final static int getLineSize(Context context) {

		SharedPreferences someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Reads from the private "setting" file used by all the font getters and setters; it
		// returns 0 when no line size has been saved.
		return someData.getInt("linesize", 0);
	}


	/** ساختن فاصله سطرها */
	public static void setLineSize(Context context, int size) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = someData.edit();
		editor.putInt("linesize", size);
		// commit writes synchronously, so a read right after this call sees the new value; the
		// other setters below do the same.
		editor.commit();
	}


	/** گرفتن رنگ فونت */
	public final static int getFontColor(Context context) {

		SharedPreferences someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The text colour resource is the fallback when no custom font colour has been stored.
		int color = OldNew.getColor(context, R.color.text_color);
		return someData.getInt("fontcolor", color);
	}


	/** ذخیره رنگ فونت */
	public final static void setFontColor(int color, Context context) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = someData.edit();
		editor.putInt("fontcolor", color);
		editor.commit();
	}


	/** گرفتن نام فونت */
	public static final String Font(Context context) {

		SharedPreferences someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Returns "1.ttf" until another font name is saved.
		return someData.getString("fontname", "1.ttf");
	}


	/** ذخیره نام فونت */
	public static void setFontName(Context context, String name) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = someData.edit();
		editor.putString("fontname", name);
		editor.commit();
	}


	/** گرفتن اندازه بزرگنمایی پیش فرض فونت */
	public static int getFontSizeDefault(Context context, String FontName) {

		// Derives an integer resource name from the font file name, e.g. "1.ttf" looks up
		// "font1_ttf". getIdentifier yields 0 when no such resource exists, and getInteger then
		// throws.
		int Res = getResourceIdByName(context, "integer", "font" + FontName.replace(".", "_"));
		return context.getResources().getInteger(Res);
	}


	/** گرفتن اندازه بزرگنمایی فونت */
	public final static int getFontSize(Context context) {

		SharedPreferences someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Returns 0 when never set. Stored values already carry the offset applied by setFontSize.
		return someData.getInt("fontsize", 0);
	}


	/** ساختن اندازه بزرگنمایی فونت */
	public static void setFontSize(Context context, int size) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The stored value is the requested size minus 10, so 14 is saved as 4 and 10 as 0. The
		// value 0 is also what getFontSize returns by default.
		editor = someData.edit();
		// مقدار اصلی
		int d = 10;
		// 10 واحد کم می شود

		editor.putInt("fontsize", size - d);
		editor.commit();
	}


	/** گرفتن فهرست پایگذاری ها */
	public static final String[] getBookmarks(Context context) {

		SharedPreferences someData = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
		String ids = someData.getString("id", "");
		// Bookmarks live as one comma-joined string of model paths under the "id" key. An empty
		// string means there are none and yields null, not an empty array. A single path without a
		// comma becomes a one-element array.
		if (ids.length() == 0) {
			return null;
		}
		if (!ids.contains(",")) {
			return new String[] { ids };
		}
		return ids.split(",");
	}


	/** ذخیره کردن یک پایگذاری */
	public final static void setBookmark(Context context, Model m) {

		// Duplicates are ignored, so as long as every write goes through this method each path is
		// stored at most once.
		if (CheckExistBookmark(context, m)) {
			return;
		}

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
		editor = someData.edit();

		String olds = someData.getString("id", "");
		// The comma goes only between entries: saving "2_0" and then "3_1" stores "2_0,3_1".
		if (olds.length() > 0) {

			olds = olds + "," + GetPath(m);

		} else {

			olds = olds + GetPath(m);

		}
		editor.putString("id", olds);

		editor.commit();
	}


	/** یک پایگذاری وجود دارد؟ */
	public final static boolean CheckExistBookmark(Context context, Model m) {

		String[] ids = getBookmarks(context);
		// A null list from getBookmarks simply means this model is not bookmarked.
		if (ids == null) {
			return false;
		}

		for (String s : ids) {

			if (s.equals(GetPath(m))) {
				return true;
			}
		}

		return false;
	}


	/** حذف کردن یک پایگذاری */
	public final static void deleteBookmark(Context context, Model m) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
		editor = someData.edit();

		String[] olds = getBookmarks(context);

		// Rebuilds the list without every entry equal to this model's path, adding a comma after
		// each kept entry and trimming the last one. Removing "2_0" from "2_0,3_1" leaves "3_1",
		// and removing the only entry stores an empty string.
		String news = "";
		for (String s : olds) {

			if (!s.equals(GetPath(m))) {
				news = news + s + ",";
			}
		}
		if (news.length() > 0) {
			news = news.substring(0, news.length() - 1);
		}

		editor.putString("id", news);
		editor.commit();
	}


	/** حذف کردن یک پایگذاری */
	public final static void deleteBookmark(Context context, String path) {

		SharedPreferences someData;
		SharedPreferences.Editor editor;

		someData = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
		editor = someData.edit();

		String[] olds = getBookmarks(context);

		// Same rebuild as the Model overload, but matching a path string directly, such as one
		// read from the bookmark list itself.
		String news = "";
		for (String s : olds) {

			if (!s.equals(path)) {
				news = news + s + ",";
			}
		}
		if (news.length() > 0) {
			news = news.substring(0, news.length() - 1);
		}

		editor.putString("id", news);
		editor.commit();
	}


	/** خروج از نرم افزار */
	public final static void Exit() {

		// Finishes each tracked activity through its static context field, including the main
		// screen, and every entry in ListActivity's collection, so nested list screens close too.
		if (PageActivity.context != null) {
			((Activity) PageActivity.context).finish();
		}
		if (RssActivity.context != null) {
			((Activity) RssActivity.context).finish();
		}
		if (GalleryActivity.context != null) {
			((Activity) GalleryActivity.context).finish();
		}
		if (BookmarksActivity.context != null) {
			((Activity) BookmarksActivity.context).finish();
		}
		if (ImageViewActivity.context != null) {
			((Activity) ImageViewActivity.context).finish();
		}
		if (WebActivity.context != null) {
			((Activity) WebActivity.context).finish();
		}

		if (MainActivity.context != null) {
			((Activity) MainActivity.context).finish();
		}
		if (ListActivity.context.size() > 0) {
			for (Context c : ListActivity.context) {
				if (c != null) {
					((Activity) c).finish();
				}
			}
		}
		if (SearchActivity.context != null) {
			((Activity) SearchActivity.context).finish();
		}

	}


	/** بستن تمام فهرست های باز غیر از فهرست اصلی */
	public final static void Home() {

		// Same sequence as Exit except that MainActivity stays open, which leaves the user on the
		// root screen.
		if (PageActivity.context != null) {
			((Activity) PageActivity.context).finish();
		}
		if (RssActivity.context != null) {
			((Activity) RssActivity.context).finish();
		}
		if (GalleryActivity.context != null) {
			((Activity) GalleryActivity.context).finish();
		}
		if (BookmarksActivity.context != null) {
			((Activity) BookmarksActivity.context).finish();
		}
		if (ImageViewActivity.context != null) {
			((Activity) ImageViewActivity.context).finish();
		}
		if (WebActivity.context != null) {
			((Activity) WebActivity.context).finish();
		}

		if (ListActivity.context.size() > 0) {
			for (Context c : ListActivity.context) {
				if (c != null) {
					((Activity) c).finish();
				}
			}
		}
		if (SearchActivity.context != null) {
			((Activity) SearchActivity.context).finish();
		}

	}


	/** نمایش دیالوگ تایید با عنوان و متن و یک دکمه */
	public final static void showConfirm(String title, String text, final Context context) {

		final Dialog dialog = new Dialog(context);
		// The transparent window background lets the dialog layout draw its own shape.
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);

		TextView title_v = (TextView) dialog.findViewById(R.id.dialog_title);
		TextView text_v = (TextView) dialog.findViewById(R.id.dialog_text);

		title_v.setText(title);
		text_v.setText(text);

		// Buttons are added to this row of the dialog layout.
		LinearLayout ListButtons = (LinearLayout) dialog.findViewById(R.id.dialog_buttons_LIN);

		// ساختن دکمه ها

		final button btn = new button(context);
		{
			btn.setText(context.getResources().getString(R.string.ok));

			// TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so the cast
			// back below succeeds. A width of 0 with a weight lets the row share its width by
			// weight.
			btn.setLayoutParams(
					new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			{

				LinearLayout.LayoutParams loparams = (LinearLayout.LayoutParams) btn.getLayoutParams();

				loparams.width = 0;
				loparams.weight = 2;
				btn.setLayoutParams(loparams);
			}
			// تنظیم پهنا

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The single OK button only closes the dialog.
					dialog.dismiss();
				}
			});
		}
		ListButtons.addView(btn);

		dialog.show();
	}


	/** نمایش دیالوگ سفارشی با ۳ متغیر عنوان و متن و فهرست دکمه ها */
	public final static void showQuest(String title, String text, final Context context, final List<Pair<String, OnClickListener>> Btns) {

		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);

		TextView title_v = (TextView) dialog.findViewById(R.id.dialog_title);
		TextView text_v = (TextView) dialog.findViewById(R.id.dialog_text);

		// An empty title hides the title view instead of leaving a blank line.
		if (title.length() > 0) {
			title_v.setText(title);
		} else {
			title_v.setVisibility(View.GONE);
		}
		text_v.setText(text);

		LinearLayout ListButtons = (LinearLayout) dialog.findViewById(R.id.dialog_buttons_LIN);

		// ساختن دکمه ها

		for (final Pair<String, OnClickListener> P : Btns) {

			// One button is made per pair, in list order. An empty list gives a dialog with no
			// buttons, and the weight division below is then never reached.
			final button btn = new button(context);
			{
				btn.setText(P.first);

				btn.setLayoutParams(
						new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				{

					LinearLayout.LayoutParams loparams = (LinearLayout.LayoutParams) btn.getLayoutParams();

					loparams.width = 0;
					// Integer division: two buttons get weight 2 each, and three or four buttons
					// get weight 1 each.
					loparams.weight = (4 / Btns.size());
					btn.setLines(1);
					btn.setLayoutParams(loparams);
				}
				// تنظیم پهنا

				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// A null listener, as used for Cancel in showForm, makes the button only
						// dismiss. Otherwise the action runs first and the dialog closes
						// afterwards.
						if (P.second != null) {
							P.second.onClick(v);
						}
						dialog.dismiss();
					}
				});
			}
			ListButtons.addView(btn);
		}

		dialog.show();
	}


	/** به اشتراک گذاشتن متن */
	public final static void Share(Context context, String txt) {

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, txt);
		// The chooser title comes through GetText, which falls back to an empty string if the
		// resource is missing.
		context.startActivity(Intent.createChooser(share, GetText(context, R.string.share_text)));
	}


	/** گرفتن مسیر عددی */
	public static String GetPath(Model Row) {

		String result = "";
		int p_id = 0;
		// Builds the path recursively from the root. A top-level model gives its index in
		// MainActivity.listModel, and a child appends "_" plus its index in the parent's row list
		// (showList parents) or cell list (cell parents). For example, child 1 of top-level item 3
		// gives "3_1".
		if (Row == null) {
			return "";
		}
		// For a parent of any other type the index stays 0. indexOf returns -1 if the model is not
		// in the expected list.
		if (Row.Parent != null) {
			if (Row.Parent.eType == eventType.showList) {
				p_id = Row.Parent.e.ListRow.indexOf(Row);
			} else if (Row.Parent.eType == eventType.cell) {
				p_id = Row.Parent.e.ListCell.indexOf(Row);
			}
			result += GetPath(Row.Parent) + "_" + p_id;
		} else {
			result += MainActivity.listModel.indexOf(Row);
		}
		return result;
	}


	/** گرفتن یک مدل از مسیر */
	public static Model GetModel(List<Model> Models, String[] path, int index) {

		try {
			// Walks one path segment per call. "3_1" split on "_" picks item 3; since that is not
			// the last segment, the call recurses into its ListRow if it is a showList, otherwise
			// into its ListCell, and picks item 1 there.
			int i = Integer.parseInt(path[index]);
			Model m = Models.get(i);
			if (index == path.length - 1) {
				return m;
			}

			if (Models.get(i).eType == eventType.showList) {
				return GetModel(Models.get(i).e.ListRow, path, index + 1);
			} else {
				return GetModel(Models.get(i).e.ListCell, path, index + 1);
			}

		} catch (Exception e) {
			// A non-numeric segment, an out-of-range index or a missing child list ends here and
			// yields null, which every caller in this class checks.
			Log.w("FFFFFFFFFF", e.getMessage());
			return null;
		}

	}


	/** گرفتن متن از منابع برنامه */
	public static String GetText(Context context, int id) {

		String str = "";
		try {
			// A missing resource id is swallowed and gives an empty string.
			str = context.getResources().getString(id);
		} catch (Exception e) {
		}
		return str;
	}


	/** برسی اتصال به اینترنت */
	public static boolean isNetworkConnected(Context context) {

		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Any active network counts as connected, with no test that it reaches the internet.
			// Any exception reports false.
			return ni != null;
		} catch (Exception e) {
			return false;
		}
	}


	public static OnClickListener GetOnclick(final Context context, final Model v, final boolean ismenu) {

		// Builds the plain action with isStartApp false and, when one exists, wraps it so the
		// per-model check in Extensions runs after every click. Models without an action still
		// return null.
		final OnClickListener c = GetOnclick(context, v, ismenu, false);

		if (c == null) {
			return c;
		}
		return new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				c.onClick(view);
				Extensions.checkModelTapsell(context, v);
			}
		};
	}


	/** گذاشت کلیک برای یک مدل */
	public static OnClickListener GetOnclick(final Context context, final Model v, final boolean ismenu, final boolean isStartApp) {

		OnClickListener click = null;
		// If Extensions.CheckOpen reports the item as locked, the returned listener does not
		// perform the item's action. It repeats the check at click time, because the state may
		// have changed, and then either opens a payment screen or builds and runs the real action.
		final Pair<Boolean, String> checkOpen = Extensions.CheckOpen(context, v);
		if (!checkOpen.first) {
			click = new OnClickListener() {
				@Override
				public void onClick(View vv) {

					Pair<Boolean, String> checkOpen = Extensions.CheckOpen(context, v);
					if (!checkOpen.first) {
						// The payment activity is chosen by matching the payment service name
						// against a fixed substring. The name from checkOpen.second reaches that
						// activity through its static PayName field before it starts.
						if(Pay.getServiceName().contains("hamrahpay"))
						{
							Intent intent = new Intent(GetActivityName("PayActivityHP"));
							PayActivityHP.PayName = checkOpen.second;
							context.startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(GetActivityName("PayActivity"));
							PayActivity.PayName = checkOpen.second;
							context.startActivity(intent);
						}

					} else {
						try {
							// The item is now unlocked, so the three-argument overload builds the
							// normal action; any failure while running it is swallowed.
							OnClickListener CCC = GetOnclick(context, v, ismenu);
							if (CCC != null) {
								CCC.onClick(vv);
							}
						} catch (Exception e) {
						}
					}

				}
			};
			return click;
		}

		// This test is a separate if, not part of the chain below. An exit model matches none of
		// the later types, so its listener is kept.
		if (v.eType == eventType.exit) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					// Inside a ListActivity, when not opened from the menu, exit only closes that
					// list. From other screens or from the menu it finishes all tracked
					// activities.
					if (context.getClass() != ListActivity.class || ismenu) {
						Exit();
					} else {
						((Activity) context).finish();
					}
				}
			};
		}
		if (v.eType == eventType.Home) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}

					Home();

				}
			};
		} else if (v.eType == eventType.rss) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (!Config.isNetworkConnected(context)) {
						showToastDefault(context, context.getResources().getString(R.string.network_not_connect));
						// When offline, the toast is shown, but the feed screen still opens if a
						// saved copy of this feed exists.
						if (!SaveRss.ExistRss(context, v.e.URL)) {
							return;
						}
					}
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					// The model reaches RssActivity through its static ML field, set just before
					// the start. WebActivity, HtmlActivity, GalleryActivity, ListActivity and
					// PageActivity receive their data the same way.
					RssActivity.ML = v;
					Intent browserIntent = new Intent(GetActivityName("RssActivity"));
					context.startActivity(browserIntent);
				}
			};
		} else if (v.eType == eventType.openUrl) {

			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					OpenURL(context, v.e.URL);
				}
			};
		} else if (v.eType == eventType.shareApp) {

			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					try {
						// Any failure to share the installed package shows an error toast instead
						// of propagating.
						shareAPK(context);
					} catch (Exception e) {
						showToastDefault(context, context.getResources().getString(R.string.err_open_app));
					}
				}
			};
		} else if (v.eType == eventType.openWeb) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					// Web pages need a connection, so the action stops after the toast and the
					// menu stays open.
					if (!Config.isNetworkConnected(context)) {
						showToastDefault(context, context.getResources().getString(R.string.network_not_connect));
						return;
					}
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					WebActivity.model = v;
					Intent browserIntent = new Intent(Config.GetActivityName("WebActivity"));
					context.startActivity(browserIntent);
				}
			};
		} else if (v.eType == eventType.html) {

			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					HtmlActivity.model = v;
					Intent browserIntent = new Intent(GetActivityName("HtmlActivity"));
					context.startActivity(browserIntent);
				}
			};
		} else if (v.eType == eventType.showConfirm) {

			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					showConfirm(v.e.ConfirmTitle, v.e.ConfirmText, context);
				}
			};

		}

		else if (v.eType == eventType.showForm) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					// When called from search, showForm may ask a question before opening the
					// page.
					showForm(v, context, ismenu);
				}
			};
		} else if (v.eType == eventType.gallery) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}

					// A gallery with no pages does nothing, although the menu has already been
					// closed.
					if (v.e.Page.size() == 0) {
						return;
					}

					GalleryActivity.M = v;

					Intent intent = new Intent(GetActivityName("GalleryActivity"));
					context.startActivity(intent);

				}
			};
		} else if (v.eType == eventType.showList) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					ListActivity.ML = v;
					Intent intent = new Intent(GetActivityName("ListActivity"));
					context.startActivity(intent);
				}
			};
		} else if (v.eType == eventType.MediaOnline) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (!Config.isNetworkConnected(context)) {
						showToastDefault(context, context.getResources().getString(R.string.network_not_connect));
						return;
					}
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					mediaOnline(context, v);
				}
			};
		} else if (v.eType == eventType.MediaOffline) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					mediaOffline(context, v);
				}
			};

		} else if (v.eType == eventType.openSearch) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ismenu) {
						((SDTCOActivity) context).menuShow(false);
					}
					Intent intent = new Intent(GetActivityName("SearchActivity"));
					context.startActivity(intent);
				}
			};

		} else if (v.eType == eventType.openBookmark) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {

					// Unlike most actions, the bookmarks and menu actions do not close the side
					// menu first.
					Intent intent = new Intent(Config.GetActivityName("BookmarksActivity"));
					context.startActivity(intent);
				}
			};
		} else if (v.eType == eventType.openMenu) {
			click = new View.OnClickListener() {
				public void onClick(View arg0) {

					((SDTCOActivity) context).menuShow();
				}
			};
		} else if (v.eType == eventType.openSetting) {
			// openSetting ignores the model and always opens the settings screen.
			click = openSetting(context);
		} else if (v.eType == eventType.openPath) {
			// میانبر به مسیر مورد نظر

			Model M = GetModel(MainActivity.listModel, v.e.URL.split("_"), 0);

			// The shortcut's URL holds an underscore path such as "2_0". The target model's own
			// action is returned, or null when the path resolves to nothing.
			click = M == null ? null : GetOnclick(context, M, ismenu);

		} else if (v.eType == eventType.Update) {

			click = new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// During start-up checks (isStartApp) a missing connection stays silent, so
					// launching offline shows no message.
					if (!Config.isNetworkConnected(context)) {
						if (!isStartApp) {
							showToastDefault(context, context.getResources().getString(R.string.network_not_connect));
						}

						return;
					}
					Update(context, v.e.URL, isStartApp);
				}
			};
		}
		// Types without a branch here return null; both public entry points test for that before
		// use.
		return click;
	}


	/** ساختن فرمان برای پخش فایل صوتی و تصویری تحت وب */
	public static void mediaOnline(Context context, Model v) {

		if (v.e.MediaType.equals("audio/*")) {

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(v.e.URL), v.e.MediaType);
			context.startActivity(intent);
		} else {
			String URL = v.e.URL.trim();

			Intent intent = new Intent(context, VideoPlayerActivity.class);
			intent.putExtra("URL", URL);
			intent.putExtra("TITLE", v.Text);
			context.startActivity(intent);
		}
	}


	/** ساختن فرمان برای پخش فایل صوتی و تصویری درون برنامه ای */
	public static void mediaOffline(Context context, Model v) {

		// Offline audio plays through the hosting activity, so the context must be an
		// SDTCOActivity. Video is read from the app's assets under medias/, and any other type
		// does nothing.
		if (v.e.MediaType.equals("audio/*")) {

			((SDTCOActivity) context).Play(v.e.URL);

		} else if (v.e.MediaType.equals("video/*")) {

			String URL = "file:///android_asset/medias/" + v.e.URL;

			Intent intent = new Intent(context, VideoPlayerActivity.class);
			intent.putExtra("URL", URL);
			intent.putExtra("TITLE", v.Text);
			context.startActivity(intent);
		}
	}


	/** {@link C#LinkifyText} */
	public static boolean isLinkifyText() {

		return Boolean.parseBoolean(C.LinkifyText);
	}


	/** نمايش دادن صفحات درون برنامه ای */
	protected static void showForm(final Model v, final Context context, final boolean ismenu) {

		// From SearchActivity with ShowConfirmSearch enabled, the user first chooses how to open
		// the result. Cancel only dismisses, No opens the whole page with search highlighting, and
		// Yes also sets the only-search flag.
		if (context.getClass() == SearchActivity.class && Boolean.parseBoolean(C.ShowConfirmSearch)) {

			List<Pair<String, OnClickListener>> listBTN = new ArrayList<Pair<String, OnClickListener>>();
			listBTN.add(new Pair<String, OnClickListener>(context.getResources().getString(R.string.cancel), null));
			listBTN.add(new Pair<String, OnClickListener>(context.getResources().getString(R.string.no),
					new View.OnClickListener() {
						public void onClick(View vv) {
							// اگر فقط یک تصویر بود

							if (v.e.Page.size() == 1 &&
									v.e.Page.get(0).Text.length() == 0 &&
									v.e.Page.get(0).Image.length() > 0 &&
									v.e.Page.get(0).StylePath.length() == 0) {
								ImageViewActivity.Image = v.e.Page.get(0).Image;
								ImageViewActivity.AlowShare = v.e.Page.get(0).CanShare;
								if (v.e.Page.get(0).CanShare) {
									ImageViewActivity.Image = v.e.Page.get(0).Image;
								}
								Intent intent = new Intent(GetActivityName("ImageViewActivity"));
								context.startActivity(intent);

								return;
							}

							PageActivity.M = v;
							Intent intent = new Intent(GetActivityName("PageActivity"));
							if (context.getClass() == SearchActivity.class) {
								intent.putExtra(PageActivity.BUNDLE_COLOR_SEARCH, SearchActivity.strSearch);
							}
							context.startActivity(intent);
						}
					}));
			listBTN.add(new Pair<String, OnClickListener>(context.getResources().getString(R.string.yes),
					new View.OnClickListener() {
						public void onClick(View vv) {

							PageActivity.M = v;
							Intent intent = new Intent(GetActivityName("PageActivity"));
							if (context.getClass() == SearchActivity.class) {
								intent.putExtra(PageActivity.BUNDLE_COLOR_SEARCH, SearchActivity.strSearch);
								intent.putExtra(PageActivity.BUNDLE_ONLY_SEARCH, true);
							}
							context.startActivity(intent);

						}
					}));

			showQuest(context.getResources().getString(R.string.search_paragraph),
					context.getResources().getString(R.string.search_parag_dit),
					context, listBTN);
			return;
		}

		// اگر فقط یک تصویر بود

		if (v.e.Page.size() == 1 &&
				v.e.Page.get(0).Text.length() == 0 &&
				v.e.Page.get(0).Image.length() > 0 &&
				v.e.Page.get(0).StylePath.length() == 0) {
			// A page made of just one image, with no text and no style, opens in the image viewer.
			// The viewer receives the image name and the share permission through static fields.
			ImageViewActivity.Image = v.e.Page.get(0).Image;
			ImageViewActivity.AlowShare = v.e.Page.get(0).CanShare;
			if (v.e.Page.get(0).CanShare) {
				ImageViewActivity.Image = v.e.Page.get(0).Image;
			}
			Intent intent = new Intent(GetActivityName("ImageViewActivity"));
			context.startActivity(intent);

			return;
		}

		// Every other form opens in PageActivity. From search, the search text is passed along so
		// matches can be coloured.
		PageActivity.M = v;
		Intent intent = new Intent(GetActivityName("PageActivity"));
		if (context.getClass() == SearchActivity.class) {
			intent.putExtra(PageActivity.BUNDLE_COLOR_SEARCH, SearchActivity.strSearch);
		}
		context.startActivity(intent);
	}


	/** باز شدن یک وبگردی */
	public static void OpenURL(Context context, String url) {

		if (url.length() == 0) {
			return;
		}

		// Only spaces at the two ends are stripped; inner spaces stay, and input made only of
		// spaces ends up empty and is ignored.
		String s = remove_char(url, ' ');

		if (s.length() == 0) {
			return;
		}

		// A value wrapped in braces is an intent description, handled by OpenIntent rather than
		// treated as a URL.
		if (s.toCharArray()[0] == '{' &&
				s.toCharArray()[s.length() - 1] == '}') {
			OpenIntent(s, context);
		} else {

			// Without "http" in the text, '#' is encoded, e.g. "tel:*123#" becomes "tel:*123%23",
			// so the hash is not read as a URI fragment.
			if (!s.contains("http")) {
				s = s.replace("#", "%23");
			}

			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
				// Outside an activity (the push service) a new task is needed.
				if (!(context instanceof Activity))
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(browserIntent);
			} catch (Exception e) {
				// Any failure to start a viewer, such as no app handling the URI, shows a toast.
				showToastDefault(context, context.getResources().getString(R.string.app_not_found));
			}
		}
	}


	public static void OpenIntent(String url, Context context) {

		if (url.toCharArray()[0] == '{' &&
				url.toCharArray()[url.length() - 1] == '}') {
			// The braces are stripped, then the text is split on '|' into data, action, target
			// package and optional extras. The -1 limit keeps empty fields, so
			// "{geo:0,0|Intent.ACTION_VIEW|}" still yields three parts.
			url = remove_char(url, '}');
			url = remove_char(url, '{');

			String[] arr = url.split("\\|", -1);

			// Fewer than three fields means there is no action field, so nothing happens.
			if (arr.length < 3) {
				return;
			}

			try {

				// A short form such as "Intent.ACTION_VIEW" is expanded to
				// "android.intent.action.VIEW"; anything else is used as the action string as
				// written.
				Intent intent = new Intent(arr[1].contains("Intent.ACTION_") ?
						"android.intent.action." + arr[1].replace("Intent.ACTION_", "") :
						arr[1]);

				if (arr[0].length() > 0) {
					intent.setData(Uri.parse(arr[0]));
				}

				if (arr.length > 3) {
					// Each field from the fourth on is either "key^value", added as a string
					// extra, or "type:<mime>", which sets the type.
					for (int i = 3; i != arr.length; i++) {
						String[] arr2 = arr[i].split("\\^");

						if (arr2.length == 2) {
							intent.putExtra(arr2[0], arr2[1]);
						} else if (arr[i].contains("type:")) {
							// setType alone would clear the data set above.
							intent.setDataAndType(intent.getData(), arr[i].replace("type:", ""));
						}
					}
				}

				// The third field targets a package, or an exact component when written as
				// "package^class".
				if (arr[2].length() > 0) {
					if (arr[2].contains("^")) {
						String[] pck = arr[2].split("\\^");

						intent.setComponent(new ComponentName(pck[0], pck[1]));
					} else {
						intent.setPackage(arr[2]);
					}
				}

				if (!(context instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			} catch (Exception e) {
				// Any failure, including no matching activity, shows the exception message as a
				// toast.
				showToastDefault(context, e.getMessage());
			}
		}
	}


	private static String remove_char(String url, char ch) {

		// Drops every repeat of ch from the start and then from the end, leaving inner ones. For
		// example, "  a b  " with ' ' gives "a b", and a string made only of ch becomes empty.
		while (url.length() > 0 && url.toCharArray()[0] == ch) {
			url = url.substring(1, url.length());
		}

		while (url.length() > 0 && url.toCharArray()[url.length() - 1] == ch) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}


	/** آپدیت نرم افزار از وب سایت مورد نظر */
	public static void Update(Context context, String url, boolean isStartApp) {

		// A URL shorter than five characters is treated as unusable and, outside start-up, is
		// shown back to the user.
		if (url.length() < 5 && !url.toLowerCase(Locale.US).
				contains("http://")) {
			if (!isStartApp) {
				showConfirm("URL", url, context);
			}
			return;
		}

		// The progress dialog is created and shown at once, then dismissed straight away during
		// start-up so the check runs without a visible spinner. setContentView below replaces its
		// content with a bare ProgressBar.
		final ProgressDialog progressDialog = ProgressDialog.show(context, null, null, false, true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		if (isStartApp) {
			progressDialog.dismiss();
		}

		progressDialog.setContentView(new ProgressBar(context));
		AsyncResponse EndEvent = new AsyncResponse() {

			@Override
			public void OnError(String err) {

				// Errors are reported only for user-started checks and are ignored during
				// start-up.
				if (!isStartApp) {
					showConfirm("ERROR", err, context);
					progressDialog.dismiss();
				}
			}

			@Override
			public void OnFinish(Object data) {

				if (!isStartApp) {
					progressDialog.dismiss();
				}

				// The downloaded text is parsed by UpdateModel; a parse error is reported only
				// outside start-up.
				UpdateModel U = new UpdateModel((String) data);
				if (U.HasError) {
					if (!isStartApp) {
						showConfirm(context.getString(R.string.error),
								context.getResources().
										getString(R.string.error_switch), context);
					}
					return;
				}
				// An update screen opens only for a strictly higher version code, e.g. 12 against
				// an installed 11, and the model reaches UpdateActivity through its static U
				// field. Equal or lower codes report that the app is up to date, again only
				// outside start-up.
				if (U.VersionCode > GetVersionCode(context)) {

					Intent intent = new Intent(GetActivityName("UpdateActivity"));
					UpdateActivity.U = U;
					context.startActivity(intent);
				} else {
					if (!isStartApp) {
						showToastDefault(context, context.getResources().
								getString(R.string.updated_app));
					}
				}
			}

			@Override
			public void OnUpdate(String[] all) {
			}
		};

		DownloadAsync download = new DownloadAsync(EndEvent);
		if (!isStartApp) {
			progressDialog.show();
		}

		// The download runs on the shared thread pool rather than the default serial AsyncTask
		// executor, so it is not queued behind other tasks.
		download.
				executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

	}


	/** گرفتن ورژن نرم افزار */
	public static int GetVersionCode(Context context) {

		try {
			PackageManager manager = context.getPackageManager();
			// Looks the app up by the configured package name. If that name is not installed, -1
			// is returned, so any downloaded version code of 0 or more counts as newer.
			PackageInfo pInfo = manager.getPackageInfo(getPackageName(), 0);
			return (pInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}


	public static void Run(Context context, Model v, boolean ismenu, boolean isStartApp) {

		// The extension check runs once here. GetOnclick is then called with four arguments, which
		// skips the wrapper that would repeat the check.
		Extensions.checkModelTapsell(context, v);

		// Items without an action (none, cell, an unknown path) give no listener.
		OnClickListener click = GetOnclick(context, v, ismenu, isStartApp);
		// The action receives a null view when run this way.
		if (click != null)
			click.onClick(null);
	}


	public static OnClickListener openSetting(Context context) {

		final Context c = context;

		// The listener ignores which view was clicked and starts the settings activity from the
		// captured context.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(GetActivityName("SettingActivity"));
				c.startActivity(intent);
			}
		};
	}


	/** نمایش اولیه ترسیمی */
	public final static void Splash(Context context) {

		// اسپلش گرفتن

		dialog = new Dialog(context);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		// The copied attributes, with both sizes set to MATCH_PARENT, are applied after show so
		// the splash covers the whole screen.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.empty);

		View view = dialog.getWindow().getDecorView()
				.findViewById(android.R.id.content);

		// The splash image is set as the content view's background, and a fade-in animation runs
		// on the decor view's first child.
		view.setBackgroundResource(R.drawable.splash);
		dialog.setCancelable(false);

		((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));

		dialog.show();
		dialog.getWindow().setAttributes(lp);

		// Reset here so the flag stays false until startSplash finishes its fade-out.
		endedSplash = false;

	}


	/** شروع و پایان یافتن اسپلش و شروع کار برنامه اصلی */
	public final static void startSplash(final Context context) {

		// Without a prior Splash call there is nothing to fade, so nothing runs, not even the
		// start path.
		if (dialog == null) {
			return;
		}

		final Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		fadeOut.setDuration(800);
		// DelaySplash is in whole seconds: "3" waits 3000 ms before the 800 ms fade-out starts.
		// Non-numeric text throws here.
		int secondsDelayed = Integer.parseInt(C.DelaySplash);

		fadeOut.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// اسپلش تمام شد

				endedSplash = true;

				// A pending intent path takes precedence over the configured start path. The start
				// path runs only if it resolves and allowShowSplash permits it, with isStartApp
				// true so update checks stay silent.
				if (MainActivity.IntentPath.length() > 0) {
					runIntentStart(context);
				} else if (C.start_path.length() > 0) {
					Model model = GetModel(MainActivity.listModel,
							C.start_path.split("_"), 0);

					if (model != null && allowShowSplash(context)) {
						Run(context, model, false, true);
					}
				}
				// The splash is dismissed only after the start action has been launched.
				dialog.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

		});

		// The no-argument Handler binds to the calling thread's looper, so this method has to be
		// called from the UI thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				dialog.getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(fadeOut);
			}
		}, secondsDelayed * 1000);

	}


	/** اجرای اینت استارت */
	public static void runIntentStart(Context context) {

		if (MainActivity.IntentPath.length() > 0) {

			Model m = Config.GetModel(MainActivity.listModel,
					MainActivity.IntentPath.split("_"), 0);
			if (m != null) {
				Config.Run(context, m, false, false);
			}
			// Cleared after the attempt, whether or not the path resolved, so the same intent path
			// is never run twice.
			MainActivity.IntentPath = "";
		}
	}


	/** نمایش پیام کوتاه */
	public static void showToastDefault(Context context, String text) {

		Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// The padding is applied to the toast's own view; a toast may have none (targets above 29,
		// or a host without toast views).
		if (t.getView() != null)
			t.getView().setPadding(20, 20, 20, 20);
		t.show();
	}


	/** گرفتن تصویر بمی تپ از آسِت */
	public static Bitmap getBitmapFromAsset(Context context, String strName) throws IOException {

		AssetManager assets = context.getAssets();
		InputStream is;
		// Decodes the whole asset at full size. A failure to open or read returns null, so callers
		// get null rather than an exception.
		try {
			is = assets.open(strName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}


	/** ساده سازی تصویر گرفته شده از اندازه */
	public static Bitmap getBitmapFromAsset(Context context, String strName, int reqWidth, int reqHeight) throws IOException {

		// Any name containing "png", in any case, skips downsampling and is decoded at full size.
		if (strName.toLowerCase(Locale.US).contains("png")) {
			return getBitmapFromAsset(context, strName);
		}

		AssetManager assets = context.getAssets();
		InputStream is;
		try {
			is = assets.open(strName);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass with inJustDecodeBounds only reads the width and height into options,
			// without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			// The bounds decode has read the stream, so the image is decoded from a new one.
			is.close();
			is = assets.open(strName);

			// The second pass decodes at the computed power-of-two reduction.
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;

			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			return bitmap;

		} catch (IOException e) {
			return null;
		}

	}


	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// A value of 1 means no reduction and is returned when the image already fits in both
		// dimensions.
		int inSampleSize = 1;

		// Example: 2000x1500 with 500x500 requested gives halves of 1000x750, and the first loop
		// stops at 2 because 1000/2 is not above 500. The pixel count 3,000,000/2 = 1,500,000
		// exceeds the cap of 500,000, so the second loop doubles to 4 (750,000) and then to 8
		// (375,000), returning 8.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while (halfHeight / inSampleSize > reqHeight
					&& halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into the memory of the GPU, which
			// has to be dealt with to avoid crashes.
			long totalPixels = width * height / inSampleSize;

			// Anything more than 2x the requested pixels we'll sample down again
			// for safety
			final long totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels > totalReqPixelsCap) {
				inSampleSize *= 2;
				totalPixels /= 2;
			}
		}
		return inSampleSize;
	}


	/** گرفتن شماره انیمیشن دکمه منو */
	public static int getMenuAnimatonBtn(Context context) {

		// Picks the animation resource named by the configured suffix, e.g.
		// "animation_menu_btn_2". getIdentifier returns 0 when no such resource exists.
		return getResourceIdByName(context, "anim", "animation_menu_btn_" + C.MenuAnimationBtn);
	}


	/** گرفتن شماره انیمیشن دکمه های متن */
	public static int getCellAnimatonBtn(Context context) {

		// Cell buttons use the same name prefix as menu buttons and differ only in the configured
		// suffix.
		return getResourceIdByName(context, "anim", "animation_menu_btn_" + C.CellAnimationBtn);
	}


	/** تبدیل نوع شی به شماره اما از روی نام آن */
	public static int getResourceIdByName(Context context, String type, String name) {

		// Resolves names against the configured package name rather than the context's own
		// package.
		return context.getResources().getIdentifier(name, type, getPackageName());
	}


	/** گرفتن فهرستی از موارد پنهان نشده */
	public static List<Model> getUnHides(List<Model> objects) {

		// Returns a new list in the same order; the input list is left unchanged.
		List<Model> l = new ArrayList<Model>();
		for (Model m : objects) {
			if (m.Hidde) {
				continue;
			}
			l.add(m);
		}
		return l;
	}


	/** ارسال نرم افزار فعلی */
	public static void shareAPK(Context context) {

		ApplicationInfo app = context.getApplicationInfo();
		// sourceDir is the path of the installed package file, which is attached as a file URI and
		// offered through a chooser.
		String filePath = app.sourceDir;

		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("application/android.com.app");

		// Append file and send Intent
		File originalApk = new File(filePath);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(originalApk));

		context.startActivity(Intent.createChooser(intent,
				"Send " + getPackageName()));
	}


	/** گرفتن یک مدل از لیست مدلها با نوع رویداد آن */
	public static Model getExtensionsModel(eventType modeltype) {

		// Only hidden models are searched. The first hidden top-level model of the requested type
		// is returned, or null if there is none.
		for (Model model : MainActivity.listModel) {
			if (!model.Hidde) {
				continue;
			}

			if (model.eType == modeltype) {
				return model;
			}
		}
		return null;
	}


	/** گرفتن فریم تصویری برای مدل مورد نظر */
	public static Drawable getDrawable(Context context, Model v, String path, boolean isHeader) {

		if (draws.contains(v.BackGroundImage)) {
			return draws.get(v.BackGroundImage);
		}

		// A named background image takes priority over the built-in icons below. It is read from
		// path plus the name joined directly, so path must end with a separator.
		if (v.BackGroundImage.length() > 0) {

			try {
				Drawable d = new BitmapDrawable(
						context.getResources(),
						getBitmapFromAsset(context, path + v.BackGroundImage));
				// The loaded drawable is kept in the static draws table under its image name, so
				// it is reused across calls and activities.
				draws.put(v.BackGroundImage, d);
				return d;
			} catch (IOException e) {
				return null;
			}
		}

		// بررسی خروج

		if (v.eType == eventType.exit) {

			// Without a custom image, a built-in drawable is chosen by event type; bookmarks get a
			// different icon in headers than in menus.
			return context.getResources().
					getDrawable(R.drawable.menu_exit);
		}

		// بررسی تنظیمات

		if (v.eType == eventType.openSetting) {

			return context.getResources().getDrawable(R.drawable.menu_font);
		}

		// بررسی جستجو

		if (v.eType == eventType.openSearch) {

			return context.getResources().getDrawable(R.drawable.menu_search);
		}

		// و پایگذاری ها

		if (v.eType == eventType.openBookmark &&
				!isHeader) {

			return context.getResources().
					getDrawable(R.drawable.menu_bookmark);
		}

		if (v.eType == eventType.openBookmark &&
				isHeader) {

			return context.getResources().getDrawable(R.drawable.bookmark);
		}

		if (v.eType == eventType.openMenu) {
			return context.getResources().getDrawable(R.drawable.menu_transparent);
		}

		if (v.eType == eventType.none) {

			// Items with no action get no icon in menu icon folders and get the launcher icon
			// everywhere else.
			if (path.contains("menu/icons")) {
				return null;
			}

			return context.getResources().
					getDrawable(R.drawable.ic_launcher);
		}

		// Every other type falls through to the same cached asset load used above.
		try {

			if (draws.contains(v.BackGroundImage)) {
				return draws.get(v.BackGroundImage);
			}

			Drawable d = new BitmapDrawable(
					context.getResources(),
					getBitmapFromAsset(context, path + v.BackGroundImage));
			draws.put(v.BackGroundImage, d);
			return d;

		} catch (IOException e) {

			e.printStackTrace();
			return null;

		}

	}


	public static int getMaxLengthRSS() {

		// Parses the fixed text "200", giving 200.
		return Integer.parseInt(maxLenRSS);
	}


	public static Object getLayout(Context context, int layout, ViewGroup parent) {

		// attachToRoot false lets the parent supply layout params without adding the view to it;
		// the context must be an Activity for the inflater cast.
		return ((Activity) context).getLayoutInflater().inflate(layout, parent, false);
	}


	public static boolean allowShowSplash(Context context) {

		// Unless OneShowSplash is "True" in any letter case, the start path is always allowed.
		if (!C.OneShowSplash.equalsIgnoreCase("True")) {
			return true;
		}

		SharedPreferences shared = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

		// The flag key includes the version code, e.g. "onesplash_12", so the start path runs once
		// per installed version and runs again after an update.
		boolean onesplash = shared.getBoolean("onesplash_" + GetVersionCode(context), false);
		if (onesplash) {
			return false;
		}
		SharedPreferences.Editor edit = shared.edit();
		edit.putBoolean("onesplash_" + GetVersionCode(context), true);
		edit.commit();
		return true;
	}


	public static String getIntentString(Context context, String key) {

		// Returns "" when there are no extras, but Bundle.getString gives null for a missing key,
		// so callers can receive either.
		String res = "";
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null) {
					res = e.getString(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static String getIntentString(Context context, String key, String def) {

		String res = def;
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null) {
					// getString with a default also returns def when the key is stored with a null
					// value.
					res = e.getString(key, def);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static String[] getIntentStringArray(Context context, String key) {

		// An empty array, not null, when the key is absent or the context is not an Activity.
		String[] res = new String[0];
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null && e.containsKey(key)) {
					res = e.getStringArray(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static int getIntentInt(Context context, String key) {

		// -1 signals a missing key or a non-Activity context; use the overload with a default when
		// -1 is a valid value.
		int res = -1;
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null && e.containsKey(key)) {
					res = e.getInt(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static int getIntentInt(Context context, String key, int def) {

		int res = def;
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null && e.containsKey(key)) {
					res = e.getInt(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static int getIntentAndDataInt(Context context, String key, int def) {

		int res = getIntentInt(context, key, def);
		try {
			Intent intent = ((Activity) context).getIntent();
			if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
				String query = intent.getDataString();
				if (query != null && query.length() >= 5) {
					Uri uri = Uri.parse(query);
					String param = uri.getQueryParameter(key);
					if (param != null && !param.equals("")) {
						res = Integer.parseInt(param);
					}
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static Boolean getIntentAndDataBoolean(Context context, String key, boolean def) {

		// Same layering as the int version; any parameter text other than "true", in any case,
		// reads as false.
		boolean res = getIntentBoolean(context, key, def);
		try {
			Intent intent = ((Activity) context).getIntent();
			if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
				String query = intent.getDataString();
				if (query != null && query.length() >= 5) {
					Uri uri = Uri.parse(query);
					String param = uri.getQueryParameter(key);
					if (param != null && !param.equals("")) {
						res = Boolean.parseBoolean(param);
					}
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static String getIntentAndDataString(Context context, String key, String def) {

		// Same layering, with the raw parameter text taken as it is.
		String res = getIntentString(context, key, def);
		try {
			Intent intent = ((Activity) context).getIntent();
			if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
				String query = intent.getDataString();
				if (query != null && query.length() >= 5) {
					Uri uri = Uri.parse(query);
					String param = uri.getQueryParameter(key);
					if (param != null && !param.equals("")) {
						res = param;
					}
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static Object getIntentObject(Context context, String key) {

		// Returns null when absent. The value comes back untyped, so callers cast it themselves.
		Object res = null;
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null && e.containsKey(key)) {
					res = e.get(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}


	public static boolean getIntentBoolean(Context context, String key, boolean def) {

		// def applies when the key is absent or the context is not an Activity; a present key
		// holding another type reads as false.
		boolean res = def;
		try {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				Bundle e = intent.getExtras();
				if (e != null && e.containsKey(key)) {
					res = e.getBoolean(key);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}
}
