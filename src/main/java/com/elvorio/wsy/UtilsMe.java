/*
 * Static helpers that keep small pieces of app state in one private SharedPreferences file,
 * "preference_wsy", and build image and API URLs on one fixed server base. Each setter opens the
 * file, writes one key and calls commit(), which writes to disk on the calling thread; each getter
 * reads the key back with a fixed default, so no values are held in fields and every read sees the
 * last commit. A few methods combine these: the id list used by setMiantimoshiYonghu and
 * isSetMiantiFalseByUserIdx is JSON text edited with fastjson, isBlockUrl tests the stored home
 * page URL against the stored block list, and getGonggaoImgUrl turns the stored notice JSON into a
 * full image URL through getImgUrl.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

/**
 * All preference keys below live in the same file, so a new key must not reuse an existing name or
 * it will overwrite that value.
 */
public class UtilsMe {

    public static void initStorage() {
        // File.mkdir creates only the last path level and its result is ignored here, so a
        // directory whose parent is missing stays absent without any error.
        File dir = new File(GlobalConst.CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Created after CACHE_DIR, which matters if DIR_TEMP lies inside it, since mkdir cannot
        // create the parent as well.
        dir = new File(GlobalConst.DIR_TEMP);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    // 設定屏幕寬度
    public static void setScreenW(Context context, int nW)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("my_screen_w_", nW);
        // commit() blocks until the value is written; its boolean result is ignored.
        editor.commit();
    }

    // 獲取屏幕寬度
    public static int getScreenW(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Returns 0 until setScreenW has been called once.
        return _pref.getInt("my_screen_w_", 0);
    }

    // 設定屏幕高度
    public static void setScreenH(Context context, int nH)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("my_screen_h_", nH);
        editor.commit();
    }

    // 獲取屏幕高度
    public static int getScreenH(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        return _pref.getInt("my_screen_h_", 0);
    }


    /**
     * Only 0 and 1 have labels; any other value gives an empty string, not an exception.
     */
    public static String getSex(Context context, int nType)
    {
        if (nType == 0) {
            return context.getResources().getString(R.string.label_nv);
        } else if (nType == 1) {
            return context.getResources().getString(R.string.label_nan);
        } else {
            return "";
        }
    }
    /**
     * 0 and any value outside 0 to 2 give the same label, so 0, 3 and -1 cannot be told apart from
     * the result.
     */
    public static String getMarryState(Context context, int nType)
    {
        if (nType == 0) {
            return context.getResources().getString(R.string.label_baomi);
        } else if (nType == 1) {
            return context.getResources().getString(R.string.label_danshen);
        } else if (nType == 2) {
            return context.getResources().getString(R.string.label_yihun);
        } else {
            return context.getResources().getString(R.string.label_baomi);
        }
    }

