/*
 * Turns a stream of BaseResponse envelopes into a stream of their payloads, applied with compose,
 * so subscribers see either data or an ApiException error.
 */
package api;

import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.functions.Function;

public class ResponseTransformer {

    /**
     * 统一处理 BaseResponse<T> 结构的通用方法：code 为 0 时取出 data，否则抛出 ApiException
     *
     * @param <T> 数据类型
     * @return 转换器实例
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> responseTransformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) throws Exception {
                        if (response.getCode() == 0) {
                            // In RxJava 3 a null returned from map becomes a NullPointerException
                            // error, so a code-0 response with no data fails instead of emitting.
                            return response.getData();
                        } else {
                            // The exception ends the stream through onError, and the code and
                            // message are carried over for the subscriber.
                            throw new ApiException(response.getCode(), response.getMessage());
                        }
                    }
                });
            }
        };
    }
}
