/*
 * Shared static helpers: they save or trim the signed-in user in the same preferences file
 * MyGlobal reads at start, clear the login flag, and give today's local midnight.
 */
package org.selrivo;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvorio.wsy.GlobalConst;
import com.elvorio.wsy.MyGlobal;
import com.elvorio.wsy.UserInfo;
import com.elvorio.wsy.UtilsMe;

import java.util.Calendar;

public final class MyUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // 存储当前用户的 idx, 手机号和密码
    public static void saveUserPasswordInfo(Context context) {
        // The user comes from MyGlobal, so it must be set there first; the keys match those
        // MyGlobal.onCreate reads.
        UserInfo user = ((MyGlobal) context.getApplicationContext()).user;
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putLong("user_idx", user.getUserIdx());
        editor.putString("user_phone", user.getUserPhone());
        editor.putString("user_password", user.getUserPassword());
        editor.commit();
    }

    public static void clearUserPassword(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        // Only the password key goes, so the next start restores idx and phone with an empty
        // password.
        editor.remove("user_password");
        editor.commit();
    }

    public static void processLogout(Context context) {
        UtilsMe.setIsLogin(context, false);
    }

    // 今天零点的时间戳(毫秒), 一天之内不变
    public static long getTodayTimestamp() {
        Calendar cal = Calendar.getInstance();
        // Fields are set in the default time zone, so 15:42:10.500 and 08:00 on the same day both
        // give that day's 00:00:00.000.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
