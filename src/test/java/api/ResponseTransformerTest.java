/*
 * Checks that the response transformer unwraps code 0 into the data and turns any other code into
 * an ApiException with the server's code and message.
 */
package api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    private static BaseResponse<String> parse(String json) {
        // The anonymous TypeToken keeps the generic String argument that a plain class literal
        // would lose.
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    @Test
    public void codeZeroGivesTheDataAndAnyOtherCodeTheServersError() {
        String data = Observable.just(parse("{\"code\":0,\"message\":\"ok\",\"data\":\"box\"}"))
                .compose(ResponseTransformer.responseTransformer()).blockingFirst();
        assertEquals("box", data);

        ApiException e = (ApiException) Observable.just(parse("{\"code\":-3,\"message\":\"余额不足\",\"data\":\"ignored\"}"))
                .compose(ResponseTransformer.<String>responseTransformer()).materialize().blockingFirst().getError();
        assertEquals(-3, e.getErrCode());
        assertEquals("余额不足", e.getErrMsg());
    }
}
