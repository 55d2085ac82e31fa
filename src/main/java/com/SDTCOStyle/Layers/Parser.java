package com.SDTCOStyle.Layers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads a JSON asset, an array of rows, into Models. Missing keys keep the defaults ("", false, 0,
 * empty lists, none).
 */
public class Parser {
    private JSONArray rows = new JSONArray();

    public Parser(Context context, String assetPath) {
        try {
            rows = new JSONArray(readAsset(context, assetPath));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    static String readAsset(Context context, String path) throws IOException {
        return read(context.getAssets().open(path));
    }

    /**
     * Reads a stream's UTF-8 text and closes it.
     */
    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public int getCountRows() {
        return rows.length();
    }

    public Model getRow(int index, Model parent) throws JSONException {
        return toModel(rows.getJSONObject(index), parent);
    }

    private static Model toModel(JSONObject row, Model parent) throws JSONException {
        Model.eventType type;
        try {
            type = Model.eventType.valueOf(row.optString("eType", "none"));
        } catch (IllegalArgumentException e) {
            throw new JSONException("Unknown eType " + row.optString("eType"));
        }
        Model model = new Model(row.optString("Text"), row.optBoolean("Hidde"), row.optString("BackGroundImage"), type, parent);
        model.V = row.optInt("V");
        JSONObject e = row.optJSONObject("e");
        if (e != null) {
            model.e.URL = e.optString("URL");
            model.e.MediaType = e.optString("MediaType");
            model.e.ConfirmTitle = e.optString("ConfirmTitle");
            model.e.ConfirmText = e.optString("ConfirmText");
            JSONArray page = e.optJSONArray("Page");
            for (int i = 0; page != null && i < page.length(); i++)
                model.e.Page.add(toParag(page.getJSONObject(i)));
            addModels(e.optJSONArray("ListRow"), model.e.ListRow, model);
            addModels(e.optJSONArray("ListCell"), model.e.ListCell, model);
        }
        return model;
    }

    private static void addModels(JSONArray rows, List<Model> list, Model parent) throws JSONException {
        for (int i = 0; rows != null && i < rows.length(); i++)
            list.add(toModel(rows.getJSONObject(i), parent));
    }

    private static Parag toParag(JSONObject json) {
        Parag parag = new Parag();
        parag.Text = json.optString("Text");
        parag.Image = json.optString("Image");
        parag.StylePath = json.optString("StylePath");
        parag.CanShare = json.optBoolean("CanShare");
        return parag;
    }
}
