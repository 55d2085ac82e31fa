package asr.eta.fak;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.SDTCOM.RSS.RSSItem;

import java.util.ArrayList;

/**
 * The items of a feed in the given row layout: title, date and text; a tap opens the item's link.
 */
public class RssAdapter extends ArrayAdapter<RSSItem> {
    private final int resource;

    public RssAdapter(Context context, int resource, ArrayList<RSSItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        final RSSItem item = getItem(position);
        ((TextView) row.findViewById(R.id.rss_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.rss_date)).setText(item.pubDate);
        ((TextView) row.findViewById(R.id.rss_description)).setText(Html.fromHtml(item.description));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.link.length() > 0)
                    Config.OpenURL(getContext(), item.link);
            }
        });
        return row;
    }
}
