package asr.eta.fak;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import java.util.ArrayList;
import java.util.List;

public class BookmarksAdapter extends ArrayAdapter<String> {
    private List<Model_Bookmark> values = new ArrayList<Model_Bookmark>();

    private class Model_Bookmark{
        public String[] Path;
        public View V = null;

        public Model_Bookmark(View _view, String[] _Path)
        {
            Path = _Path;
            V = _view;
        }

        public String join()
        {
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<Path.length;i++)
            {
                if(i!=0)
                    sb.append('_');

                sb.append(Path[i]);

            }

            return sb.toString();
        }
    }

    private Context context;
    private LayoutInflater inflater;

    public BookmarksAdapter(Context context,String[] objects  ) {
        super(context, (Config.DirRTL() ? R.layout.row_bookmarks : R.layout.row_bookmarks_ltr) , objects);
        this.context = context;

        for(String row : objects)
        {
            String[] arr = row.split("_");
            values.add(new Model_Bookmark(null,arr));
        }




        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        Model_Bookmark bookmark =  values.get(position);
        Model M = Config.GetModel(MainActivity.listModel,bookmark.Path, 0);


        if(M==null)
        {
            Config.deleteBookmark(context,bookmark.join());
            ((BookmarksActivity)context).Refresh();
            return new View(context);
        }



        if(M==null)
        {
            M = new Model(bookmark.Path.length + "",false,"", Model.eventType.none,null);
        }


        View row = bookmark.V;
        if (row == null) {
            row = inflater.inflate((Config.DirRTL() ? R.layout.row_bookmarks : R.layout.row_bookmarks_ltr), null);
            TextView text = (TextView) row.findViewById(R.id.RowBookmarks_id);
            ImageButton delBtn = (ImageButton)row.findViewById(R.id.RowBookmarks_deleteBtn);

            text.setText(M.Text);

            final Model model = M;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageActivity.M = model;
                    Intent intent = new Intent(Config.GetActivityName("PageActivity"));
                    context.startActivity(intent);
                }
            });

            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Config.deleteBookmark(context,model);
                    ((BookmarksActivity)context).Refresh();

                }
            });

            bookmark.V = row;
        }



        return row;
    }
}
