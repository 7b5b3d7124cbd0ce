/*
 * Defines a fixed catalogue of device read and write operations, each pairing an English operation
 * code with Chinese description and result text. Every constant passes four strings to the
 * constructor, which stores them in four public fields, so callers read the text straight from a
 * constant rather than through methods. Nearly every string holds one %s placeholder for a value
 * filled in elsewhere. Constants prefixed READ_ query a setting or state, while WRITE_, UPLOAD_
 * and DELETE_ constants change one; nothing in the enum itself links a read to its matching write.
 */
package com.garvolin.library.util;

/**
 * 设备在设置以及问的时候的码值
 *
 */
public enum DeviceControlCode {
    /**
     * 读取设备名称
     */
    READ_DEVICE_NAME("READ_DEVICE_NAME_%s", "读取设备名称-%s", "名字_%s", "名字_%s"),
    /**
     * 读取设备固件
     */
    READ_FW_VERSION("READ_FW_VERSION_%s", "读取固件版本-%s", "固件版本_%s", "固件版本_%s"),

    /**
     * 读取ANC的状态
     */
    READ_ANC_STATE("READ_ANC_STATE_%s", "读取ANC状态-%s", "%s", "%s"),

    /**
     * 读取播放状态
     */
    READ_MEDIA_STATE("READ_MEDIA_STATE_%s", "读取播放状态-%s", "播放状态_%s", "播放状态_%s"),

    /**
     * 读取电量数值
     */
    READ_BATTERY_VALUE("READ_BATTERY_VALUE_%s", "读取电量数值-%s", "电量_%s", "电量_%s"),

    /**
     * 读取EQ模式
     */
    READ_EQ_MODE("READ_EQ_MODE_%s", "读取EQ模式-%s", "eq模式_%s", "eq模式_%s"),

    /**
     * 读取EQ自定义模式下数值
     */
    READ_EQ_CUSTOM_VALUE("READ_EQ_CUSTOM_VALUE_%s", "读取EQ自定义模式下数值-%s", "自定义eq数值_%s", "自定义eq数值_%s"),

    /**
     * 读取触控模式
     */
    READ_TOUCH_MODE("READ_TOUCH_MODE_%s", "读取触控模式-%s", "触控模式_%s", "触控模式_%s"),

    /**
     * 读取自定义触控模式下具体功能
     */
    READ_TOUCH_CUSTOM_VALUE("READ_TOUCH_CUSTOM_VALUE_%s", "读取自定义触控模式下具体功能-%s", "自定义触控数值_%s", "自定义触控数值_%s"),

    /**
     * 读取设备信息
     */
    READ_DEVICE_INFO("READ_DEVICE_INFO_%s", "读取设备信息-%s", "设备信息_%s", "设备信息_%s"),

    /**
     * 读取定时关机时间
     */
    READ_AUTO_OFF("READ_AUTO_OFF_%s", "读取定时关机时间-%s", "自动关机时间_%s", "自动关机时间_%s"),

    /**
     * 读取ENC状态
     */
    READ_ENC_STATE("READ_ENC_STATE_%s", "读取ENC状态-%s", "enc_%s", "enc_%s"),

    /**
     * 读取歌曲列表
     */
    READ_SONG_LIST("READ_SONG_LIST_%s", "读取歌曲列表-%s", "歌曲列表_%s", "歌曲列表_%s"),

    /**
     * 读取环境音等级
     */
    READ_AMB_LEVEL("READ_AMB_LEVEL_%s", "读取环境音等级-%s", "环境音等级_%s", "环境音等级_%s"),

    /**
     * 读取自适应降噪状态
     */
    READ_AANC_STATE("READ_AANC_STATE_%s", "读取自适应降噪状态-%s", "自适应降噪_%s", "自适应降噪_%s"),

    /**
     * 读取语音助手状态
     */
    READ_ASSISTANT_STATE("READ_ASSISTANT_STATE_%s", "读取语音助手状态-%s", "语音助手_%s", "语音助手_%s"),

    /**
     * 读取mimi的用户id
     */
    READ_MIMI_USER_ID("READ_MIMI_USER_ID_%s", "读取mimi的用户id-%s", "mimi用户id_%s", "mimi用户id_%s"),

