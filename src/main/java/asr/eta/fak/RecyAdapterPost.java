/*
 * Binds a list of models to a RecyclerView as three kinds of items: text rows, rows of up to four
 * icon cells, and hidden items. getItemViewType picks the kind for each model, onCreateViewHolder
 * inflates a matching layout and holder, and onBindViewHolder fills it, colours its background and
 * attaches click handlers from Config. A non-empty search word from the constructor is highlighted
 * in row and cell texts by StartHilighter once the text is set. The adapter keeps its own list,
 * changed through addAll and remove.
 */
package asr.eta.fak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;
import com.SDTCOStyle.imageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecyAdapterPost extends RecyclerView.Adapter {

	/**
	 * onCreateViewHolder treats every type under 100 as a row layout number and every other type
	 * except 200 as a cell row, so row types must stay below 100.
	 */
	private static final int ITEM_TYPE_HIDEN = 200;
	private static final int ITEM_TYPE_ROW1 = 0;
	private static final int ITEM_TYPE_ROW2 = 1;
	private static final int ITEM_TYPE_ROW3 = 2;
	private static final int ITEM_TYPE_ROW4 = 3;
	private static final int ITEM_TYPE_ROW5 = 4;
	private static final int ITEM_TYPE_ROW6 = 5;
	private static final int ITEM_TYPE_CELL_ONE = 100;
	private static final int ITEM_TYPE_CELL = 101;
	/**
	 * Search word to highlight; an empty string turns highlighting off.
	 */
	String Hilight;
	private static final int ITEM_TYPE_CELL_ONE_EN = 102;
	private Context context;
	private List<Model> mValues;
	private final TypedValue mTypedValue = new TypedValue();

	public RecyAdapterPost(Context context, List<Model> items, String word) {
		context.getTheme().resolveAttribute(R.attr.selectableItemBackground,
				mTypedValue, true);
		this.context = context;
		Hilight = word;
		// A new list, so addAll and remove leave the caller's list unchanged.
		mValues = new ArrayList();
		mValues.addAll(items);
		// One animation instance shared by the click of every cell icon.
		animAlpha = AnimationUtils.loadAnimation(context,
				Config.getCellAnimatonBtn(context));
	}

	public Model getValueAt(int position) {
		return mValues.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder listRowHolder = null;

		View view = null;
		// A hidden item gets an empty view, which takes no room in the list.
		if (viewType == ITEM_TYPE_HIDEN)
			return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
		// The type is the layout suffix, e.g. type 2 resolves the layout named "row2".
		if (viewType < ITEM_TYPE_CELL_ONE) { // ROWS
		    int resource = 0;
			resource = Config.getResourceIdByName(context,
						"layout", "row" + viewType);
			view = LayoutInflater.from(parent.getContext()).inflate(resource,
					parent, false);
			listRowHolder = new HHolderRow(view);
		} else {
			int resource = R.layout.cell_row;
			// Type 101, and any other cell type not matched below, keeps cell_row.
			if (viewType == ITEM_TYPE_CELL_ONE)// ONE Cell
				resource = R.layout.cell_row_one;
			else if (viewType == ITEM_TYPE_CELL_ONE_EN)
				resource = R.layout.cell_row_one_en;

			view = LayoutInflater.from(parent.getContext()).inflate(resource,
					parent, false);
			listRowHolder = new HHolderCell(view);
		}
		return listRowHolder;
	}
	/**
	 * Runs only for a non-empty word. The thread does nothing but post to the view, so the
	 * replacement runs on the UI thread after the current bind and reads the text set just before
	 * the call.
	 */
	void StartHilighter(final TextView Text) {
		if (Hilight.length() > 0) {
			Thread threde = new Thread(new Runnable() {
				@Override
				public void run() {
					Text.post(new Runnable() {
						@Override
						public void run() {
							// The text is escaped first, so markup characters in it show as they are.
							String Res = Html.escapeHtml(Text.getText().toString());
							// Each occurrence of the escaped word is wrapped in a bold font tag
							// whose colour is six hex digits: for 0xFFFF0000, toHexString gives
							// "ffff0000" and substring(2) drops the alpha, leaving "ff0000".
							// Newlines become br tags, since fromHtml would otherwise fold them
							// into spaces.
							if (Hilight.length() > 0)
								Res = Res
										.replace(Html.escapeHtml(Hilight),
												"<font color='#"
														+ Integer
														.toHexString(
																OldNew.getColor(
																		context,
																		R.color.searched_color))
														.substring(2)
														+ "'><b>" + Html.escapeHtml(Hilight)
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

	Animation animAlpha ;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder appH, int position) {
		int type = getItemViewType(position);

		// Hidden items have an empty view and nothing to bind.
		if (type == ITEM_TYPE_HIDEN)
			return;
		Model v = getValueAt(position);
		if (type < ITEM_TYPE_CELL_ONE) {
			HHolderRow holder = (HHolderRow) appH;
			// The text must be set before StartHilighter, which reads it back later.
			holder.label.setText(v.Text);
			StartHilighter(holder.label);
			GradientDrawable sd = (GradientDrawable) OldNew.getDrawable(
					context, R.drawable.row_background_tow);
			// An exact class match: only MainActivity itself, not a subclass, gets the _1 side
			// images; any other context gets the _2 ones.
			if(context.getClass()==MainActivity.class){
				Bitmap bit1 = Extensions.GetSlimi(context, Extensions.Slimi_LEFT_1);
				// A missing bitmap hides that side image.
				if (bit1 != null) 
					holder.slimi_left.setImageBitmap(bit1);
				else
					holder.slimi_left.setVisibility(View.GONE);
				bit1 = Extensions.GetSlimi(context, Extensions.Slimi_RIGHT_1);
				if (bit1 != null)
					holder.slimi_right.setImageBitmap(bit1);
				else
					holder.slimi_right.setVisibility(View.GONE);
			}else{
				Bitmap bit1 = Extensions.GetSlimi(context, Extensions.Slimi_LEFT_2);
				if (bit1 != null) 
					holder.slimi_left.setImageBitmap(bit1);
				else
					holder.slimi_left.setVisibility(View.GONE);
				bit1 = Extensions.GetSlimi(context, Extensions.Slimi_RIGHT_2);
				if (bit1 != null)
					holder.slimi_right.setImageBitmap(bit1);
				else
					holder.slimi_right.setVisibility(View.GONE);
			}
			// Only a value longer than six characters that contains '#' is parsed, e.g. "#FF8800";
			// "#FFF" or an image name gives a transparent background.
			if ((v.BackGroundImage.length()) > 6 && (v.BackGroundImage.contains("#")))
				sd.setColor(Color.parseColor(v.BackGroundImage));
			else
				sd.setColor(Color.TRANSPARENT);
			OldNew.SetBackground(holder.label, sd);
			holder.mView.setOnClickListener(Config.GetOnclick(context, v, false));
		} else {
			HHolderCell holder = (HHolderCell) appH;
			// The weight sum equals the cell count, e.g. three cells give a sum of 3.
			holder.mView.setWeightSum(v.e.ListCell.size());
			// Visits the four slot ids cell1 to cell4 in order.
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
				LinearLayout cell = (LinearLayout) holder.mView
						.findViewById(resId);
				// With two cells, slots 3 and 4 are hidden. A single cell in one-cell mode stops
				// the loop at slot 2 instead, leaving the rest of that layout untouched.
				if (i >= v.e.ListCell.size()) {
					if (v.e.ListCell.size() == 1 && Extensions.OneCellsRow())
						break;
					cell.setVisibility(View.GONE);
				} else {
					// Set visible again because a recycled holder may have hidden this slot for a
					// shorter row.
					cell.setVisibility(View.VISIBLE);
					TextView txtCell = (TextView) cell
							.findViewById(R.id.cell_txt);
					txtCell.setText(v.e.ListCell.get(i).Text);
					StartHilighter(txtCell);
					imageButton ImageCell = (imageButton) cell
							.findViewById(R.id.cell_img);

					try {
						// Icons are read from the icons asset folder; a null bitmap or a read
						// error shows the launcher icon.
						Bitmap bitmap = Config.getBitmapFromAsset(context,
								("icons/" + v.e.ListCell.get(i).BackGroundImage));
						if (bitmap != null)
							ImageCell.setImageBitmap(bitmap);
						else
							ImageCell
									.setImageResource(R.drawable.ic_launcher);
					} catch (IOException e) {
						ImageCell.setImageResource(R.drawable.ic_launcher);
						e.printStackTrace();
					}
					View.OnClickListener click = Config.GetOnclick(
							context, v.e.ListCell.get(i), false);
					// Icon and text share one listener; the icon also plays the shared animation.
					ImageCell.setAnimationClick(animAlpha, click);
					txtCell.setOnClickListener(click);
				}
			}
			GradientDrawable sd = (GradientDrawable) OldNew.getDrawable(
					context, R.drawable.row_background_tow);
			// Same colour rule as for text rows, applied to the whole cell row.
			if ((v.BackGroundImage.length()) > 6 && (v.BackGroundImage.contains("#")))
				sd.setColor(Color.parseColor(v.BackGroundImage));
			else
				sd.setColor(Color.TRANSPARENT);
			OldNew.SetBackground(holder.mView, sd);
		}
	}

	@Override
	public int getItemViewType(int position) {
		Model v = mValues.get(position);
		// Hidden takes priority over every other kind.
		if (v.Hidde)
			return ITEM_TYPE_HIDEN;
		// One-cell mode applies only when the row has exactly one cell and
		// Extensions.OneCellsRow() is true; Config.DirRTL() then picks the RTL or LTR single-cell
		// type.
		if (v.eType == Model.eventType.cell)
			if (v.e.ListCell.size() == 1 && Extensions.OneCellsRow())
				return (Config.DirRTL()) ? ITEM_TYPE_CELL_ONE
						: ITEM_TYPE_CELL_ONE_EN;
			else
				return ITEM_TYPE_CELL;
		// Any other model uses its own number as the type, which onCreateViewHolder turns into a
		// row layout name.
		return v.V;
	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}

	class HHolderRow extends RecyclerView.ViewHolder {
		TextView label;
		ImageView slimi_left;
		ImageView slimi_right;
		public View mView;

		public HHolderRow(View view) {
			super(view);
			label = (TextView) view.findViewById(R.id.row_txt);
			mView = view;
			slimi_left=(ImageView)view.findViewById(R.id.slimi_left);
			slimi_right=(ImageView)view.findViewById(R.id.slimi_right);
		}

		@Override
		public String toString() {
			return label.getText().toString();
		}
	}

	class HHolderCell extends RecyclerView.ViewHolder {
		public LinearLayout mView;

		public HHolderCell(View view) {
			super(view);
			mView = (LinearLayout) view;
		}

		@Override
		public String toString() {
			return "Slider";
		}
	}

	public void addAll(Collection<? extends Model> values) {
		mValues.addAll(values);
		notifyDataSetChanged();
	}

	public void remove(int index) {
		// Indexes at or past the end are ignored.
		if (index < mValues.size()) {
			mValues.remove(index);
			// Notifies only the removed position, so the list can animate that one item.
			notifyItemRemoved(index);
		}
	}
}
