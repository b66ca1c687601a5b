package jp.selmelor.base.data;

import java.util.Map;
import java.util.Set;

import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.io.LicenseUrl;

public abstract class PrefKeys {

    public static final String keyB;
    public static final String keyC;
    public static final String keyE;
    public static final String keyA;
    public static final String keyF;
    public static final String keyG;
    public static byte[] valueH;
    public static Class classI;
    public static Class classJ;
    public static Class classK;
    public static Class classL;
    public static String valueM;
    public static Map settingsMap;
    public static final String keyD;
    public static final String keyQ;
    public static final String keyO;
    public static final String keyR;
    public static final String keyS;
    public static final String keyH;
    public static final String keyT;
    public static final String keyP;
    public static final String keyI;
    public static final String keyJ;
    public static final String keyK;
    public static final String keyL;
    public static final String keyM;
    public static final String keyN;
    public static final String keyU;
    public static final String keyV;
    public static final String keyW;
    public static final String keyX;
    public static final String keyY;
    public static final String keyZ;
    public static String valueF;
    public static String valueG;
    public static final String keyAa;
    public static final String keyBb;
    public static final String keyCc;
    public static final String keyDd;
    public static final Set keySet;
    public static final String keyOo;
    public static final String themeKey;
    public static final String autoStartDelayKey;
    public static final String keyRR;
    public static final String keySs;
    public static final String keyTt;
    public static final String keyUu;

    public PrefKeys(){
        settingsMap = new SettingsMap(this);
    }

    static{
        keyA=LicenseUrl.decode("");
        keyB=LicenseUrl.decode("");
        keyC=LicenseUrl.decode("");
        keyD=LicenseUrl.decode("");
        keyE=LicenseUrl.decode("");
        keyF=LicenseUrl.decode("");
        keyG=LicenseUrl.decode("");
        keyH=LicenseUrl.decode("");
        keyI=LicenseUrl.decode("");
        keyJ=LicenseUrl.decode("");
        keyK=LicenseUrl.decode("");
        keyL=LicenseUrl.decode("");
        keyM=LicenseUrl.decode("");
        keyN=LicenseUrl.decode("");
        keyO=LicenseUrl.decode("");
        keyP=LicenseUrl.decode("");
        keyQ=LicenseUrl.decode("");
        keyR=LicenseUrl.decode("");
        keyS=new StringBuilder(String.valueOf(keyP)).append(keyR).toString();
        keyT=LicenseUrl.decode("");
        keyU=new StringBuilder(String.valueOf(keyT)).append(DbSchema.DB_NAME).toString();
        keyV=new StringBuilder(String.valueOf(keyU)).append(keyO).toString();
        keyW=LicenseUrl.decode("");
        keyX=LicenseUrl.decode("");
        keyY=LicenseUrl.decode("");
        keyZ=LicenseUrl.decode("");
        keyAa=LicenseUrl.decode("");
        keySet=new KeySet();
        keyBb=LicenseUrl.decode("");
        keyCc=LicenseUrl.decode("");
        keyDd=LicenseUrl.decode("");
        keyOo=LicenseUrl.decode("");
        themeKey=LicenseUrl.decode("");
        autoStartDelayKey=LicenseUrl.decode("");
        keyRR=LicenseUrl.decode("");
        keySs=LicenseUrl.decode("");
        keyTt=LicenseUrl.decode("");
		keyUu=LicenseUrl.decode("");
    }


}
