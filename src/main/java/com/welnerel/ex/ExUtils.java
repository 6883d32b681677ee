/*
 * Turns a throwable's stack trace into a string by printing it into a StringWriter.
 * printThrowableInfo logs that string, and ExCollector calls stackTrace through package access.
 */
package com.welnerel.ex;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExUtils {

    private static final String LOG_TAG = "BaseLib.ExUtils";

    /**
     * 打印异常堆栈
     */
    public static void printThrowableInfo(Throwable e) {
        Log.e(LOG_TAG, stackTrace(e));
    }

    static String stackTrace(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
