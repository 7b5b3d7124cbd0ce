/*
 * Catalogue of UI actions, all exposed through public fields. Each constant pairs a page code for
 * the screen with a widget code for the control, plus an action code and a Chinese description.
 * Entries are grouped by screen section. For every constant the widget code repeats the constant's
 * own name, with a _%s suffix on those that take a value.
 */
package com.garvolin.library.util;

public enum AppButtonCode {
    //start--login
    WIDGET_SKIP_LOGIN("PAGE_233621_LOGIN_INPUT_PHONE_CN", "WIDGET_SKIP_LOGIN", "", "跳过登录"),
    WIDGET_GET_SMS_CODE("PAGE_233621_LOGIN_INPUT_PHONE_CN", "WIDGET_GET_SMS_CODE", "", "获取短信验证码"),
    WIDGET_GO_LOGIN_PWD("PAGE_233621_LOGIN_INPUT_PHONE_CN", "WIDGET_GO_LOGIN_PWD", "", "去密码登录"),
    WIDGET_CHECK_PRIVACY("PAGE_233621_LOGIN_INPUT_PHONE_CN", "WIDGET_CHECK_PRIVACY", "", "查看隐私政策"),
    WIDGET_CHECK_SERVICES("PAGE_233621_LOGIN_INPUT_PHONE_CN", "WIDGET_CHECK_SERVICES", "", "查看服务协议"),
    WIDGET_LOGIN_PWD("PAGE_233621_LOGIN_ACCOUNT_CN", "WIDGET_LOGIN_PWD", "", "密码登录"),
    WIDGET_SET_PWD("PAGE_233621_LOGIN_SETPWD_CN", "WIDGET_SET_PWD", "", "设置密码"),
    WIDGET_GO_LOGIN_CODE("PAGE_233621_LOGIN_ACCOUNT_CN", "WIDGET_GO_LOGIN_CODE", "", "去验证码登录"),
    WIDGET_LOGIN_CODE("PAGE_233621_LOGIN_ACCOUNT_CN", "WIDGET_LOGIN_CODE", "", "验证码登录"),
    WIDGET_GO_FORGET_PWD("PAGE_233621_LOGIN_ACCOUNT_CN", "WIDGET_GO_FORGET_PWD", "", "忘记密码"),
    //end--login

    //start--商城
    WIDGET_GO_GOODS_DES("PAGE_233621_SHOP_CN", "WIDGET_GO_GOODS_DES", "", "查看商品详情"),
    WIDGET_GO_GOODS_SHOP_TOBUY("PAGE_233621_SHOP_DES_CN", "WIDGET_GO_GOODS_SHOP_TOBUY", "", "去小程序购买"),
    //end--商城

    //start--user config
    WIDGET_GO_USER_INFO("PAGE_233621_SETTING_CN", "WIDGET_GO_USER_INFO", "", "用户信息"),
    WIDGET_CHANGE_HEAD_IMG("PAGE_233621_USERINFO_CN", "WIDGET_CHANGE_HEAD_IMG", "", "换头像"),
    WIDGET_CHANGE_USER_NAME("PAGE_233621_USERINFO_CN", "WIDGET_CHANGE_USER_NAME", "", "更改用户昵称"),
    WIDGET_CHANGE_PWD("PAGE_233621_USERINFO_CN", "WIDGET_CHANGE_PWD", "", "修改密码"),
    //end--user config

    //start--feed back
    WIDGET_GO_FEEDBACK_LIST("PAGE_233621_SETTING_CN", "WIDGET_GO_FEEDBACK_LIST", "", "进入反馈列表"),
    WIDGET_CHECK_FEEDBACK("PAGE_233621_FEEDBACK_LIST_CN", "WIDGET_CHECK_FEEDBACK", "", "检查反馈详情"),
    WIDGET_GO_FEEDBACK_DES("PAGE_233621_FEEDBACK_LIST_CN", "WIDGET_GO_FEEDBACK_DES", "", "去反馈"),
    WIDGET_COMMIT_FEEDBACK_DES("PAGE_233621_FEEDBACK_CN", "WIDGET_COMMIT_FEEDBACK_DES", "", "提交反馈"),
    //end--feed back

    //start--about us
    WIDGET_GO_ABOUT("PAGE_233621_SETTING_CN", "WIDGET_GO_ABOUT", "", "去关于页面"),
    WIDGET_CHECK_APP_VERSION("PAGE_233621_ABOUT_CN", "WIDGET_CHECK_APP_VERSION", "", "检查APP版本"),
    WIDGET_GO_WEIBO("PAGE_233621_ABOUT_CN", "WIDGET_GO_WEIBO", "", "去微博"),
    //end--about us

    //start-- help
    WIDGET_GO_QSG("PAGE_233621_SETTING_CN", "WIDGET_GO_QSG", "", "查看用户手册"),
    WIDGET_GO_FAQ_LIST("PAGE_233621_SETTING_CN", "WIDGET_GO_FAQ_LIST", "", "跳转常见问题列表"),
    WIDGET_CHECK_FAQ_DES("PAGE_233621_QUESTIONS_CN", "WIDGET_CHECK_FAQ_DES", "", "查看问题详情"),
    //end-- help

    //start-- pk
    WIDGET_PK_SCAN("PAGE_233621_PKBLIST_CN", "WIDGET_PK_SCAN", "", "补丁列表页扫描设备"), //pkblist
    /**
     * This is the one pk entry with a fixed widget code whose description still has a %s slot to
     * fill.
     */
    WIDGET_PK_OTA("PAGE_233621_PKBOTA_CN", "WIDGET_PK_OTA", "", "补丁升级页面ota状态-%s"), //pkbota
    //end-- pk

