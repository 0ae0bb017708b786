/*
 * Returns the expert categories as a bare MajorType list behind the HttpResult verdict; the list
 * is null when absent.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.localmodel.MajorType;

/** The expert categories. */
public class ExpertType extends HttpResult {

    private List<MajorType> data;

    public List<MajorType> getData() {
        return data;
    }
}
