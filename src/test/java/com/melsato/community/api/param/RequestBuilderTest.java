/*
 * Checks that a request built and signed by RequestBuilder reads back through SignatureUtil.read
 * as JSON holding the function name under "Func" and each parameter put on the builder. It also
 * checks that signing the same builder twice gives two different strings.
 */
package com.melsato.community.api.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melsato.community.net.codec.SignatureUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @Test
    public void signedDatasReadsBackToItsFuncAndParams() throws Exception {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("mobileVerifiLogin");
        builder.put("mobile", "13800000000");
        builder.put("code", 123456);
        builder.put("nickname", "小明");
        String first = builder.sign();

        // The nickname checks that non-ASCII text comes through signing and reading unchanged.
        JSONObject json = new JSONObject(SignatureUtil.read(first));
        assertEquals("mobileVerifiLogin", json.getString("Func"));
        assertEquals("13800000000", json.getString("mobile"));
        assertEquals(123456, json.getInt("code"));
        assertEquals("小明", json.getString("nickname"));
        // a fresh nonce each time: the same params sign differently
        assertNotEquals(first, builder.sign());
    }
}