    /**
     * Adds or removes one id in a JSON array kept as a string under "_miantiimoshi_user_list";
     * isSetMiantiFalseByUserIdx returns true exactly for the ids in this array.
     */
    public static void setMiantimoshiYonghu(Context context, long m_lIdx, boolean bAdd)
    {
        try {
            SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
            // The "[]" default makes a first call start from an empty list instead of failing to
            // parse.
            String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
            JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);

            if (bAdd) {
                boolean bFind = false;
                // A linear scan keeps the list free of duplicates: an id that is already present
                // is not added again.
                for (int i=0; i<jArrUser.size(); ++i) {
                    if (m_lIdx == jArrUser.getLongValue(i)) {
                        bFind = true;
                        break;
                    }
                }
                if (bFind == false) {
                    jArrUser.add(m_lIdx);
                }
            } else {
                // Removal takes the first match only, which is enough because the add branch never
                // stores an id twice.
                int nFindIdx = -1;
                for (int i=0; i<jArrUser.size(); ++i) {
                    if (m_lIdx == jArrUser.getLongValue(i)) {
                        nFindIdx = i;
                        break;
                    }
                }
                if (nFindIdx >= 0) {
                    // nFindIdx is an int, so this removes by position, not by value.
                    jArrUser.remove(nFindIdx);
                }
            }

            // The whole array is written back as text; two threads editing at once can lose one of
            // the changes, since read and write are separate steps.
            SharedPreferences.Editor editor = _pref.edit();
            editor.putString("_miantiimoshi_user_list", jArrUser.toJSONString());
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 判斷此用戶是否被設定為 取消 免提模式
    public static boolean isSetMiantiFalseByUserIdx(Context context, long m_lIdx)
    {
        try {
            SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
            String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
            JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);

            for (int i=0; i<jArrUser.size(); ++i) {
                // For example, after setMiantimoshiYonghu(ctx, 42, true) this returns true for 42
                // until a later call with bAdd false removes it.
                if (m_lIdx == jArrUser.getLongValue(i)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            // Text that cannot be parsed counts as "not in the list", so the method returns false.
            ex.printStackTrace();
        }
        return false;
    }

    public static String getImgUrl(String strFile)
    {
        // Any string that contains a scheme anywhere is returned unchanged; anything else is
        // treated as a path relative to the resources base. A null argument throws
        // NullPointerException.
        if (strFile.indexOf("http://") < 0 &&
                strFile.indexOf("https://") < 0) {
            return String.format("%s%s", "http://app.example:80/YAChatManage/resources/", strFile);
        } else {
            return strFile;
        }
    }
    public static String getImgCrop(String strImgUrl, int nW, int nH)
    {
        // A zero width or height skips cropping and returns the input URL unchanged.
        if (nW == 0 || nH == 0) {
            return strImgUrl;
        }

        // The source URL is percent-encoded by Uri.encode so it survives as one query value, e.g.
        // "pic/a b.png" becomes "pic%2Fa%20b.png".
        return String.format("%s?url=%s&w=%d&h=%d",
                "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), nW, nH);
    }
    /**
     * Maps a size constant to a square crop; a constant not listed here returns the URL uncropped.
     */
    public static String getImgCrop(String strImgUrl, int nType)
    {
        String strNewImgUrl = strImgUrl;
        if (nType == GlobalConst.IMG_100) {
            strNewImgUrl = String.format("%s?url=%s&w=%d&h=%d",
                    "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), 100, 100);
        } else if (nType == GlobalConst.IMG_150) {
            strNewImgUrl = String.format("%s?url=%s&w=%d&h=%d",
                    "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), 150, 150);
        } else if (nType == GlobalConst.IMG_200) {
            strNewImgUrl = String.format("%s?url=%s&w=%d&h=%d",
                    "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), 200, 200);
        } else if (nType == GlobalConst.IMG_50) {
            strNewImgUrl = String.format("%s?url=%s&w=%d&h=%d",
                    "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), 50, 50);
        } else if (nType == GlobalConst.IMG_80) {
            strNewImgUrl = String.format("%s?url=%s&w=%d&h=%d",
                    "http://app.example:80/YAChatManage/clientAPI/getCropImage", Uri.encode(strImgUrl), 80, 80);
        }
        return strNewImgUrl;
    }

    public static boolean isLogin(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install reads as logged out.
        return _pref.getBoolean("user_is_login", false);
    }
    public static void setIsLogin(Context context, boolean bFlag)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putBoolean("user_is_login", bFlag);
        editor.commit();
    }

    public static int getPinTaiMsgCount(Context context, long userId)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // The user id is appended with no separator, e.g. user 12 uses key "pingtai_msg_count12",
        // so each user keeps a separate count.
        return _pref.getInt("pingtai_msg_count" + userId, 0);
    }
    public static void setPinTaiMsgCount(Context context, long userId, int count)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("pingtai_msg_count" + userId, count);
        editor.commit();
    }
    public static String getPinTaiMsgContent(Context context, long userId)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Same per-user key scheme as the count; an empty string means no content has been stored.
        return _pref.getString("pingtai_msg_content" + userId, "");
    }
    public static void setPinTaiMsgContent(Context context, long userId, String content)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("pingtai_msg_content" + userId, content);
        editor.commit();
    }

    // 获取用户的图片
    public static String getUserImg(long lUserIdx, boolean bRefresh)
    {
        // Without refresh the URL is the same on every call, so any cache keyed by URL keeps
        // serving the old image.
        if (bRefresh == false) {
            return String.format("%suploads/user/%s/photo.png",
                                "http://app.example:80/YAChatManage/resources/",
                            ""+lUserIdx);
        } else {
            // With refresh a "ts" query value from MyUtil.getTodayTimestamp is added; the URL
            // changes only when that value changes, which is what makes caches fetch again.
            long timestamp = MyUtil.getTodayTimestamp();
            return String.format("%suploads/user/%s/photo.png?ts=%s",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lUserIdx, ""+timestamp);
        }
    }
    public static String getAdminImg(long lAdminIdx, boolean bRefresh)
    {
        if (bRefresh == false) {
            // Same scheme as getUserImg but under the manager folder and with a jpg file name.
            return String.format("%suploads/manager/%s/portrait.jpg",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lAdminIdx);
        } else {
            long timestamp = MyUtil.getTodayTimestamp();
            return String.format("%suploads/manager/%s/portrait.jpg?ts=%s",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lAdminIdx, ""+timestamp);
        }
    }

    // 獲取用户的原始图片
    public static String getUserImgRaw(long lUserIdx, boolean bRefresh)
    {
        // Same as getUserImg but names the photo_raw.png file in the same folder.
        if (bRefresh == false) {
            return String.format("%suploads/user/%s/photo_raw.png",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lUserIdx);
        } else {
            long timestamp = MyUtil.getTodayTimestamp();
            return String.format("%suploads/user/%s/photo_raw.png?ts=%s",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lUserIdx, ""+timestamp);
        }
    }

    // 获取用户的banner图片
    public static String getUserBannerURL(long lUserIdx, String strFilename)
    {
        // A full URL is passed through; a bare file name is placed in the user's portrait folder,
        // e.g. user 7 and "b.png" give "uploads/user/7/portrait/b.png" after the base.
        if (strFilename.indexOf("http://") < 0 &&
                strFilename.indexOf("https://") < 0) {
            return String.format("%suploads/user/%s/portrait/%s",
                    "http://app.example:80/YAChatManage/resources/",
                    "" + lUserIdx, strFilename);
        } else {
            return strFilename;
        }
    }
    public static String getUserBannerCrop(long lUserIdx, String strFilename)
    {
        // Fixed 750 by 410 crop; since both sizes are non-zero, the crop URL is always built.
        return getImgCrop(getUserBannerURL(lUserIdx, strFilename), 750, 410);
    }

    // 获取用户的朋友圈banner图片
    public static String getUserPengyouquanBannerUrl(long lUserIdx, boolean bRefresh)
    {
        if (bRefresh == false) {
            // Names the photo_action.png file in the user folder; the refresh branch adds the same
            // "ts" value as getUserImg.
            return String.format("%suploads/user/%s/photo_action.png",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lUserIdx);
        } else {
            long timestamp = MyUtil.getTodayTimestamp();
            return String.format("%suploads/user/%s/photo_action.png?ts=%s",
                    "http://app.example:80/YAChatManage/resources/",
                    ""+lUserIdx, ""+timestamp);
        }
    }

    // 获取群图片
    public static String getGroupImg(long lGroupIdx, int nType, boolean bRefresh)
    {
        if (bRefresh == false) {
            // nType is used twice: in the folder name and as the file prefix, e.g. type 2 and
            // group 15 give "uploads/group2/group15.png".
            return String.format("%suploads/group%d/group%s.png",
                    "http://app.example:80/YAChatManage/resources/",
                    nType, "" + lGroupIdx);
        } else {
            long timestamp = MyUtil.getTodayTimestamp();
            return String.format("%suploads/group%d/group%s.png?ts=%s",
                    "http://app.example:80/YAChatManage/resources/",
                    nType, "" + lGroupIdx, "" + timestamp);
        }
    }

    // 獲取qrcode的Api自己Host的url
    public static String getQrcodeUrl(int nKind, long lIdx)
    {
        // The platform id, kind and index are formatted into the query without encoding, so they
        // must not contain characters such as "&" or "=".
        return String.format("%scheckQRCodeUrl?platformId=%s&kind=%d&idx=%s",
                "http://app.example:80/YAChatManage/clientAPI/", ConfigInfo.platformId, nKind, lIdx+"");
    }

    public static void setPingtaiAdminIdx(Context context, long lIdx)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putLong("pingtai_admin_idx", lIdx);
        editor.commit();
    }
    public static long getPingtaiAdminIdx(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // 0 is returned when no admin index has been stored.
        return _pref.getLong("pingtai_admin_idx", 0);
    }

    public static void setPingtaiOldAdminIdx(Context context, long lIdx)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putLong("pingtai_old_admin_idx", lIdx);
        editor.commit();
    }
    public static long getPingtaiOldAdminIdx(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Kept under its own key, so setting the current admin index leaves the old one untouched.
        return _pref.getLong("pingtai_old_admin_idx", 0);
    }

