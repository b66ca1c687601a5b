/*
 * Central table of preference keys, intent actions and extras, file paths, module package names
 * and related strings. Each one is decoded through LicenseUrl.decode in the static initializer,
 * once, when the class first loads. A few keys are built by joining earlier ones, so the
 * assignment order in that block matters. Constructing an instance replaces the shared settingsMap
 * with a new SettingsMap, which reads its keys from these statics.
 */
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
    /**
     * salt, the Class fields, publicKey, settingsMap, valueF, valueG and settingsFragmentName are
     * not final and get no value in this class. salt, the Class fields, publicKey, valueF, valueG
     * and settingsFragmentName are never assigned here, and settingsMap only gets a value from the
     * constructor, so each stays null until set.
     */
    public static byte[] salt;
    public static Class proServiceClass;
    public static Class serviceClass;
    public static Class mainActivityClass;
    public static Class settingsActivityClass;
    public static String publicKey;
    public static Map<String, Object[]> settingsMap;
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
    /**
     * Raw Set type; it holds the decoded strings that KeySet adds.
     */
    public static final Set signatureHashes;
    public static final String keyOo;
    public static final String themeKey;
    public static final String autoStartDelayKey;
    public static final String keyRR;
    public static final String keySs;
    public static final String keyTt;
    public static final String keyUu;
    public static final String finishAction;
    public static final String permissionRequestStartAction;
    public static final String permissionRequestEndAction;
    public static final String permissionRequestExtra;
    public static final String overlayPermissionRequestExtra;
    public static final String settingsChangedExtra;
    public static final String prefsDirPath;
    public static final String prefsFileExtension;
    public static final String extraFilePath;
    public static final String extraEntryName;
    public static final String dbFilePath;
    public static final String dbJournalFilePath;
    public static final String dbJournalSuffix;
    public static final String keyModuleRequiresIcs;
    public static final String keyModuleSecondary;
    public static final String keyModuleTertiary;
    public static final String keyRequiresIcs;
    public static final String keyRequiresLollipop;
    public static final String modulePackage;
    public static final String modulePackageAmazon;
    public static final String valueOff;
    public static String settingsFragmentName;

    /**
     * Every instance replaces the one static map, so the most recently constructed PrefKeys
     * decides its contents. The static block has already run by then, so SettingsMap sees every
     * key assigned.
     */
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
        // keyS is keyP followed by keyR; for example, "ab" and "cd" give "abcd".
        keyS=new StringBuilder(String.valueOf(keyP)).append(keyR).toString();
        keyT=LicenseUrl.decode("");
        // keyU is keyT followed by DbSchema.DB_NAME, and keyV then appends keyO, so keyV equals
        // keyT + DB_NAME + keyO.
        keyU=new StringBuilder(String.valueOf(keyT)).append(DbSchema.DB_NAME).toString();
        keyV=new StringBuilder(String.valueOf(keyU)).append(keyO).toString();
        keyW=LicenseUrl.decode("");
        keyX=LicenseUrl.decode("");
        keyY=LicenseUrl.decode("");
        keyZ=LicenseUrl.decode("");
        keyAa=LicenseUrl.decode("");
        // Building the KeySet decodes its own two entries during this initializer.
        signatureHashes=new KeySet();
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
        finishAction=LicenseUrl.decode("");
        permissionRequestStartAction=LicenseUrl.decode("");
        permissionRequestEndAction=LicenseUrl.decode("");
        permissionRequestExtra=LicenseUrl.decode("");
        overlayPermissionRequestExtra=LicenseUrl.decode("");
        settingsChangedExtra=LicenseUrl.decode("");
        prefsDirPath=LicenseUrl.decode("");
        prefsFileExtension=LicenseUrl.decode("");
        extraFilePath=LicenseUrl.decode("");
        extraEntryName=LicenseUrl.decode("");
        dbFilePath=LicenseUrl.decode("");
        dbJournalFilePath=LicenseUrl.decode("");
        dbJournalSuffix=LicenseUrl.decode("");
        keyModuleRequiresIcs=LicenseUrl.decode("");
        keyModuleSecondary=LicenseUrl.decode("");
        keyModuleTertiary=LicenseUrl.decode("");
        keyRequiresIcs=LicenseUrl.decode("");
        keyRequiresLollipop=LicenseUrl.decode("");
        modulePackage=LicenseUrl.decode("");
        modulePackageAmazon=LicenseUrl.decode("");
        valueOff=LicenseUrl.decode("");
    }


}
