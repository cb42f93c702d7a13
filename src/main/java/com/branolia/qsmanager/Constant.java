/*
 * Holds app-wide settings: a debug flag, two server base URLs, user-facing messages for empty
 * lists and network errors, and query-type values sent with requests.
 */
package com.branolia.qsmanager;

public class Constant {

    public static boolean DEBUG = false;
    //生产地址
    public static final String BASE_URL = "https://api-one.example/";
    //测试地址
    public static String BASE_URL_1 = "http://192.168.1.247:4040/";

    static {
        // Runs once when the class loads, so changing DEBUG later does not change BASE_URL_1; with
        // DEBUG false it takes the second host.
        if (DEBUG) {
            //开发
            BASE_URL_1 = "http://192.168.1.247:4040/";
        } else {
            //线上
            BASE_URL_1 = "https://api-two.example/";
        }
    }

    public static final String NO_MORE_DATA = "";//没有更多了
    public static final String NO_DATA = "暂时没有符合条件的数据";//暂无数据
    public static final String NETWORK_ERROR = "网络异常，请刷新重试！";

    /******请求参数********/
    public static final String QUERY_TYPE_QISHI = "qishi";
    public static final String QUERY_TYPE_DRIVER = "driver";

}
