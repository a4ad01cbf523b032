/*
 * Holds shared string constants for this package: a URL label, an ampersand separator and
 * lowercase parameter keys such as sid, partner, sign, data, charset, version, device, imei, imsi,
 * action and user_agent. The class has no methods and no state beyond these literals, so code
 * elsewhere in the package reads them directly by name.
 */
package com.mivirel.app.utils;

class ApiKeys {

    public static final String URL = "URL";

    /**
     * The ampersand is the character that conventionally separates key=value pairs in a query
     * string.
     */
    public static final String SEPARATOR = "&";

    public static final String KEY_SID = "sid";

    public static final String KEY_PARTNER = "partner";

    public static final String KEY_SIGN = "sign";

    public static final String KEY_DATA = "data";
    
    public static final String KEY_CHARSET = "charset";
    
    public static final String KEY_SIGN_TYPE = "sign_type";
    
    public static final String KEY_VERSION = "version";
    
    public static final String KEY_DEVICE = "device";
    
    public static final String KEY_TRANSCODE = "transcode";
    
    public static final String KEY_KEY = "key";

    public static final String KEY_IMEI = "imei";

    public static final String KEY_IMSI = "imsi";
    
    public static final String KEY_ACTION = "action";
    
    public static final String KEY_PLATFORM = "platform";
    
    public static final String KEY_UPDATE = "update";
    
    public static final String KEY_USER_AGENT = "user_agent";
    
}
