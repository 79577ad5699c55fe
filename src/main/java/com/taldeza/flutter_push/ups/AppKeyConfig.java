package com.taldeza.flutter_push.ups;

/**
 * Vendor app ids and keys. They are mutable statics, empty here, and can be assigned at runtime.
 */
public class AppKeyConfig {

    /** 这里需要填上应用中心申请的App Id和App Key */
    public static String VIVO_APP_ID = "";


    public static String VIVO_APP_KEY = "";


    public static String OPPO_APP_KEY = "";

    public static String OPPO_APP_SECRET = "";
    public static String MZ_APP_ID = "";

    public static String MZ_APP_KEY = "";

    public static String XIAOMI_APP_KEY = "";
    public static String XIAOMI_APP_ID = "";
    //华为配置

    //代表 开发者再 华为开放平台注册APP 并开通推送功能  生成的华为分配的应用唯一标识
    public static String HUAWEI_APP_ID = "";

    //代表 开发者再 华为推送平台配置应用信息时 系统给应用生成的唯一标识
    public static String HUAWEI_APP_KEY = "";

    public static String HWTOKEN= "";
}
