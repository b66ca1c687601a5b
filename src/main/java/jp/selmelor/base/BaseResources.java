/*
 * Declares an empty final class in jp.selmelor.base with no fields or methods.
 */
package jp.selmelor.base;

public final class BaseResources {

}
