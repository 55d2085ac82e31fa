package com.SDTCOStyle.Layers;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the app's content (data.json, menu.json, title.json): its text, look and the action
 * it runs.
 */
public class Model {

    public enum eventType {
        none, cell, exit, Home, rss, openUrl, shareApp, openWeb, html, showConfirm, showForm, gallery,
        showList, MediaOnline, MediaOffline, openSearch, openBookmark, openSetting, openMenu, openPath, Update
    }

    /**
     * What the action works on; which fields count depends on the event type.
     */
    public static class Extra {
        public String URL = "";
        public String MediaType = "";
        public String ConfirmTitle = "";
        public String ConfirmText = "";
        public List<Parag> Page = new ArrayList<>();
        public List<Model> ListRow = new ArrayList<>();
        public List<Model> ListCell = new ArrayList<>();
    }

    public String Text;
    public boolean Hidde;
    public String BackGroundImage;
    /**
     * Row layout variant: "row" + V.
     */
    public int V;
    public eventType eType;
    public Model Parent;
    /**
     * Purchase state cache of Extensions: null until first checked.
     */
    public Pair<Boolean, String> Payed;
    public Extra e = new Extra();

    public Model(String Text, boolean Hidde, String BackGroundImage, eventType eType, Model Parent) {
        this.Text = Text;
        this.Hidde = Hidde;
        this.BackGroundImage = BackGroundImage;
        this.eType = eType;
        this.Parent = Parent;
    }
}
