/*
 * Empty type used for the manager's user-data callback field.
 */
package jp.selmelor.library.iap;

public interface UserDataCallback{

}
