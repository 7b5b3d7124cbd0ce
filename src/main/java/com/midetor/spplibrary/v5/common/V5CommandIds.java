/*
 * Collects the command identifiers of one device protocol, plus one feature id and one vendor id,
 * as public static int constants in a class with no methods or state. Groups under the Chinese
 * headings hold queries, settings, generation-prefixed ARC_III_ and ARC_II_ ids, a second settings
 * block and notifications. Values mix hex and decimal, and many numbers recur across groups, so a
 * raw number alone does not tell which constant produced it. The ids are plain ints of the kind
 * V5Plugin.sendCommand takes as its id argument.
 */
package com.midetor.spplibrary.v5.common;

/**
 * Holds only compile-time constants, and Java inlines each such value into the code that reads it,
 * so changing a number here only takes effect in classes that are recompiled.
 */
public class V5CommandIds {
    /**
     * 0x0030 is 48, the same value as the command id ARC_SET_COLOR further down, so searching by
     * number finds both.
     */
    public static final int V5_FEATURE_ID = 0x0030;
    /**
     * 0x0A80 is 2688 in decimal; together with V5_FEATURE_ID it forms a vendor/feature pair like
     * the one the V5Plugin constructor takes.
     */
    public static final int V5VendorId = 0x0A80;



    // 查询
    public static final int ARC_GET_BATTERY_VALUE = 1;                   //读取电量
    /**
     * The value 2 is reused by ARC_III_GET_SN (0x02) and ARC_II_GET_SERIALIZABLE_NUMBER.
     */
    public static final int ARC_GET_BATTERY_TIME = 2;                    //读取电池续航时间
    public static final int ARC_GET_CUSTOMIZED_EQ = 3;                   //获取自定义的EQ模式
    /**
     * Ids switch from decimal to hex here: 0x000B is 11, 0x000C is 12, 0x000D is 13.
     */
    public static final int ARC_GET_PLAY_STATE = 0x000B;              //获取播放状态
    public static final int ARC_GET_SONG_NAME = 0x000C;              //获取正在播放的歌名
    public static final int ARC_GET_DEVICE_NAME = 0x000D;               //获取设备名
    /**
     * 0x0014 is 20, the same value as ARC_III_GET_FIRMWARE and ARC_II_GET_FIRMWARE.
     */
    public static final int ARC_GET_DEVICE_VERSION = 0x0014;          //获取设备固件版本
    /**
     * 0x0019 is 25, also the value of ARC_III_GET_EARBUD_MAC.
     */
    public static final int ARC_GET_VOICE_PROMPT = 0x0019;            //获取语音提示状态
    public static final int ARC_GET_TOUCH_CONTROL = 0x001E;           //获取触控功能
    public static final int ARC_GET_EQS = 0x0020;                     //获取EQ模式
    /**
     * 0x001B is 27 yet sits after 0x0020 (32); declaration order has no effect, only the value
     * matters.
     */
    public static final int ARC_GET_DEVICE_COLOR = 0x001B;              //获取设备颜色
    /**
     * 0x0011 is 17; its setter ARC_SET_AUTO_TIME is 0x0012, one higher.
     */
    public static final int ARC_GET_AUTO_TIME = 0x0011;               //获取关屏时间
    /**
     * 0x0033 is 51, shared with ARC_III_GET_CALIBRATE_STATE.
     */
    public static final int ARC_GET_CHARGING_COUNT = 0x0033;
    /**
     * 0x0032 is 50, shared with ARC_III_CALIBRATE_SIT_POSTURE.
     */
    public static final int ARC_GET_SHUT_COUNT = 0x0032;
    public static final int ARC_GET_MIC = 0x0034;