    /**
     * 读取mimi的开关状态
     */
    READ_MIMI_ISENABLE("READ_MIMI_ISENABLE_%s", "读取mimi的开关状态-%s", "mimi开关_%s", "mimi开关_%s"),

    /**
     * 读取mimi的强度
     */
    READ_MIMI_INTENSITY("READ_MIMI_INTENSITY_%s", "读取mimi的强度-%s", "mimi强度_%s", "mimi强度_%s"),

    /**
     * 读取mimi的数据id
     */
    READ_MIMI_PRE_ID("READ_MIMI_PRE_ID_%s", "读取mimi的数据id-%s", "mimi预设id_%s", "mimi预设id_%s"),

    /**
     * 读取设备颜色
     */
    READ_COLOR("READ_COLOR_%s", "读取设备颜色-%s", "设备颜色_%s", "颜色_%s"),

    /**
     * 读取设备硬件版本
     */
    READ_MP_VERSION("READ_MP_VERSION_%s", "读取设备硬件版本-%s", "硬件版本_%s", "版本_%s"),

    /**
     * 读取耳机提示音
     */
    READ_EARBUD_VOICE("READ_EARBUD_VOICE_%s", "读取耳机提示音-%s", "提示音_%s", "提示音_%s"),

    /**
     * 读取dirac音效
     */
    READ_DIRAC("READ_DIRAC_%s", "修改dirac音效-%s", "dirac音效_%s", "dirac音效_%s"),

    /**
     * 读取摘带功能
     */
    READ_TAKE_FUNCTION("READ_TAKE_FUNCTION_%s", "读取摘带功能-%s", "读取摘带功能_%s", "读取摘带功能_%s"),

    /**
     * 读取按键功能
     */
    READ_KEYWORD_FUNCTION("READ_KEYWORD_FUNCTION_%s", "读取按键功能-%s", "读取按键功能_%s", "读取按键功能_%s"),
    /**
     * 读取空间音效
     */
    READ_SPATIAL_STATE("READ_SPATIAL_STATE_%s", "读取spatial音效-%s", "读取spatial音效_%s", "读取spatial音效_%s"),
    /**
     * 读取丢失提醒状态
     */
    READ_PREVENT_LOST_STATE("READ_PREVENT_LOST_STATE_%s", "读取丢失提醒状态-%s", "读取丢失提醒状态_%s", "读取丢失提醒状态_%s"),
    /**
     * 读取久坐提醒状态
     */
    READ_SEDENTARY_REMINDER_STATE("READ_SEDENTARY_REMINDER_STATE_%s", "读取久坐提醒状态-%s", "读取久坐提醒状态_%s", "读取久坐提醒状态_%s"),
    /**
     * 读取跌倒提醒状态
     */
    READ_FALL_REMINDER_STATE("READ_FALL_REMINDER_STATE_%s", "读取跌倒提醒状态-%s", "读取跌倒提醒状态_%s", "读取跌倒提醒状态_%s"),
    /**
     * 读取体感控制
     */
    READ_HEAD_SMART_UI_ALL_STATE("READ_HEAD_SMART_UI_ALL_STATE_%s", "读取体感控制状态-%s", "读取体感控制状态_%s", "读取头部智能UI总状态_%s"),


    /**
     * 修改默认打开anc记忆状态
     */
    WRITE_ANC_PRESIST("WRITE_ANC_PRESIST_%s", "设置默认打开anc记忆状态-%s", "状态_%s", "状态_%s"),


    /**
     * 修改设备名称
     */
    WRITE_DEVICE_NAME("WRITE_DEVICE_NAME_%s", "修改设备名称-%s", "名字_%s", "名字_%s"),

    /**
     * 修改ANC状态
     */
    WRITE_ANC_STATE("WRITE_ANC_STATE_%s", "修改ANC状态-%s", "%s", "%s"),

    /**
     * 修改播放状态
     */
    WRITE_MEDIA_STATE("WRITE_MEDIA_STATE_%s", "修改播放状态-%s", "播放状态_%s", "播放状态_%s"),

