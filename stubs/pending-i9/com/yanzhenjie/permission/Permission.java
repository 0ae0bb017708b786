// issue 9 TEMPORARY placeholder of com.yanzhenjie.permission.Permission (owned by another issue); the integrator deletes stubs/pending-i9.
package com.yanzhenjie.permission;

public final class Permission {
    public static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