    // 设置
    public static final int ARC_SET_PLAY_STATE = 0x000A;               //设置播放状态
    /**
     * Setters here are not always getter plus one: colour is read with 0x001B (27) but set with
     * 0x0030 (48).
     */
    public static final int ARC_SET_COLOR = 0x0030;                           //设置颜色
    public static final int ARC_SET_VOICE = 0x0031;
    public static final int ARC_SET_DEVICE_NAME = 0x000E;           //设置设备名
    public static final int ARC_RESET_FACTORY = 0x001C;                    //重置为出厂设置
    /**
     * Touch control is reversed: the setter 0x001D (29) is one below its getter 0x001E (30).
     */
    public static final int ARC_SET_TOUCH_CONTROL = 0x001D;           //设置触控功能
    /**
     * 0x001F (31) sets the EQ modes that ARC_GET_EQS (0x0020, 32) reads back.
     */
    public static final int ARC_SET_EQS = 0x001F;                     //设置自定义EQ模式
    public static final int ARC_SET_VOICE_PROMPT = 0x001A;           //设置语音提示状态
    public static final int ARC_SET_AUTO_TIME = 0x0012;            //设置关屏时间
    /**
     * Custom EQ is set with 4 and read with ARC_GET_CUSTOMIZED_EQ, which is 3.
     */
    public static final int ARC_SET_CUSTOMIZED_EQ = 0x0004;   //设置自定义EQ




    //Ⅲ代专用
    public static final int ARC_III_GET_IDUN_STATE = 0xFF; //查询idun控制状态
    /**
     * ARC_III_ get/set pairs usually use consecutive numbers: current mic is read with 0x04 and
     * set with 5, SN read with 0x02 and set with 3.
     */
    public static final int  ARC_III_GET_CURRENT_MIC= 0x04;//查询当前拾音配置
    public static final int  ARC_III_GET_SN= 0x02;//查询耳机SN
    public static final int  ARC_III_GET_LINE_BATTERY_VALUE= 0x01;//查询充电状态及电量
    /**
     * 6 is also ARC_II_GET_BATTERY_PERCENT.
     */
    public static final int ARC_III_GET_BATTERY_VALUE = 0x06;//查询电量
    /**
     * 0x3F is 63; ARC_III_SET_LDAC_STATE is 0x40, which is 64.
     */
    public static final int ARC_III_GET_LDAC_STATE = 0x3F;
    /**
     * 0x3D is 61; ARC_III_SET_MOTION_SHAKE_COUNT is 0x3E, which is 62.
     */
    public static final int ARC_III_GET_MOTION_SHAKE_COUNT = 0x3D;

