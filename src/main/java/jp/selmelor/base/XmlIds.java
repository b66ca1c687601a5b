/*
 * Holds three XML resource IDs, 2130968577 to 2130968579, as compile-time int constants.
 */
package jp.selmelor.base;

/**
 * XMLリソースのIDが含まれるクラスです。
 *
 */
public final class XmlIds {

    public static final int filepaths = 2130968577;
    public static final int preferences = 2130968578;
    public static final int propreferences = 2130968579;

}
