// Stand-in for the result callback of the SDK behind app/sdk/SdkBridge (request.RequestCallback).
package request;

public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