    WIDGET_GO_DEVICE_LIST("PAGE_GARVOLIN_CONNECT", "WIDGET_GO_DEVICE_LIST", "", "跳转设备列表"),
    WIDGET_SELECT_DEVICE("PAGE_233621_SELECT_DEVICE_CN", "WIDGET_SELECT_DEVICE", "", "连接设备"),
    /**
     * From here to the end every widget code ends in _%s and each description has a %s slot too;
     * for example String.format(WIDGET_CHANGE_EQ_MODE.widgetCode, 3) gives
     * WIDGET_CHANGE_EQ_MODE_3.
     */
    WIDGET_CHANGE_DEVICE_NAME("PAGE_233621_SETTING_CN", "WIDGET_CHANGE_DEVICE_NAME_%s", "", "改变设备名称-%s"),

    /**
     * Unlike every other constant, this one puts its text in actionCode and leaves actionDesc as a
     * bare %s, so a formatted description holds only the value.
     */
    WIDGET_CHANGE_ANC_STATE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_CHANGE_ANC_STATE_%s", "改变ANC状态", "%s"),
    WIDGET_CHANGE_MEDIA_STATE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_CHANGE_MEDIA_STATE_%s", "", "改变播放状态-%s"),
    WIDGET_CHANGE_EQ_MODE("PAGE_233621_EQ_PRESET_CN", "WIDGET_CHANGE_EQ_MODE_%s", "", "改变EQ模式-%s"),
    WIDGET_CHANGE_EQ_CUSTOM_VALUE("PAGE_233621_EQ_CUSTOM_CN", "WIDGET_CHANGE_EQ_CUSTOM_VALUE_%s", "", "改变EQ自定义-%s"),
    WIDGET_CHANGE_AUTO_OFF("PAGE_233621_AUTO_OFF_CN", "WIDGET_CHANGE_AUTO_OFF_%s", "", "改变自动关机时间-%s"),
    WIDGET_CHANGE_TOUCH_MODE("PAGE_233621_TOUCH_CHECK_CN", "WIDGET_CHANGE_TOUCH_MODE_%s", "", "改变触控模式-%s"),
    WIDGET_CHANGE_TOUCH_CUSTOM_VALUE("PAGE_233621_TOUCH_CUSTOM_CN", "WIDGET_CHANGE_TOUCH_CUSTOM_VALUE_%s", "", "改变触控自定义模式下的值-%s"),
    WIDGET_CHANGE_ENC_STATE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_CHANGE_ENC_STATE_%s", "", "改变ENC状态-%s"),
    WIDGET_CHANGE_AMB_LEVEL("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_CHANGE_AMB_LEVEL_%s", "", "改变AMB等级-%s"),
    WIDGET_CHANGE_AANC_STATE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_CHANGE_AANC_STATE_%s", "", "改变AANC状态-%s"),
    /**
     * Song upload and delete share the CONNECT_FUNCTION page code with five other state changes,
     * seven constants in all.
     */
    WIDGET_UPLOAD_SONG_FILE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_UPLOAD_SONG_FILE_%s", "", "上传歌曲文件-%s"),
    WIDGET_DELETE_SONG_FILE("PAGE_233621_CONNECT_FUNCTION_CN", "WIDGET_DELETE_SONG_FILE_%s", "", "删除歌曲文件-%s"),
    WIDGET_CHANGE_ASSISTANT_STATE("PAGE_233621_SETTING_CN", "WIDGET_CHANGE_ASSISTANT_STATE_%s", "", "改变语音助手状态-%s"),
    WIDGET_CHANGE_OTA_STATE("PAGE_233621_OTA_CN", "WIDGET_CHANGE_OTA_STATE_%s", "", "改变ota状态-%s"),
    WIDGET_CHANGE_HEART_LIMIT_VALUE("PAGE_233621_HEART_LIMIT_CHECK_CN", "WIDGET_CHANGE_HEART_LIMIT_VALUE_%s", "", "修改心率阈值-%s"),
    WIDGET_CHANGE_TEM_LIMIT_VALUE("PAGE_233621_TEM_LIMIT_CHECK_CN", "WIDGET_CHANGE_TEM_LIMIT_VALUE_%s", "", "修改体温阈值-%s"),
    WIDGET_OPEN_MIMI("PAGE_GARVOLIN_FUNCTION", "WIDGET_OPEN_MIMI_%s", "", "打开mimi-%s"),
    WIDGET_CHANGE_DIRAC("PAGE_GARVOLIN_FUNCTION", "WIDGET_CHANGE_DIRAC_%s", "", "改变dirac音效-%s"),
    WIDGET_CHANGE_SPATIAL("PAGE_GARVOLIN_FUNCTION", "WIDGET_CHANGE_SPATIAL_%s", "", "改变spatial音效-%s");


    /**
     * The fields are public and not final; a write to one changes that single shared constant for
     * every reader.
     */
    public String pageCode,widgetCode,actionCode,actionDesc;
    /**
     * Arguments come in the order page, widget, action, description; actionCode is the empty
     * string for every constant except WIDGET_CHANGE_ANC_STATE.
     */
    AppButtonCode(String pageCode,String widgetCode,String actionCode,String actionDesc){
        this.pageCode = pageCode;
        this.widgetCode = widgetCode;
        this.actionCode = actionCode;
        this.actionDesc = actionDesc;
    }


}