    /**
     * 修改EQ模式
     */
    WRITE_EQ_MODE("WRITE_EQ_MODE_%s", "修改EQ模式-%s", "eq模式_%s", "eq模式_%s"),

    /**
     * 修改自定义EQ模式下数值
     */
    WRITE_EQ_CUSTOM_VALUE("WRITE_EQ_CUSTOM_VALUE_%s", "修改自定义EQ数值-%s", "自定义eq数值_%s", "自定义eq数值_%s"),

    /**
     * 修改触控模式
     */
    WRITE_TOUCH_MODE("WRITE_TOUCH_MODE_%s", "修改触控模式-%s", "触控模式_%s", "触控模式_%s"),

    /**
     * 修改自定义触控模式下具体功能
     */
    WRITE_TOUCH_CUSTOM_VALUE("WRITE_TOUCH_CUSTOM_VALUE_%s", "修改自定义触控模式下具体功能-%s", "自定义触控数值_%s", "自定义触控数值_%s"),

    /**
     * 修改定时关机时间
     */
    WRITE_AUTO_OFF("WRITE_AUTO_OFF_%s", "修改定时关机时间-%s", "自动关机时间_%s", "自动关机时间_%s"),

    /**
     * 修改ENC状态
     */
    WRITE_ENC_STATE("WRITE_ENC_STATE_%s", "修改ENC状态-%s", "enc_%s", "enc_%s"),

    /**
     * 修改环境音等级
     */
    WRITE_AMB_LEVEL("WRITE_AMB_LEVEL_%s", "修改环境音等级-%s", "环境音等级_%s", "环境音等级_%s"),

    /**
     * 修改自适应降噪状态
     */
    WRITE_AANC_STATE("WRITE_AANC_STATE_%s", "修改自适应降噪状态-%s", "自适应降噪_%s", "自适应降噪_%s"),

    /**
     * 上传歌曲文件
     */
    UPLOAD_SONG_FILE("UPLOAD_SONG_FILE_%s", "上传音乐文件-%s", "歌曲文件_%s", "歌曲文件_%s"),

    /**
     * 删除歌曲文件
     */
    DELETE_SONG_FILE("DELETE_SONG_FILE_%s", "删除音乐文件-%s", "歌曲文件_%s", "歌曲文件_%s"),

    /**
     * 修改语音助手状态
     */
    WRITE_ASSISTANT_STATE("WRITE_ASSISTANT_STATE_%s", "修改语音助手状态-%s", "语音助手_%s", "语音助手_%s"),

    /**
     * 发送mimi的用户id
     */
    WRITE_MIMI_USER_ID("WRITE_MIMI_USER_ID_%s", "发送mimi的用户id-%s", "mimi用户id_%s", "mimi用户id_%s"),

    /**
     * 修改mimi的开关状态
     */
    WRITE_MIMI_ISENABLE("WRITE_MIMI_ISENABLE_%s", "修改mimi的开关状态-%s", "mimi开关_%s", "mimi开关_%s"),

    /**
     * 修改mimi的强度
     */
    WRITE_MIMI_INTENSITY("WRITE_MIMI_INTENSITY_%s", "修改mimi的强度-%s", "mimi强度_%s", "mimi强度_%s"),

    /**
     * 发送mimi的数据id
     */
    WRITE_MIMI_PRE_ID("WRITE_MIMI_PRE_ID_%s", "发送mimi的数据id-%s", "mimi预设id_%s", "mimi预设id_%s"),

    /**
     * 发送mimipayload
     */
    WRITE_MIMI_PRE_PAYLOAD("WRITE_MIMI_PRE_PAYLOAD_%s", "发送mimipayload-%s", "payload_%s", "payload_%s"),

    /**
     * 修改语言
     */
    WRITE_APP_LANGUAGE("WRITE_APP_LANGUAGE_%s", "修改app语言-%s", "语言_%s", "语言_%s"),

    /**
     * 设置耳机提示音
     */
    WRITE_EARBUD_VOICE("WRITE_EARBUD_VOICE_%s", "修改耳机提示音-%s", "提示音_%s", "提示音_%s"),

    /**
     * 恢复出厂设置
     */
    WRITE_RESET("WRITE_RESET_%s", "恢复出厂设置-%s", "恢复出厂设置", "恢复出厂设置"),

