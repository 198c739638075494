package io.rong.imlib;

/**
 * Stand-in for the RongCloud IM SDK's RongIMClient: only the connect callback and its error codes.
 */
public class RongIMClient {

    /**
     * Outcome of RongIM.connect; exactly one method is called, on the main thread.
     */
    public abstract static class ConnectCallback {

        /**
         * The token is empty or was not issued by the app server; get a new one.
         */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Connection errors. The stand-in never fails a connect this way, so there are none.
     */
    public enum ErrorCode {
    }
}
