/*
 * Static app-wide values: the API host, the app directory name, date and date-time patterns for
 * API strings, and a cap on the photo count.
 */
package com.lorrerio.app.sap.util;

public class Constant {

    public static final String URL_HOST_API = "https://api.company-portal.example";

    public static final String APP_DIR = "sap";

    public static final String API_FORMAT_DATETIME = "yyyy-MM-dd H:m:s";
    public static final String API_FORMAT_DATE = "yyyy-MM-dd";

    public static final int MAX_PHOTO = 5;
}