    /**
     * From here the ARC_III_ ids are decimal, and the matching setter is usually the next number,
     * e.g. 39 here and ARC_III_SET_VOICE_PHOTO at 40.
     */
    public static final int ARC_III_GET_VOICE_PHOTO = 39;                   // 查询语音拍照状态
    public static final int ARC_III_GET_HEART_OXYGEN_STATE = 41;                   // 查询心率血氧状态
    public static final int ARC_III_GET_HEART_RATE = 43;                   // 查询心率测试状态
    /**
     * Heart rate (43) and blood oxygen (44) are adjacent getters; blood oxygen control takes 45,
     * the number after this one.
     */
    public static final int ARC_III_GET_BLOOD_OXYGEN = 44;                   // 查询血氧测试状态
    public static final int ARC_III_GET_ANC_STATE = 46;                   // 查询ANC状态
    public static final int ARC_III_GET_SMART_VOICE_CONTROL_STATE = 48;                   // 查询智能语音控制状态
    /**
     * 76 to 85 run as get/set pairs (76/77, 78/79, 80/81, 82/83, 84/85), and the matching ARC_II_
     * constants use exactly the same numbers.
     */
    public static final int ARC_III_GET_AUTO_OFF_TIME = 76;                   // 查询自动关机时间
    public static final int ARC_III_GET_ASSISTANT_STATE = 78;                   // 查询语音助手状态
    public static final int ARC_III_GET_LOST_REMINDER = 82;                   // 查询防丢失状态
    public static final int ARC_III_GET_SIT_LONG_STATE = 80;                   // 查询久坐提醒状态
    public static final int ARC_III_GET_FALL_REMINDER = 84;                   // 查询手机摔落提醒状态
    /**
     * 87 is also ARC_II_GET_HEAD_SMART_STATE, and its setter 88 is also
     * ARC_II_SET_HEAD_SMART_STATE.
     */
    public static final int ARC_III_GET_ADAP_MUSIC_VOLUME = 87;                   // 查询自适应音量状态
    public static final int ARC_III_GET_CUSTOM_TOUCH = 89;                   // 查询自定义触控状态
    public static final int ARC_III_GET_PROMPT_VOICE = 91;                   // 查询提示音状态
    /**
     * 94 matches ARC_II_GET_CUMULATIVE_STEPS (0x5e); clearing uses 95 in both groups.
     */
    public static final int ARC_III_GET_ACCUMULATE_STEPS = 94;                   // 查询累积步数
    /**
     * 96 and 97 equal ARC_II_GET_MOVE_STEPS (0x60) and ARC_II_GET_TARGET_STATE_TIME (0x61); only
     * 97 has a setter, 98.
     */
    public static final int ARC_III_GET_MOVE_STEPS = 96;                   // 查询运动达标步数
    public static final int ARC_III_GET_MOVE_TARGET_STATE_TIME = 97;                   // 查询运动达标状态
    public static final int ARC_III_GET_SMART_SPORT_EQ = 99;                   // 查询智能运动音质状态
    public static final int ARC_III_GET_ADAP_CALL_VOLUME = 101;                   // 查询自适应通话音量状态
    public static final int ARC_III_GET_HEAD_MUSIC_CONTROL = 103;                   // 查询头控音乐设置状态
    public static final int ARC_III_GET_HEAD_CALL_CONTROL = 105;                   // 查询头控通话状态
    /**
     * 99 through 107 match ARC_II_ ids written in hex, e.g. 103 is 0x67 and 107 is 0x6b.
     */
    public static final int ARC_III_GET_SMART_CALL_NOISE = 107;                   // 查询智能通话降噪状态
    /**
     * 114/115, 116/117, 118/119 and 121/122 follow the get/set pattern; 120 between them is a
     * separate id, ARC_III_SET_UP_RING.
     */
    public static final int ARC_III_GET_SPL_LISTEN_STATE = 114;                   // 查询环境拾音开关状态
    public static final int ARC_III_GET_LIMITER_MODE = 116;                   // 查询限制器模式开关状态
    public static final int ARC_III_GET_SIT_POSTURE = 118;                   // 查询坐姿矫正状态
    public static final int ARC_III_GET_GO_MORE = 121;                   // 查询GO_MORE状态
    /**
     * 0x19 is 25, and ARC_III_GET_CASE_ADDRESS below is 0x18, which is 24.
     */
    public static final int ARC_III_GET_EARBUD_MAC = 0x19;
    public static final int ARC_III_GET_CASE_ADDRESS = 0x18;

