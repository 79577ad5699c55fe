/*
 * A single shared instance turns each JPush operation result into one error-level log line whose
 * tag is the operation's label plus a success or failure word. The four callbacks differ only in
 * that label and in which value of the message they hand to report.
 */
package com.taldeza.flutter_push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Reports the results of the JPush alias and tag operations (every one started with sequence 200),
 * of tag checks and of mobile-number binding: success with the values, or failure with the error
 * code, as the OPPO callback in UpsPushManager reports its own.
 */
public class TagAliasOperatorHelper {
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("标签", jPushMessage, jPushMessage.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("检查标签", jPushMessage, jPushMessage.getTags());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        report("别名", jPushMessage, jPushMessage.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        report("手机号码", jPushMessage, jPushMessage.getMobileNumber());
    }

    /**
     * 错误码 0 表示成功
     */
    private void report(String what, JPushMessage jPushMessage, Object values) {
        if (jPushMessage.getErrorCode() == 0) {
            // Both outcomes log at error level. The values go through string concatenation, so a
            // null alias prints as "null" and a tag set prints in Set.toString form, such as [t1].
            Log.e(what + "操作成功", "sequence=" + jPushMessage.getSequence() + ",msg=" + values);
        } else {
            Log.e(what + "操作失败", "sequence=" + jPushMessage.getSequence() + ",code=" + jPushMessage.getErrorCode());
        }
    }
}
