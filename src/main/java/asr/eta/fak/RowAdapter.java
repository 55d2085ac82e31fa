/*
 * Fills a ListView with three kinds of items: text rows, rows of up to four icon cells, and hidden
 * items. getView builds each position once, stores it in viewCache under its position and returns
 * the stored view on later calls without rebinding; the recycled view passed in is never used. A
 * non-empty search word from the constructor is highlighted by StartHilighter after each text is
 * set.
 */
package asr.eta.fak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.imageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class RowAdapter extends ArrayAdapter<Model> {
	Context context;
	LayoutInflater inflater;
	/**
	 * The same list object that is passed to the base adapter.
	 */
	List<Model> values = new ArrayList<Model>();
	/**
	 * Maps a position to its built view; entries are never removed here, so a position keeps its
	 * first view.
	 */
	Hashtable<Integer, View> viewCache = new Hashtable<Integer, View>();
	String Hilight; 

	public RowAdapter(Context _context, List<Model> objects, String word) {
		super(_context, R.layout.row0, objects);
		values = objects;
		Hilight = word;
		this.context = _context;
		inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animAlpha = AnimationUtils.loadAnimation(context,
				Config.getCellAnimatonBtn(_context));
	}

	Animation animAlpha;

	@Override
	public View getView(int position, View convert, final ViewGroup parent) {
		View rowView = null;
		final Model v = values.get(position);
		// A cached position is returned as built, even if its model has changed since.
		if (viewCache.containsKey(position)) {
			rowView = viewCache.get(position);
		} else {
			// An empty GONE view is cached too, so hidden positions are not rebuilt.
			if (v.Hidde) {
				rowView = new View(context);
				rowView.setVisibility(View.GONE);
				viewCache.put(position, rowView);
				return rowView;
			}
			if (v.eType == Model.eventType.cell) {

			    // One-cell mode needs exactly one cell and Extensions.OneCellsRow(); text
			    // direction then picks the RTL or LTR single-cell layout.
			    if (v.e.ListCell.size() == 1 && Extensions.OneCellsRow())
				{
					int res = (Config.DirRTL()) ? R.layout.cell_row_one
							: R.layout.cell_row_one_en;
					rowView = inflater.inflate(res, parent, false);
				}
				else
					rowView = inflater.inflate(R.layout.cell_row, parent,
						false);

				((LinearLayout) rowView).setWeightSum(v.e.ListCell.size());
				// Slots past the cell count are hidden, e.g. two cells hide cell3 and cell4. One
				// cell in one-cell mode stops the loop at the second slot instead. No slot is made
				// visible, since each view here is freshly inflated.
				for (int i = 0; i < 4; ++i) {
					int resId = 0;
					switch (i) {
					case 0:
						resId = R.id.cell1;
						break;
					case 1:
						resId = R.id.cell2;
						break;
					case 2:
						resId = R.id.cell3;
						break;
					case 3:
						resId = R.id.cell4;
						break;
					}
					LinearLayout cell = (LinearLayout) rowView
							.findViewById(resId);
					if (i >= v.e.ListCell.size())
					{
						if (v.e.ListCell.size() == 1 && Extensions.OneCellsRow())
							break;
						cell.setVisibility(View.GONE);
					}
					else {
						TextView txtCell = (TextView) cell
								.findViewById(R.id.cell_txt);
						txtCell.setText(v.e.ListCell.get(i).Text);
						StartHilighter(txtCell);
						imageButton ImageCell = (imageButton) cell
								.findViewById(R.id.cell_img);
						// Icons come from the icons asset folder; a null bitmap or a read error
						// falls back to the launcher icon.
						try {
							Bitmap bitmap = Config
									.getBitmapFromAsset(context,
											"icons/" + v.e.ListCell.get(i).BackGroundImage);
							if (bitmap != null)
								ImageCell.setImageBitmap(bitmap);
							else
								ImageCell
										.setImageResource(R.drawable.ic_launcher);
						} catch (IOException e) {
							ImageCell
									.setImageResource(R.drawable.ic_launcher);
							e.printStackTrace();
						}
						View.OnClickListener click = Config.GetOnclick(context,
								v.e.ListCell.get(i), false);
						ImageCell.setAnimationClick(animAlpha, click);
						txtCell.setOnClickListener(click);
					}
				}
				GradientDrawable sd = (GradientDrawable) OldNew.getDrawable(
						context, R.drawable.row_background_tow);
				// Only a value longer than six characters that contains '#' is used as a colour,
				// e.g. "#336699"; anything else gives a transparent background.
				if ((v.BackGroundImage.length()) > 6 && (v.BackGroundImage.contains("#")))
					sd.setColor(Color.parseColor(v.BackGroundImage));
				else
					sd.setColor(Color.TRANSPARENT);
				OldNew.SetBackground(rowView, sd);
			} else {
				int res = 0;
				// Zero or a negative number uses row0; e.g. 3 resolves the layout named "row3".
				if (v.V <= 0)
					res = R.layout.row0;
				else
					res = Config.getResourceIdByName(context, "layout", "row" + v.V);
				rowView = inflater.inflate(res, parent, false);
				TextView t = ((TextView) rowView.findViewById(R.id.row_txt));
				// Set before StartHilighter, which reads the text back on the UI thread.
				t.setText(v.Text);
				StartHilighter(t);
				GradientDrawable sd = (GradientDrawable) OldNew.getDrawable(
						context, R.drawable.row_background_tow);
				ImageView slimi_left=(ImageView)rowView.findViewById(R.id.slimi_left);
				ImageView slimi_right=(ImageView)rowView.findViewById(R.id.slimi_right);
				// Only MainActivity itself, not a subclass, uses the _1 side images; a missing
				// bitmap hides that side.
				if(context.getClass()==MainActivity.class){
					Bitmap bit1 = Extensions.GetSlimi(context, Extensions.Slimi_LEFT_1);
					if (bit1 != null)
						slimi_left.setImageBitmap(bit1);
					else
						slimi_left.setVisibility(View.GONE);
					bit1 = Extensions.GetSlimi(context, Extensions.Slimi_RIGHT_1);
					if (bit1 != null)
						slimi_right.setImageBitmap(bit1);
					else
						slimi_right.setVisibility(View.GONE);
				}else{
					Bitmap bit1 = Extensions.GetSlimi(context, Extensions.Slimi_LEFT_2);
					if (bit1 != null)
						slimi_left.setImageBitmap(bit1);
					else
						slimi_left.setVisibility(View.GONE);
					bit1 = Extensions.GetSlimi(context, Extensions.Slimi_RIGHT_2);
					if (bit1 != null)
						slimi_right.setImageBitmap(bit1);
					else
						slimi_right.setVisibility(View.GONE);
				}
				if ((v.BackGroundImage.length()) > 6 && (v.BackGroundImage.contains("#")))
					sd.setColor(Color.parseColor(v.BackGroundImage));
				else
					sd.setColor(Color.TRANSPARENT);
				// The background goes on the text view, not on the whole row.
				OldNew.SetBackground(t, sd);
				rowView.setOnClickListener(Config.GetOnclick(context, v,
						false));
			}
			// Cached only after full binding, so later calls skip all of this work.
			viewCache.put(position, rowView);
		}
		return rowView;
	}
	/**
	 * The thread only posts to the view, so the replacement runs on the UI thread after getView
	 * returns. The font colour is the colour resource's hex with its first two alpha digits cut,
	 * e.g. "ffff0000" gives "ff0000"; newlines become br tags.
	 */
	void StartHilighter(final TextView Text) {
		if (Hilight.length() > 0) {
			Thread threde = new Thread(new Runnable() {
				@Override
				public void run() {
					Text.post(new Runnable() {
						@Override
						public void run() {
							String Res = Text.getText().toString();
							if (Hilight.length() > 0)
								Res = Res
										.replace(Hilight,
												"<font color='#"
														+ Integer
														.toHexString(
																OldNew.getColor(
																		context,
																		R.color.searched_color))
														.substring(2)
														+ "'><b>" + Hilight
														+ "</b></font>")
										.replace("\n", "<br/>");
							Text.setText(Html.fromHtml(Res));
						}
					});
				}
			});
			threde.start();
		}
	}
}