    public final static int ARC_III_GET_FIRMWARE = 0x14;
    /**
     * 127 is a different id from ARC_III_GET_BATTERY_TIME (65), although both trailing comments
     * describe earbud battery time.
     */
    public static final int ARC_III_GET_EARBUD_TIME = 127;//查询耳机续航时间
    /**
     * 0x36 is 54, while its setter ARC_III_SET_CUSTOMER_CASE_VIEW is 0x35, which is 53, one lower.
     */
    public static final int ARC_III_GET_CUSTOMER_CASE_VIEW = 0x36;
    /**
     * 0x15 is 21, the same as ARC_II_GET_TYPE_VERSION; the setter is 22 in both groups.
     */
    public static final int ARC_III_GET_EARBUD_TYPE = 0x15;
    public static final int ARC_III_GET_CALIBRATE_STATE = 0x33;
    public static final int ARC_III_CALIBRATE_SIT_POSTURE = 0x32;//校准坐姿
    /**
     * 65 through 75 mirror the ARC_II_ ids one for one, e.g. ARC_III_GET_DEVICE_NAME and
     * ARC_II_GET_DEVICE_NAME are both 74, and both setters are 75.
     */
    public static final int ARC_III_GET_CUSTOM_EQ = 70;//查询自定义EQ参数
    public static final int ARC_III_GET_PRESET_EQ = 68;//查询当前使用的预设EQ模式
    public static final int ARC_III_GET_DOLBY_STATE = 66;//查询杜比亚特模式当前状态
    public static final int ARC_III_GET_BATTERY_TIME = 65;//查询耳机续航时间
    public static final int ARC_III_GET_DEVICE_NAME = 74;//查询设备名称
    public static final int ARC_III_GET_MEDIA_CONTROL = 73;//查询媒体操作
    /**
     * 0x6E is 110 and its setter 0x6F is 111; ARC_III_GET_CUL_STEP 0x70 (112) pairs with 0x71
     * (113).
     */
    public static final int ARC_III_GET_FIND_PEER_STATE=0x6E;
    public static final int ARC_III_GET_CUL_STEP=0x70;
    public static final int ARC_II_GET_HEAD_SMART_STATE = 87;
    public static final int ARC_II_GET_FALL_STATE = 84;          //获取手机摔落提醒状态
     public static final int ARC_II_GET_PREVENT_LOST_STATE = 82;      //获取防丢失状态
      public static final int ARC_II_GET_SEDENTARY = 80;               //获取久坐提醒状态
    public static final int ARC_II_GET_ASSISTANT = 78; //获取语音助手状态
    public static final int ARC_II_GET_AUTO_OFF= 76; // 获取自动关机
    public static final int ARC_II_GET_DEVICE_NAME = 74; //获取设备名称
    public static final int ARC_II_GET_MEDIA_STATE = 73; //获取媒体控制
    public static final int ARC_II_GET_PRESET_EQ = 68; //获取预设EQ模式
    public static final int ARC_II_GET_SPATIAL_STATE = 66; //获取音效状态
    public static final int ARC_II_GET_BATTERY_TIME = 65; //获取电池剩余时间
        /**
         * 32 to 38 form a separate block: 7-day hourly getters (32, 34, 37, plus 0x23 = 35
         * declared at the end) and upload or sync ids (33, 36, 38).
         */
        public static final int ARC_III_GET_7DAY_STEPS_HOUR=32;
    public static final int ARC_III_UPLOAD_STATE_STEPS = 33;
    public static final int ARC_III_GET_7DAY_SPL_HOUR = 34;
    public static final int ARC_III_SYNC_SPL_LISTEN_TIME = 36;
    public static final int ARC_III_GET_7DAY_SIT_POSTURE_HOUR = 37;
    public static final int ARC_III_SYNC_SIT_POSTURE = 38;
    public static final int ARC_II_GET_CUSTOM_EQ = 70;//查询自定义EQ参数
    public static final int ARC_II_GET_VOICE_PROMPT = 91;            //获取提示音设置
    public static final int ARC_II_GET_TOUCH = 89;

    public static final int ARC_II_GET_FIRMWARE = 0x14;
    public static final int ARC_II_GET_TYPE_VERSION = 21;            //获取硬件类型和版本
    public static final int ARC_II_GET_SERIALIZABLE_NUMBER = 2;      //获取序列号
    public static final int ARC_II_GET_USE_MICS = 4;
    public static final int ARC_II_GET_BATTERY_PERCENT = 6; //获取电池百分比
    /**
     * ARC_II_ ids from here are in hex, from 0x6b (107) down to 0x5e (94).
     */
    public static final int ARC_II_GET_CALL_NC_STATE = 0x6b;
    public static final int ARC_II_GET_CALL_CONTROL = 0x69;
    public static final int ARC_II_GET_MUSIC_CONTROL = 0x67;
    public static final int ARC_II_GET_ADAPT_VOICE = 0x65;
    public static final int ARC_II_GET_SMART_SPORT_STATE = 0x63;
    public static final int ARC_II_GET_TARGET_STATE_TIME = 0x61;
    public static final int ARC_II_GET_MOVE_STEPS = 0x60;
    public static final int ARC_II_GET_CUMULATIVE_STEPS = 0x5e;                    //获取累积步数



