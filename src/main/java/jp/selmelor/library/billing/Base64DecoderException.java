package jp.selmelor.library.billing;

public final class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