    /**
     * 修改dirac音效
     */
    WRITE_DIRAC("WRITE_DIRAC_%s", "修改dirac音效-%s", "修改dirac音效_%s", "修改dirac音效_%s"),

    /**
     * 设置摘带功能
     */
    WRITE_TAKE_FUNCTION("WRITE_TAKE_FUNCTION_%s", "修改摘带功能-%s", "修改摘带功能_%s", "修改摘带功能_%s"),

    /**
     * 设置按键功能
     */
    WRITE_KEYWORD_FUNCTION("WRITE_KEYWORD_FUNCTION_%s", "修改按键功能-%s", "修改按键功能_%s", "修改按键功能_%s"),
    /**
     * 修改空间音效
     */
    WRITE_SPATIAL_STATE("WRITE_SPATIAL_STATE_%s", "修改spatial音效-%s", "修改spatial音效_%s", "修改spatial音效_%s"),
    /**
     * 修改丢失提醒状态
     */
    WRITE_PREVENT_LOST_STATE("WRITE_PREVENT_LOST_STATE_%s", "修改丢失提醒状态-%s", "修改丢失提醒状态_%s", "修改丢失提醒状态_%s"),
    /**
     * 修改久坐提醒状态
     */
    WRITE_SEDENTARY_REMINDER_STATE("WRITE_SEDENTARY_REMINDER_STATE_%s", "修改久坐提醒状态-%s", "修改久坐提醒状态_%s", "修改久坐提醒状态_%s"),
    /**
     * 修改跌倒提醒状态
     */
    WRITE_FALL_REMINDER_STATE("WRITE_FALL_REMINDER_STATE_%s", "修改跌倒提醒状态-%s", "修改跌倒提醒状态_%s", "修改跌倒提醒状态_%s"),
    /**
     * 修改体感控制
     */
    WRITE_HEAD_SMART_UI_ALL_STATE("WRITE_HEAD_SMART_UI_ALL_STATE_%s", "修改体感控制状态-%s", "修改体感控制状态_%s", "修改头部智能UI总状态_%s");


    /**
     * Operation code, always the constant's own name followed by "_%s", so READ_BATTERY_VALUE
     * holds "READ_BATTERY_VALUE_%s"; formatting it with String.format and the argument "L" would
     * give "READ_BATTERY_VALUE_L". New constants should keep this pattern so the code stays
     * derivable from the name. The field is public and not final, so assigning it changes the
     * value seen by every user of that constant, since each enum constant is a single shared
     * instance.
     */
    public String actionCode;

    /**
     * Chinese description of the operation, ending in "-%s", with the hyphen separating the label
     * from the filled-in value, as in "读取电量数值-%s" for READ_BATTERY_VALUE. It is filled from the
     * constructor's second parameter, named label.
     */
    public String actionDes;

    /**
     * Chinese result text, usually a short noun plus "_%s", as in "电量_%s". READ_ANC_STATE and
     * WRITE_ANC_STATE hold a bare "%s", so the formatted result is only the value. WRITE_RESET
     * holds "恢复出厂设置" with no placeholder, so formatting it with String.format and extra arguments
     * returns the text unchanged, because surplus arguments are ignored.
     */
    public String actionResult;

    /**
     * Result description, equal to actionResult for most constants. It differs only for READ_COLOR
     * ("颜色_%s" versus "设备颜色_%s"), READ_MP_VERSION ("版本_%s" versus "硬件版本_%s") and the two
     * HEAD_SMART_UI_ALL_STATE constants, so code that needs the second wording must read this
     * field rather than actionResult.
     */
    public String actionResDes;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class
     * initialises, in declaration order. Arguments are positional, so a new constant must list
     * code, description, result and result description in that order; swapping two strings
     * compiles without error but puts the wrong text in each field.
     */
    DeviceControlCode(String code, String label, String result, String resDes) {
        // Each parameter maps one-to-one onto a field; nothing is validated, so a null or an empty
        // string is stored as given.
        this.actionCode = code;
        this.actionDes = label;
        this.actionResult = result;
        this.actionResDes = resDes;
    }

}