    //再次设置
    public static final int ARC_III_SET_MOVE_TARGET_STATE_TIME = 98;                   // 设置运动达标状态
    public static final int ARC_III_SET_PROMPT_VOICE = 92;                   // 设置提示音状态
    public static final int ARC_III_SET_CUSTOM_EQ = 71;//设置自定义EQ参数
    public static final int ARC_III_SET_PRESET_EQ = 69;//设置预设EQ模式
    public static final int ARC_III_SET_MOTION_SHAKE_COUNT = 0x3E;
    public static final int ARC_III_SET_LDAC_STATE = 0x40;
    public static final int ARC_III_SET_CURRENT_MIC = 5;
    public static final int ARC_III_SET_SN = 3;
    /**
     * 255 is the same value as ARC_III_GET_IDUN_STATE (0xFF), so a bare 255 matches both names.
     */
    public static final int ARC_III_SET_IDUN_STATE = 255;

    public static final int ARC_III_SET_DEVICE_NAME = 75;//设置设备名称
    public static final int ARC_III_SET_MEDIA_CONTROL = 72;//设置媒体操作
    public static final int ARC_III_SET_FIND_PEER_STATE=0x6F;
    public static final int ARC_III_SET_CUL_STEP=0x71;
    public static final int ARC_III_SET_EARBUD_TYPE = 22;
    public static final int ARC_III_SET_CUSTOMER_CASE_VIEW = 0x35;
    /**
     * 0x43 is 67, the same as ARC_II_SET_SPATIAL_STATE; the getter is 66.
     */
    public static final int ARC_III_SET_DOLBY_STATE = 0x43;//设置杜比亚特模式
    public static final int ARC_II_SET_HEAD_SMART_STATE = 88;

    public static final int ARC_II_SET_FALL_STATE = 85;      //设置手机摔落提醒状态
     public static final int ARC_II_SET_PREVENT_LOST_STATE = 83;      //设置防丢失状态
    public static final int ARC_II_SET_SEDENTARY = 81;               //设置久坐状态
    public static final int ARC_II_SET_ASSISTANT = 79;//设置语音助手状态
    public static final int ARC_II_SET_AUTO_OFF= 77;// 设置自动关机
    public static final int ARC_II_SET_DEVICE_NAME = 75;//设置设备名称
    public static final int ARC_II_SET_MEDIA_STATE = 72;//设置媒体控制
    public static final int ARC_II_SET_CUSTOM_EQ = 71;//设置自定义EQ参数
    public static final int ARC_II_SET_PRESET_EQ = 69;  //设置预设EQ模式
    public static final int ARC_II_SET_SPATIAL_STATE = 67; //设置音效状态


