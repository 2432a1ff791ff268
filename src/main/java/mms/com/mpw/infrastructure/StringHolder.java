/*
 * Mutable holder for one String value, initially null.
 */
package mms.com.mpw.infrastructure;

public final class StringHolder {
    public String value;
}
