/*
 * Contracts for EPG requests: a requester with two request overloads that differ only in whether
 * the callback comes before or after the last string argument, and two callback types that each
 * have paired success and error methods.
 */
package com.talletia.iptvclient.android.common.epg;

public class EpgApi {

    public interface EpgRequester {
        void request(String method, String version, int httpMethod, String path, String params, JsonCallback callback);

        void request(String method, String version, int httpMethod, String path, JsonCallback callback, String params);
    }

    public interface GenericCallback<T> {
        void onError(String error);

        void onError2(String error);

        void onSuccess(T result);

        void onSuccess2(T result);
    }

    public interface JsonCallback<T> {
        void onError(String error);

        void onError2(String error);

        void onSuccess(T result);

        void onSuccess2(T result);
    }
}
