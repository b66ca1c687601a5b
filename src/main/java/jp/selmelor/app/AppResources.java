package jp.selmelor.app;

/**
 * アプリ専用のリソースのIDが含まれるクラスです。
 * 
 */
public final class AppResources {

}
