/*
 * Maps numeric channel ids 0 through 15 to fully qualified class names of channel SDK
 * implementations. getClassNameById scans values() in declaration order and returns the first
 * entry with a matching id. When nothing matches, it logs an error and returns an empty string.
 */
package com.dorvolin.template.constant;

import com.dorvolin.template.utils.LogUtil;

public enum ChannelConfig {
    SDKTEMPLATE(0,"com.dorvolin.templatesdk.SDKTemplate"),
    SSWL(1,"com.dorvolin.channel.SSWLSdk"),
    OPPO(2,"com.dorvolin.channel.OPPOSdk"),
    VIVO(3,"com.dorvolin.channel.VIVOSdk"),
    YYB(4,"com.dorvolin.channel.YYBSdk"),
    YYBNEW(5,"com.dorvolin.channel.yyb.YYBSdk"),
    OPPONEW(6,"com.dorvolin.channel.oppo.OPPOSdk"),
    VIVONEW(7,"com.dorvolin.channel.vivo.VIVOSdk"),
    A8827WAN(8,"com.dorvolin.channel.a8827wan.A8827Wan"),
    CHENGCHENG(9,"com.dorvolin.channel.cc.ChengChengSdk"),
    HUOJIAN(10,"com.dorvolin.channel.hj.HuoJianSdk"),
    DOUYIN(11,"com.dorvolin.channel.dy.DouYinSdk"),
    MINGYOU(12,"com.dorvolin.channel.my.MingYouSdk"),
    LEBIAN(13,"com.dorvolin.channel.lb.LeBianYunSdk"),
    ZUIYOU(14,"com.dorvolin.channel.zy.ZuiYouSdk"),
    BILIBILI(15,"com.dorvolin.channel.bilibili.BiliBiliSdk"),
    ;

    private int channelId;
    private String className;

    ChannelConfig(int channelId, String className) {
        this.channelId = channelId;
        this.className = className;
    }

    /**
     * Example: 0 returns "com.dorvolin.templatesdk.SDKTemplate", and 16 matches nothing. Ids are
     * unique here, so scan order does not change the result.
     */
    public static String getClassNameById(int channelId){
        for(ChannelConfig channel: ChannelConfig.values()){
            if(channel.channelId==channelId){
                return channel.className;
            }
        }
        // Callers get "" rather than null for an unknown id and must test for an empty result.
        LogUtil.error("没找到channelId:"+channelId+"对应的实体类");
        return "";
    }
}
