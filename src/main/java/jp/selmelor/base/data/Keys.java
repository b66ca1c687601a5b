package jp.selmelor.base.data;

import jp.selmelor.base.io.LicenseUrl;

public final class Keys {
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
    }
    public static final String keyA;
    public static final String keyB;
    public static final String keyC;
    public static final String keyD;
    public static final String keyE;
    public static final String keyF;
    public static final String keyG;
    public static final String keyH;
    public static final String keyI;
    public static final String keyJ;
    public static final String keyK;
    public static final String keyL;
    public static final String keyM;
    public static final String keyN;
}
