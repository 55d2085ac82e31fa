package asr.eta.fak;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Parag;
import com.SDTCOStyle.Layers.StyleParag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The paragraphs of a page in the reader's settings (font, size, line spacing, colour), with the
 * searched text highlighted; with onlySearch, only the paragraphs that hold it.
 */
public class textRowAddapter extends ArrayAdapter<Parag> {
    private final String search;
    private final Typeface typeface;

    public textRowAddapter(Context context, List<Parag> page, String search, boolean onlySearch) {
        super(context, R.layout.row_page, filter(page, search, onlySearch));
        this.search = search == null ? "" : search;
        Typeface font = null;
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/" + Config.Font(context));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        typeface = font;
    }

    private static List<Parag> filter(List<Parag> page, String search, boolean onlySearch) {
        if (!onlySearch || search == null || search.length() == 0)
            return page;
        List<Parag> found = new ArrayList<>();
        for (Parag paragraph : page) {
            if (paragraph.Text.toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault())))
                found.add(paragraph);
        }
        // a page found by its title alone, or one of pictures, shows whole
        return found.isEmpty() ? page : found;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_page, parent, false);
        final Parag paragraph = getItem(position);

        TextView text = (TextView) row.findViewById(R.id.page_text);
        if (typeface != null)
            text.setTypeface(typeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Config.getFontSizeDefault(context, Config.Font(context)) + Config.getFontSize(context));
        text.setLineSpacing(Config.getLineSize(context), 1);
        text.setTextColor(Config.getFontColor(context));
        text.setVisibility(paragraph.Text.length() > 0 ? View.VISIBLE : View.GONE);
        if (search.length() > 0) {
            String color = Integer.toHexString(OldNew.getColor(context, R.color.searched_color)).substring(2);
            text.setText(Html.fromHtml(Html.escapeHtml(paragraph.Text)
                    .replace(Html.escapeHtml(search), "<font color='#" + color + "'><b>" + Html.escapeHtml(search) + "</b></font>")
                    .replace("\n", "<br/>")));
        } else {
            text.setText(paragraph.Text);
        }
        if (Config.isLinkifyText())
            Linkify.addLinks(text, Linkify.ALL);
        if (paragraph.StylePath.length() > 0)
            StyleParag.setStyleTextView(context, row, paragraph.StylePath);

        ImageView image = (ImageView) row.findViewById(R.id.page_img);
        image.setVisibility(View.GONE);
        if (paragraph.Image.length() > 0) {
            try {
                image.setImageBitmap(Config.getBitmapFromAsset(context, paragraph.Image));
                image.setLayoutParams(new LinearLayout.LayoutParams(Extensions.getImageParagWith(), ViewGroup.LayoutParams.WRAP_CONTENT));
                image.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ImageButton share = (ImageButton) row.findViewById(R.id.page_share);
        share.setVisibility(paragraph.CanShare && paragraph.Text.length() > 0 ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.Share(getContext(), paragraph.Text);
            }
        });
        return row;
    }
}
