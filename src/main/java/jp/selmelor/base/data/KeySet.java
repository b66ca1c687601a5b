/*
 * A HashSet filled at construction with two decoded strings; PrefKeys stores one as
 * signatureHashes.
 */
package jp.selmelor.base.data;

import java.util.HashSet;

import jp.selmelor.base.io.LicenseUrl;

final class KeySet extends HashSet {

    KeySet() {
        add(LicenseUrl.decode(""));
        add(LicenseUrl.decode(""));
    }

}
