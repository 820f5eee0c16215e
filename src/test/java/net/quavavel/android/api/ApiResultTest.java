/*
 * Checks how ApiResult.parseResponse turns a response string into a code, message and data under
 * Robolectric, including missing fields, null input and a lost network.
 */
package net.quavavel.android.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void parseResponseReadsCodeDataAndMessage() throws Exception {
        ApiResult result = new ApiResult().parseResponse(context, "{\"c\":0,\"m\":\"ok\",\"d\":{\"x\":1}}");
        assertEquals(0, result.getCode());
        assertEquals("ok", result.getMessage());
        assertEquals(1, result.getData().getInt("x"));

        ApiResult noCode = new ApiResult().parseResponse(context, "{\"m\":\"hi\"}");
        // A body without "c" gives -4 and no data, even with "m" present.
        assertEquals(-4, noCode.getCode());
        assertNull(noCode.getData());
    }

    @Test
    public void noResponseIsMinus3OnlyWhileTheNetworkIsDown() {
        // With the default shadow network, a null body gives -999.
        assertEquals(-999, new ApiResult().parseResponse(context, null).getCode());
        // Clearing the active network makes the next unparsable body report -3 with the no-network
        // message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiResult result = new ApiResult().parseResponse(context, "not json");
        assertEquals(-3, result.getCode());
        assertEquals("无法访问网络", result.getMessage());
    }
}
