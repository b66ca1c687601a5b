/*
 * Identifies the build variant by searching BaseApp's package name for Keys.keyF or Keys.keyG;
 * BaseApp.onCreate must have run first.
 */
package jp.selmelor.base.data;

public final class PackageVariants {

    public static boolean isVariantOne() {
        String s = BaseApp.getContext().getPackageName();
        return s.indexOf(Keys.keyF) != -1;
    }

    public static boolean isVariantTwo() {
        String s = BaseApp.getContext().getPackageName();
        return s.indexOf(Keys.keyG) != -1;
    }

}
