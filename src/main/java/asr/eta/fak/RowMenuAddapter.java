/*
 * Builds the rows of a menu list. Each position gets a right-to-left or left-to-right row layout
 * chosen by Config.DirRTL(), an icon looked up under menu/icons/, its text, and a click handler
 * from Config.GetOnclick with true as the last argument. Views are cached by position, so each row
 * is inflated once and later calls return it unchanged.
 */
package asr.eta.fak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import java.util.Hashtable;
import java.util.List;

public class RowMenuAddapter extends ArrayAdapter<Model> {

	Context context;
	List<Model> values;
	Hashtable<Integer, View> viewCache = new Hashtable<Integer, View>();
	LayoutInflater inflater;

	public RowMenuAddapter(Context _context, int resource, List<Model> objects) {
		super(_context, resource, objects);
		values = objects;
		this.context = _context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The recycled view argument is ignored; only the cache decides reuse.
		if (viewCache.containsKey(position))
			view = viewCache.get(position);
		else {
			final Model v = values.get(position);

			view = inflater.inflate(
					(Config.DirRTL()) ? R.layout.menu_row
							: R.layout.menu_row_ltr, parent, false);
			TextView title = (TextView) view.findViewById(R.id.Rowmenu_titleTxt);
			ImageView img = (ImageView) view.findViewById(R.id.Rowmenu_imageImg);
			img.setImageDrawable(Config.getDrawable(
					context, v, "menu/icons/", false));
			title.setText(v.Text);
			view.setOnClickListener(Config.GetOnclick(context, v,
					true));
			
			viewCache.put(position, view);
		}
		return view;
	}

}
