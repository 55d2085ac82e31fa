package asr.eta.fak;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.SDTCOStyle.Layers.Model;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class Extensions {
    public static enum AdsType{
        adad,
        magnet,
        tapsll,
        none
    }

    private static String AllowPushe            = "True";
    private static String Verification          = "email_verification";
    private static String ZoomingWebView        = "True";

    private static String ShowHeaderSiteNema	= "False";
    private static String WaitingText			= "\u0644\u0637\u0641\u0627\u064b \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f...";
    private static String URL_SITENEMA			= "http://app-site.example/";

    private static String OneCellsRow             = "False";
    public  static String Slimi_LEFT_1            = "1.png";
    public  static String Slimi_RIGHT_1           = "2.png";
    public  static String Slimi_LEFT_2            = "3.png";
    public  static String Slimi_RIGHT_2           = "4.png";

    private static String Music                   = "";
    private static String MusicRepeat             = "True";

    public  static String ConfirmExitText         = "\u0622\u06cc\u0627 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0645\u06cc\u0634\u0648\u06cc\u062f\u061f";
    public  static String ConfirmExitKeyOK        = "\u062e\u06cc\u0631";
    public  static String ConfirmExitKeyCancel    = "\u062e\u0631\u0648\u062c";

    private static String ConfitmExitEvent        = "";

    private static String ParagraphImageWidth     = "full";

    public  static String RSA                     = "";
    private static String ListPayModel            = "";
    public  static String PayMessage              = "\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0642\u0628\u0644\u0627" +
            " \u067e\u0631\u062f\u0627\u062e\u062a \u0635\u0648\u0631\u062a \u06af\u0631\u0641\u062a\u0647 \u0627\u0633\u062a \u0647\u0632\u06cc\u0646\u0647 \u0627\u06cc \u0646\u062e\u0648\u0627\u0647\u062f \u062f\u0627\u0634\u062a";

    private static Hashtable<String,List<Model>> ListClose = new Hashtable<String,List<Model>>();

    private static String AdToken                       = "";
    private static String UsingAds                      = "----"; //adad,tapsell,magnet
    private static String AdsTestMode                   = "false";
    private static String AdZoneID_1                    = "";
    private static String AdZoneID_2                    = "";
    private static String TapsellCacheType              = "{TAPSELL-CACHE}";
    private static String ListTapsellView               = "";

    // 2 = streamed, 1 = cached
    public static int getTapsellCacheType()
    {
        if(TapsellCacheType.toUpperCase().contains("STREAMED"))
            return 2;
        else
            return 1;
    }




    public static  String getAdZoneID_1(){
        try {
            return new String(AdZoneID_1.trim());
        }
        catch (Exception ex){
            return "";
        }
    }

    public static void checkModelTapsell(Context context,Model m)
    {
        if(UsingAdad() != Extensions.AdsType.tapsll)
            return;

        if(AdZoneID_2.trim().length()==0)
            return;

        String[] allows = ListTapsellView.split("\u2193");

        boolean res = Arrays.asList(allows).contains(Config.GetPath(m));

        if(res)
        {
            startAdTapsell(context,AdZoneID_2);
        }

    }



    public static boolean getAllowPushe(){
        try {
            return Boolean.parseBoolean(AllowPushe);
        }
        catch (Exception ex){
            return false;
        }
    }
    public static String getVerification(){
            return new String(Verification);
    }


    public static Pair<Boolean,String> CheckOpen(Context context, Model M){
        if(M.Payed != null){
            if(!M.Payed.first){
                if(ConfigExtensions.checkPayed(context,M.Payed.second))
                    M.Payed = new Pair<>(true,M.Payed.second);
            }

            return M.Payed;
        }

        if(ListClose.size()==0){
            ListClose = PayModel();

            if(ListClose.size()==0){

                M.Payed = new Pair<>(true,"");
                return M.Payed;
            }
        }

        if(ListClose.size()==0)
        {
            M.Payed = new Pair<>(true,"");
            return M.Payed;
        }


        Hashtable<String, List<Model>> temp = (Hashtable<String, List<Model>>)ListClose.clone();
        for(String payName : ListClose.keySet())
        {
            if(ConfigExtensions.checkPayed(context,payName)){
                if(temp.containsKey(payName))
                    temp.remove(payName);
            }
        }
        ListClose = temp;



        for(String payName : ListClose.keySet())
        {
            List<Model> listModel = ListClose.get(payName);
            for(Model m_url : listModel){
                Model m = Config.GetModel(MainActivity.listModel,m_url.e.URL.split("_"),0);

                if(M.equals(m)){
                    M.Payed = new Pair<>(false,payName);
                    return M.Payed;
                }

                if(M!=null && M.Parent!=null)
                {
                    Pair<Boolean,String> parentCheck = CheckOpen(context,M.Parent);
                    if(!parentCheck.first){
                        M.Payed = new Pair<>(false,parentCheck.second);
                        return M.Payed;
                    }
                }
            }

        }



        M.Payed = new Pair<>(true,"");
        return M.Payed;
    }

    private static Hashtable<String,List<Model>> PayModel(){

        Hashtable<String,List<Model>> map = new Hashtable<String,List<Model>>();
        String payList = "";
        try {
             payList = new String(ListPayModel.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            payList = ListPayModel;
        }

        if(payList.length()==0)
            return map;

        String[] arr = payList.split("\u2193");

        for(String payName : arr) {
            if(payName.length()==0)
                continue;

            Model M = Config.GetModel(MainActivity.listModel,payName.split("_"),0);
            if(M!=null) {
                String title = M.Text.split(";")[0];
                if(map.containsKey(title))
                    map.get(title).addAll(M.e.ListRow);
                else
                    map.put(title,new ArrayList<Model>(M.e.ListRow));
            }
        }

        return map;
    }


    private static Model ConfitmExitEvent(){
        if(ConfitmExitEvent.length()==0)
            return null;

        Model M = Config.GetModel(MainActivity.listModel,ConfitmExitEvent.split("_"),0);

        if(M==null)
            return null;

        return M;
    }
    public static void ConfirmExit(MainActivity mainActivity, Context context, View.OnClickListener OnClose){
        if(ConfirmExitText.length()==0)
        {
            OnClose.onClick(null);
            return;
        }

        List<Pair<String,View.OnClickListener>> Btns = new ArrayList<Pair<String,View.OnClickListener>>();

        Model M = ConfitmExitEvent();
        if(M!=null)
            Btns.add(new Pair<String, View.OnClickListener>(ConfirmExitKeyOK,Config.GetOnclick(context, M,false)));

        Btns.add(new Pair<String, View.OnClickListener>(ConfirmExitKeyCancel, OnClose));


        Config.showQuest("",ConfirmExitText,context,Btns);
    }

    public static String Music(){
        if(Music.length()==0)
            return "";

        Model M = Config.GetModel(MainActivity.listModel, Music.split("_"),0);
        if(M==null)
            return "";

        return M.e.URL;
    }

    public static boolean MusicRepeat(){
        return Boolean.parseBoolean(MusicRepeat);
    }

    public static boolean OneCellsRow(){
        return Boolean.parseBoolean(OneCellsRow);
    }

    private static Hashtable<String,Object> Bitmaps = new Hashtable<String, Object>();
    public static Bitmap GetSlimi(Context context, String SLIMI){
        if(Bitmaps.containsKey(SLIMI))
            return (Bitmap)Bitmaps.get(SLIMI);
        try {
            Bitmap  bit = Config.getBitmapFromAsset(context, "slimi/" + SLIMI );
            if(bit!=null){
                Bitmaps.put(SLIMI,bit);
            }

            return bit;
        }
        catch (IOException ex){
            return null;
        }
    }



    public static int getImageParagWith(){
        String size = new String(ParagraphImageWidth);
        if(size.toLowerCase().contains("auto"))
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        else
            return ViewGroup.LayoutParams.MATCH_PARENT;
    }



    public static AdsType UsingAdad(){
        if(UsingAds.toLowerCase().contains("adad"))
            return AdsType.adad;
        else if(UsingAds.toLowerCase().contains("magnet"))
            return AdsType.magnet;
        else if(UsingAds.toLowerCase().contains("tapsell"))
            return AdsType.tapsll;
        else
            return AdsType.none;
    }
    public static  String getURLSiteNema(){
            return new String(URL_SITENEMA.trim());
    }
    public static CharSequence getWaitingText(){
        return new String(WaitingText);
    }
    public static boolean Zoom(){
        try{
            return Boolean.parseBoolean(ZoomingWebView);
        }
        catch (Exception ex)
        {
            return false;
        }
    }
    public static boolean ShowHeader(){
        try {
            return Boolean.parseBoolean(ShowHeaderSiteNema);
        }
        catch (Exception ex){
            return false;
        }
    }
    public static  String getAdToken(){
        return new String(AdToken.trim());
    }
    public static boolean AdsIsTestMode(){
        try{
            return Boolean.parseBoolean(AdsTestMode);
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static void startAdTapsell(final Context context,String zoneId){
        final String zone = zoneId.trim();
        TapsellAdRequestOptions opt = new TapsellAdRequestOptions();
        opt.setCacheType(Extensions.getTapsellCacheType());
        Tapsell.requestAd(context, zone, opt, new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(TapsellAd ad) {
                ad.show(context, new TapsellShowOptions(), new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd ad) {
                    }
                    @Override
                    public void onClosed(TapsellAd ad) {
                    }
                });
            }
            @Override
            public void onError(String error) {
            }
            @Override
            public void onNoAdAvailable() {
            }
            @Override
            public void onNoNetwork() {
            }
            @Override
            public void onExpiring(TapsellAd ad) {
            }
        });
    }
}
