/*
 * Looks up postcodes through PostUtil against the Room database. getPostCode takes a county name
 * and returns the code or null. getPostCodeByAddress takes a full address, picks out its county,
 * and returns fixed texts when nothing is found or no address is given.
 */
package com.p435465329.rxk.postcode

import com.p435465329.rxk.db.PostDataRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Postcodes from the shipped database (assets/database/post_code.db) through Room. */
@RunWith(RobolectricTestRunner::class)
class PostUtilTest {
    /**
     * The DAO comes from the PostDataRoom singleton opened on the application context, so each
     * test reads the same bundled data.
     */
    private val postDao = PostDataRoom.getInstance(RuntimeEnvironment.getApplication()).postDao()

    @Test
    fun countyPathFindsTheDistrictsCode() {
        // Unknown and null county names both give null, not an empty string.
        assertEquals("518052", PostUtil.getPostCode("南山区", postDao))
        assertNull(PostUtil.getPostCode("不存在区", postDao))
        assertNull(PostUtil.getPostCode(null, postDao))
    }

    @Test
    fun addressPathSplitsOutTheCounty() {
        assertEquals("510630", PostUtil.getPostCodeByAddress("中国广东省广州市天河区天河路385号", postDao))
        // An address with no known county gives the text 未知, not null.
        assertEquals("未知", PostUtil.getPostCodeByAddress("东京都新宿区", postDao))
        // asked again, an address that found nothing still finds nothing, not the last code found
        assertEquals("未知", PostUtil.getPostCodeByAddress("东京都新宿区", postDao))
        // An empty address and a null one give the same prompt text, checked before any lookup.
        assertEquals("请输入有效的地址信息", PostUtil.getPostCodeByAddress("", postDao))
        assertEquals("请输入有效的地址信息", PostUtil.getPostCodeByAddress(null, postDao))
    }
}
