// Stand-in for okhttpfinal's RequestParams (cn.finalteam:okhttpfinal, not served by Maven Central):
// only the members the app calls.
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.List;

/** The form fields of a request, in the order they were added. */
public class RequestParams {
    final List<String[]> parts = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        parts.add(new String[]{key, value == null ? "" : value});
    }
}
