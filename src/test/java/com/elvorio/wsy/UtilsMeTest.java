/*
 * Pins down what UtilsMe's preference, label and URL helpers return, in a Robolectric application
 * context. Most checks write through a setter and read back through its getter, or check the
 * default of a key never written. The URL checks compare against the fixed prefixes below.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.MyUtil;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsMeTest {

	/**
	 * Prefix that relative resource paths are expected to get; absolute URLs are expected back
	 * unchanged.
	 */
	static final String RES = "http://app.example:80/YAChatManage/resources/";
	static final String CROP = "http://app.example:80/YAChatManage/clientAPI/getCropImage";
	/**
	 * Robolectric gives each test a fresh application with empty preferences, so the defaults
	 * checked below hold in any test order.
	 */
	final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void labels() {
		assertEquals("女", UtilsMe.getSex(ctx, 0));
		assertEquals("男", UtilsMe.getSex(ctx, 1));
		assertEquals("", UtilsMe.getSex(ctx, 2));
		assertEquals("单身", UtilsMe.getMarryState(ctx, 1));
		assertEquals("已婚", UtilsMe.getMarryState(ctx, 2));
		assertEquals("保密", UtilsMe.getMarryState(ctx, 7));
	}

	@Test
	public void screenSize() {
		assertEquals(0, UtilsMe.getScreenW(ctx));
		UtilsMe.setScreenW(ctx, 720);
		UtilsMe.setScreenH(ctx, 1280);
		assertEquals(720, UtilsMe.getScreenW(ctx));
		assertEquals(1280, UtilsMe.getScreenH(ctx));
	}

	@Test
	public void handsFreeList() {
		// After these four calls 7 tests false and 8 tests true, so adding 7 twice must not
		// outlast one removal.
		UtilsMe.setMiantimoshiYonghu(ctx, 7, true);
		UtilsMe.setMiantimoshiYonghu(ctx, 7, true);
		UtilsMe.setMiantimoshiYonghu(ctx, 8, true);
		UtilsMe.setMiantimoshiYonghu(ctx, 7, false);
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(ctx, 7));
		assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(ctx, 8));

		// With the key holding "{}", adding 9 is expected neither to throw nor to make 9 test
		// true.
		ctx.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE).edit().putString("_miantiimoshi_user_list", "{}").commit();
		UtilsMe.setMiantimoshiYonghu(ctx, 9, true);
		assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(ctx, 9));
	}

	@Test
	public void urls() {
		assertEquals(RES + "a/b.png", UtilsMe.getImgUrl("a/b.png"));
		assertEquals("https://cdn.example/b.png", UtilsMe.getImgUrl("https://cdn.example/b.png"));
		assertEquals("u", UtilsMe.getImgCrop("u", 0, 410));
		assertEquals(CROP + "?url=u&w=80&h=80", UtilsMe.getImgCrop("u", GlobalConst.IMG_80));
		// This constant is expected to leave the URL uncropped, while getUserBannerCrop below
		// crops to 750 by 410.
		assertEquals("u", UtilsMe.getImgCrop("u", GlobalConst.IMG_USER_BANNER));
		// The full resource URL goes in as the url query value, percent-encoded, with ':' as %3A
		// and '/' as %2F.
		assertEquals(CROP + "?url=http%3A%2F%2Fapp.example%3A80%2FYAChatManage%2Fresources%2Fuploads%2Fuser%2F3%2Fportrait%2Fp.jpg&w=750&h=410", UtilsMe.getUserBannerCrop(3, "p.jpg"));
		assertEquals(RES + "uploads/user/3/photo.png", UtilsMe.getUserImg(3, false));
		// true appends today's midnight timestamp as ts, so the URL stays the same through the day
		// and changes on the next.
		assertEquals(RES + "uploads/manager/3/portrait.jpg?ts=" + MyUtil.getTodayTimestamp(), UtilsMe.getAdminImg(3, true));
		assertEquals(UtilsMe.getUserImgRaw(3, true), UtilsMe.getUserImgRaw(3, true));
		// The second argument picks the folder and the first the file, so 15 and 2 give
		// group2/group15.png.
		assertEquals(RES + "uploads/group2/group15.png", UtilsMe.getGroupImg(15, 2, false));
		assertTrue(UtilsMe.getQrcodeUrl(1, 7).endsWith("clientAPI/checkQRCodeUrl?platformId=52&kind=1&idx=7"));
	}

	@Test
	public void loginMessagesAndAdmin() {
		assertFalse(UtilsMe.isLogin(ctx));
		UtilsMe.setIsLogin(ctx, true);
		assertTrue(UtilsMe.isLogin(ctx));
		UtilsMe.setPinTaiMsgCount(ctx, 42, 3);
		UtilsMe.setPinTaiMsgContent(ctx, 42, "hi");
		assertEquals(3, UtilsMe.getPinTaiMsgCount(ctx, 42));
		assertEquals(0, UtilsMe.getPinTaiMsgCount(ctx, 43));
		assertEquals("hi", UtilsMe.getPinTaiMsgContent(ctx, 42));
		assertEquals("", UtilsMe.getPinTaiMsgContent(ctx, 43));
		UtilsMe.setPingtaiAdminIdx(ctx, 5);
		UtilsMe.setPingtaiOldAdminIdx(ctx, 4);
		assertEquals(5, UtilsMe.getPingtaiAdminIdx(ctx));
		assertEquals(4, UtilsMe.getPingtaiOldAdminIdx(ctx));
	}

	@Test
	public void jsonInfosAndNoticeImage() {
		assertEquals("{}", UtilsMe.getTabInfoJObj(ctx));
		UtilsMe.setTabInfoJObj(ctx, "{\"n\":3}");
		// A null set is expected to keep the earlier value rather than clear it.
		UtilsMe.setTabInfoJObj(ctx, null);
		assertEquals("{\"n\":3}", UtilsMe.getTabInfoJObj(ctx));

		assertEquals("", UtilsMe.getGonggaoImgUrl(ctx));
		UtilsMe.setGonggaoInfoJObj(ctx, "{\"filePath\":\"notice/1.jpg\"}");
		assertEquals(RES + "notice/1.jpg", UtilsMe.getGonggaoImgUrl(ctx));
		UtilsMe.setGonggaoInfoJObj(ctx, "not json");
		// Text that is not JSON is expected to give an empty image URL, not an exception.
		assertEquals("", UtilsMe.getGonggaoImgUrl(ctx));
		UtilsMe.setGonggaoInfoJObj(ctx, null);
		// After a null set the getter reads "{}", the same as for a key never written.
		assertEquals("{}", UtilsMe.getGonggaoInfoJObj(ctx));
		assertEquals(GlobalConst.DIR_TEMP + "gonggao_loading.jpg", UtilsMe.getGonggaoFilePath(true));
		assertEquals(GlobalConst.DIR_TEMP + "gonggao.jpg", UtilsMe.getGonggaoFilePath(false));

		assertEquals("{}", UtilsMe.getBlockMenu(ctx));
		assertFalse(UtilsMe.isBlockUrl(ctx));
		UtilsMe.setBlockMenu(ctx, "a;b");
		assertEquals("a;b", UtilsMe.getBlockMenu(ctx));
		UtilsMe.setSouyePageUrl(ctx, "b/");
		// With menu "a;b" and home URL "b/", the home URL is expected to count as blocked; an
		// empty menu blocks nothing.
		assertTrue(UtilsMe.isBlockUrl(ctx));
		UtilsMe.setBlockMenu(ctx, "");
		assertFalse(UtilsMe.isBlockUrl(ctx));
		assertEquals("", UtilsMe.getAppData(ctx));
		UtilsMe.setAppData(ctx, "{\"v\":1}");
		assertEquals("{\"v\":1}", UtilsMe.getAppData(ctx));
	}

	@Test
	public void badgesLanguageAndHomeUrl() {
		UtilsMe.setXinpengyouBadge(ctx, 1);
		UtilsMe.setPengyouquanBadge(ctx, 2);
		assertEquals(1, UtilsMe.getXinpengyouBadge(ctx));
		assertEquals(2, UtilsMe.getPengyouquanBadge(ctx));
		assertEquals(0, UtilsMe.getFaxianBadge(ctx));
		assertEquals("zh", UtilsMe.getLanguage(ctx));
		UtilsMe.setLanguage(ctx, "en");
		assertEquals("en", UtilsMe.getLanguage(ctx));
		assertEquals("", UtilsMe.getSouyePageUrl(ctx));
		UtilsMe.setSouyePageUrl(ctx, "http://home.example/");
		assertEquals("http://home.example/", UtilsMe.getSouyePageUrl(ctx));
	}

	@Test
	public void initStorage() {
		new File(GlobalConst.ROOT_DIR).mkdirs(); // on a phone the external storage root is there
		UtilsMe.initStorage();
		assertTrue(new File(GlobalConst.DIR_TEMP).isDirectory());
	}
}