    public static void setTabInfoJObj(Context context, String strInfo)
    {
        // A null value is ignored, so the previously stored tab info stays.
        if (null == strInfo) {
            return;
        }
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("tab_info_jsonobj_info", strInfo);
        editor.commit();
    }
    public static String getTabInfoJObj(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Returns "{}" when nothing has been stored, so callers can parse the result as an empty
        // object.
        return _pref.getString("tab_info_jsonobj_info", "{}");
    }

    public static void setGonggaoInfoJObj(Context context, String strInfo)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("gonggao_info_json_info", strInfo);
        editor.commit();
    }
    public static String getGonggaoInfoJObj(Context context)
    {
        // Unlike setTabInfoJObj, the setter above has no null check.
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // "{}" is the "nothing stored" marker that getGonggaoImgUrl checks for.
        return _pref.getString("gonggao_info_json_info", "{}");
    }

    // 取得公告的地址
    public static String getGonggaoImgUrl(Context context)
    {
        String strFilePath = "";
        try {
            String strJsonInfo = getGonggaoInfoJObj(context);
            // Both "" and the "{}" default mean there is no notice, and the method then returns
            // "".
            if (strJsonInfo.equals("")==false && strJsonInfo.equals("{}") == false) {
                JSONObject jobjGonggao = JSONObject.parseObject(strJsonInfo);
                // A missing "filePath" key gives null, getImgUrl then throws, and the catch below
                // leaves the result as "".
                strFilePath = UtilsMe.getImgUrl(jobjGonggao.getString("filePath"));
            }
        } catch (Exception ex) {}
        return strFilePath;
    }

    // 取得 留言 公告的存檔地址
    public static String getGonggaoFilePath(boolean bLoading)
    {
        // The file name is appended to DIR_TEMP with no separator, so DIR_TEMP must end with one
        // for the file to land inside that directory.
        if (bLoading) {
            return String.format("%s%s",
                    GlobalConst.DIR_TEMP,
                    "gonggao_loading.jpg");
        } else {
            return String.format("%s%s",
                    GlobalConst.DIR_TEMP,
                    "gonggao.jpg");
        }
    }

    public static void setBlockMenu(Context context, String strInfo)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("block_menu_info_json_info", strInfo);
        editor.commit();
    }
    public static String getBlockMenu(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Defaults to "{}", which isBlockUrl splits into the single token "{}".
        return _pref.getString("block_menu_info_json_info", "{}");
    }
    public static void setAppData(Context context, String strInfo)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("appdata_json_info", strInfo);
        editor.commit();
    }
    public static String getAppData(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Unlike the other JSON getters, the default here is an empty string rather than "{}".
        return _pref.getString("appdata_json_info", "");
    }
    public static boolean isBlockUrl(Context context)
    {
        try {
            String strBlockMenu = getBlockMenu(context);
            // Entries are separated by ";"; for example "ads;/promo" matches any home page URL
            // containing "ads" or "/promo".
            String [] lstBlockMenu = strBlockMenu.split(";");
            for (int i=0; i<lstBlockMenu.length; ++i) {
                // Blank entries are skipped because every string contains "", which would
                // otherwise match each URL; the home page URL is read again from preferences for
                // each entry.
                if (!lstBlockMenu[i].trim().isEmpty() && getSouyePageUrl(context).contains(lstBlockMenu[i].trim())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Errors are printed and the method reports the URL as not blocked.
            ex.printStackTrace();
        }
        return  false;
    }

    // 新鮮友提示
    public static void setXinpengyouBadge(Context context, int nCnt)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("xinpengyou_badge_cnt", nCnt);
        editor.commit();
    }
    public static int getXinpengyouBadge(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // Badge counts default to 0 when never set, like the two badges below.
        return _pref.getInt("xinpengyou_badge_cnt", 0);
    }
    // 朋友圈的提示
    public static void setPengyouquanBadge(Context context, int nCnt)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("pengyouquan_badge_cnt", nCnt);
        editor.commit();
    }
    public static int getPengyouquanBadge(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        return _pref.getInt("pengyouquan_badge_cnt", 0);
    }
    // 發現的提示
    public static void setFaxianBadge(Context context, int nCnt)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("faxian_badge_cnt", nCnt);
        editor.commit();
    }
    public static int getFaxianBadge(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        return _pref.getInt("faxian_badge_cnt", 0);
    }

    // 語言的設定
    public static void setLanguage(Context context, String strInfo)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("_app_language", strInfo);
        editor.commit();
    }
    public static String getLanguage(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // "zh" is returned until setLanguage stores another value.
        return _pref.getString("_app_language", "zh");
    }

    // 首頁頁面的 url
    public static void setSouyePageUrl(Context context, String strInfo)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("souye_page_url", strInfo);
        editor.commit();
    }
    public static String getSouyePageUrl(Context context)
    {
        SharedPreferences _pref = context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE);
        // An empty string when unset; isBlockUrl then finds no match, since blank block entries
        // are skipped.
        return _pref.getString("souye_page_url", "");
    }
}
