package net.renvonia.haoyixue.ecp.android.rpc;

import java.io.File;

/** One named value of a request or of a list of rows: a text, a number or a file. */
public class NameValuePair {

    private final String name;
    private final Object value;

    public NameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getStringValue() {
        return value == null ? null : value instanceof File ? ((File) value).getName() : String.valueOf(value);
    }
}
