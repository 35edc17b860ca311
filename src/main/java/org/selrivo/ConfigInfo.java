/*
 * Groups fixed string constants for a platform identifier, server and storefront base addresses
 * and an app name.
 */
package org.selrivo;

public final class ConfigInfo {

    public static final String YYB_CHANNELID = "";
    public static final String platformId = "52";
    public static final String SERVER_ADDR = "https://app.mallserver.example/";
    public static final String APP_NAME = "尚沃易购\t";

    public static final String link_url = "https://www.storefront.example/weixinpl/mshop/";
    /**
     * Ends in an open redirect_url= query parameter, so text appended to this prefix becomes that
     * parameter's value.
     */
    public static final String redirect_url = "https://www.storefront.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";
}
