package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment;

import android.content.Context;

import com.video.androidsdk.common.ServerDate;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 评论模块时间工具类
 */
public class CommentTimeUtils {
    /**
     * 根据当前系统语言确定显示中文还是英文
     * @return 1:中文  2：英文
     */
    public static int getLanguageType(Context context){
        // Only an exact zh_CN locale returns 1. zh_TW or a plain zh locale return 2.
        final int ZH = 1;
        final int EN = 2;
        int language;
        Locale currentLocale = context.getResources().getConfiguration().locale;
        if(currentLocale.equals(Locale.SIMPLIFIED_CHINESE)) {//中文
            language = ZH;
        } else {
            language = EN;
        }
        return language;
    }

    /**
     * 将获取到的时间格式化显示：与当前时间相差不超过59秒显示秒前，小于10分钟显示分钟前，否则显示正常日期
     * @param aCommentTime 原时间（yyyyMMddHHmmss）
     * @return 格式化时间
     */
    public static String formatCommentTime(Context context, String aCommentTime) {
        // Both times are converted to seconds so that the elapsed time is compared.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String mNow = mFormat.format(ServerDate.getEpgTime());
        // aCommentTime must be at least 12 characters and all digits, otherwise substring or
        // parsing throws.
        String mYear = aCommentTime.substring(0, 4);
        String mMonth = aCommentTime.substring(4, 6);
        String mDay = aCommentTime.substring(6, 8);
        String mHour = aCommentTime.substring(8, 10);
        String mMinute = aCommentTime.substring(10, 12);
        Long mCommentTime = mFormat.parse((aCommentTime + "00").substring(0, 14), new ParsePosition(0)).getTime() / 1000;
        Long mNowTime = mFormat.parse(mNow, new ParsePosition(0)).getTime() / 1000;
        if (getLanguageType(context) == 1) {
            if (mNowTime - mCommentTime <= 59) {
                return mNowTime - mCommentTime + "秒前";
            } else if ((mNowTime - mCommentTime) < 600) {
                // The cast applies to the difference before dividing, so a difference of 245 gives
                // 4.
                return (int) (mNowTime - mCommentTime) / 60 + "分钟前";
            } else {
                return mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMinute;
            }
        } else {
            if (mNowTime - mCommentTime <= 59) {
                return mNowTime - mCommentTime + "second ago";
            } else if ((mNowTime - mCommentTime) < 600) {
                return (int) (mNowTime - mCommentTime) / 60 + "minute ago";
            } else {
                return mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMinute;
            }
        }
    }
}
