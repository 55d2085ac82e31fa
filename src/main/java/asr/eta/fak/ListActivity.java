package asr.eta.fak;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.SDTCOStyle.Layers.Model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of rows (ML.e.ListRow) opened from a showList item; several can be open at once, one per
 * level.
 */
public class ListActivity extends SDTCOActivity {

    public static Model ML;

    static Collection<Context> context = new ArrayList<Context>();

    Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SetLayout(R.layout.activity_list);
        model = ML;
        context.add(this);
        super.onCreate(savedInstanceState, false);
        setTitleSDTCO(model.Text);

        RecyclerView listView = (RecyclerView) findViewById(R.id.recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Config.SetListScrollMode(listView);
        listView.setAdapter(new RecyAdapterPost(this, Config.getUnHides(model.e.ListRow), ""));
    }

    @Override
    protected void onDestroy() {
        context.remove(this);
        super.onDestroy();
    }
}
