/*
 * Checks GsonParser turning UTF-8 reply bytes into a BaseBean envelope whose data field is typed
 * by the given Type, and that a truncated body fails with java.text.ParseException.
 */
package com.mivirel.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;

/** How a reply body becomes the envelope the callbacks read. */
@RunWith(RobolectricTestRunner.class)
public class GsonParserTest {
    /**
     * The anonymous TypeToken subclass keeps the generic argument at runtime, so data parses into
     * a LoginBean rather than a plain map.
     */
    private final GsonParser<BaseBean<LoginBean>> parser =
            new GsonParser<BaseBean<LoginBean>>(new TypeToken<BaseBean<LoginBean>>() {}.getType());

    @Test
    public void envelopeAndTypedDataAreParsed() throws Exception {
        // Covers every envelope field, including a non-ASCII message that must survive the UTF-8
        // decode, and a nested data object.
        BaseBean<LoginBean> bean = parser.parse(("{\"success\":false,\"code\":10001,\"message\":\"登录\","
                + "\"next_step\":\"2\",\"data\":{\"api_token\":\"t1\",\"nick\":\"x\",\"checkUser\":true}}")
                .getBytes("UTF-8"));
        assertFalse(bean.isSuccess());
        assertEquals(10001, bean.getCode());
        assertEquals("登录", bean.getMessage());
        assertEquals("2", bean.getNext_step());
        assertEquals("t1", bean.getData().getApi_token());
        assertTrue(bean.getData().isCheckUser());
    }

    @Test
    public void malformedBodyIsAParseException() throws Exception {
        try {
            // The body stops in the middle of a literal; any other exception type, or none at all,
            // fails the test.
            parser.parse("{\"success\":tru".getBytes("UTF-8"));
            fail();
        } catch (ParseException expected) {
        }
    }
}