    public static final int ARC_II_SET_VOICE_PROMPT = 92;            //设置提示音设置
    public static final int ARC_II_SET_TOUCH = 90;
    /**
     * 86 lies between the 84/85 and 87/88 pairs and equals ARC_III_NOTIFY_BODY_STATE (0x56).
     */
    public static final int ARC_II_NOTIFY_WRONG_STATE = 86;
    /**
     * 93 is also ARC_III_FACTORY_RESET, while the older ARC_RESET_FACTORY is 0x001C, which is 28.
     */
    public static final int ARC_II_RESET = 93;                      //重置设备
    public static final int ARC_II_SET_TYPE_VERSION = 22;            //设置硬件类型和版本
    public static final int ARC_II_SET_SERIALIZABLE_NUMBER = 3;      //设置序列号
    public static final int ARC_II_SET_USE_MICS = 5;
    public static final int ARC_II_SET_MUSIC_CONTROL = 0x68;
    public static final int ARC_II_SET_CALL_CONTROL = 0x6a;
    public static final int ARC_II_SET_CALL_NC_STATE = 0x6c;
    public static final int ARC_II_SET_ADAPT_VOICE = 102;
    public static final int ARC_II_SET_SMART_SPORT_STATE = 100;
    public static final int ARC_II_SET_TARGET_STATE_TIME = 0x62;
    /**
     * 95 equals ARC_III_CLEAR_ACCUMULATE_STEPS.
     */
    public static final int ARC_II_CLEAR_CUMULATIVE_STEPS = 95;
    // 通知
    public static final int ARC_III_NOTIFY_BODY_STATE = 0x56;
    /**
     * The constants under the notification heading are mostly setters; ARC_III_NOTIFY_BODY_STATE
     * is the only NOTIFY name among them.
     */
    public static final int ARC_III_SET_ADAP_MUSIC_VOLUME = 88;                   // 设置自适应音量状态
    public static final int ARC_III_SET_CUSTOM_TOUCH = 90;                   // 设置自定义触控状态
    public static final int ARC_III_CLEAR_ACCUMULATE_STEPS = 95;                   // 清楚累积步数
    public static final int ARC_III_SET_SMART_SPORT_EQ = 100;                   // 设置智能运动音质状态
    public static final int ARC_III_SET_ADAP_CALL_VOLUME = 102;                   // 设置自适应通话音量状态
    public static final int ARC_III_SET_HEAD_MUSIC_CONTROL = 104;                   // 设置头控音乐设置状态
    public static final int ARC_III_SET_HEAD_CALL_CONTROL = 106;                   // 设置头控通话状态
    public static final int ARC_III_SET_SMART_CALL_NOISE = 108;                   // 设置智能通话降噪状态
    public static final int ARC_III_SYNC_TIME_TO_EARBUD = 109;                   // 同步时间到耳机
    public static final int ARC_III_SET_SPL_LISTEN_STATE = 115;                   // 设置环境拾音开关状态
    public static final int ARC_III_SET_LIMITER_MODE = 117;                   // 设置限制器模式开关状态
    public static final int ARC_III_SET_SIT_POSTURE = 119;                   // 设置坐姿矫正状态
    public static final int ARC_III_SET_VOICE_PHOTO = 40;                   // 设置语音拍照状态
    public static final int ARC_III_SET_HEART_OXYGEN_STATE = 42;                   // 设置心率血氧状态
    public static final int ARC_III_BLOOD_OXYGEN_CONTROL = 45;                   // 设置血氧测试状态
    public static final int ARC_III_SET_ANC_STATE = 47;                   // 设置ANC状态
    public static final int ARC_III_SET_SMART_VOICE_CONTROL_STATE = 49;                   // 设置智能语音控制状态
    public static final int ARC_III_SET_AUTO_OFF_TIME = 77;                   // 设置自动关机时间
    public static final int ARC_III_SET_ASSISTANT_STATE = 79;                   // 设置语音助手状态
    public static final int ARC_III_SET_LOST_REMINDER = 83;                   // 设置防丢失状态
    public static final int ARC_III_SET_SIT_LONG_STATE = 81;                   // 设置久坐提醒状态
    public static final int ARC_III_SET_FALL_REMINDER = 85;                   // 设置手机摔落提醒状态
    /**
     * 122 to 126 run consecutively after 121: GO_MORE 122, weather 123, then OTA and the two
     * wallpaper ids.
     */
    public static final int ARC_III_SET_CASE_OTA = 124;                   // 设置耳机OTA
    public static final int ARC_III_SET_CASE_WALLPAPER = 125;                   // 设置耳机壁纸
    public static final int ARC_III_SET_CASE_WALLPAPER_STUDENT = 126;                   // 设置耳机壁纸
    public static final int ARC_III_SET_GO_MORE = 122;                   // 设置GO_MORE状态
    public static final int ARC_III_SET_UP_RING = 120;                   // 设置起立提醒
    /**
     * 0x23 is 35, filling the gap between ARC_III_GET_7DAY_SPL_HOUR (34) and
     * ARC_III_SYNC_SPL_LISTEN_TIME (36).
     */
    public static final int ARC_III_GET_7DAY_LISTEN_TIME_HOUR = 0x23;
    public static final int ARC_III_SET_WEATHER = 123;                   // 设置天气(123)
    public static final int ARC_III_FACTORY_RESET = 93;                   // 恢复出厂设置
}
