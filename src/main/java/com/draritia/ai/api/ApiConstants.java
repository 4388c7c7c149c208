/*
 * Shared request constants: app id, policy links, response and status codes, endpoint paths and
 * base URLs chosen by WaEnvironment. ApiParamHelper.singParams builds the parameter map that
 * OkHttpSignInterceptor sends in place of a request's own parameters, keeping only path and params
 * from the input and adding the device id as mCode and the platform as source.
 */
package com.draritia.ai.api;

import android.text.TextUtils;

import com.draritia.ai.activity.WriteApp;
import com.draritia.ai.util.DeviceUuidFactory;
import com.draritia.ai.util.WaEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public interface ApiConstants {
    String APP_ID = "YOUR_WECHAT_APP_ID";

    String privacyPolicyUrl = "https://docs.example/protocol-privacy.html";
    String serviceAgreementUrl = "https://docs.example/service-agreement.html";
    /**
     * Not a constant expression, so it is computed once when ApiConstants is initialised and keeps
     * the environment's base URL from that moment.
     */
    String memberPolicyUrl = ApiUrl.getBaseUrl() + "protocol-ai-privacy.html";

    int API_RESPONSE_SUCCESS = 200;
    int API_RESPONSE_SUCCESS_400 = 400;

    interface ApiStatusCode {
        int TOKEN_INVALID = 10000;
    }

    interface ApiPath {
        String COMPOSITION_INFO = "api/xzapp/v1/composition/info";
        String NAVIGATION_LIST = "api/xzapp/v1/navigation/list";
        String NAVIGATION_SUB_LIST = "api/xzapp/v1/navigation/sub/list";
        String INITIALIZE_CONFIG = "api/xzapp/v1/initialize/config";
    }

    class ApiUrl {
        public static final String baseUrlOnlineHttps = "https://api.example/";
        public static final String baseUrlQA = "http://api-qa.example/";

        public static final String baseUrlOnlineSocketHttps = "wss://ws.example";
        public static final String baseUrlSocketQA = "wss://ws-qa.example";

        public static String getBaseUrl() {
            // QA or RD selects the QA host; any other environment gets the online one. Both end in
            // '/', so the ApiPath values, which have no leading slash, can be appended directly.
            return WaEnvironment.getInstance().isQA() || WaEnvironment.getInstance().isRD() ? baseUrlQA : baseUrlOnlineHttps;
        }

        public static String getSocketBaseUrl() {
            return WaEnvironment.getInstance().isQA() || WaEnvironment.getInstance().isRD() ? baseUrlSocketQA : baseUrlOnlineSocketHttps;
        }
    }

    String KEY_NEED_CACHE = "need_cache";

    class ApiParamHelper {
        private static final int SOURCE_ANDROID = 0;
        private static final int SOURCE_IOS = 1;//未启用

        //公共key
        private static final String PUBKEY_MCODE = "mCode";//设备唯一Id
        public static final String PUBKEY_PATH = "path";
        public static final String KEY_JSON_PARAMS = "params";
        private static final String PUBKEY_SIGN = "sig";
        private static final String PUBKEY_UID = "uid";
        private static final String PUBKEY_SOURCE = "source";//设备标识
        public static final String PUBKEY_REQID = "reqid";//当前请求的唯一id

        private static final int SOURCE = SOURCE_ANDROID;

        /**
         * Joins a second-resolution timestamp of the current time, requestTime and uid with
         * dashes; the timestamp comes from now, not from requestTime.
         */
        private static String getReqId(String uid, long requestTime) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String datetime = sdf.format(date);
            String id = new StringBuilder()
                    .append(datetime)
                    .append("-")
                    .append(requestTime)
                    .append("-")
                    .append(uid).toString();
            return id;
        }

        /**
         * Example: {path: "p", params: "{}", x: "1"} becomes {path: "p", mCode: device id, source:
         * 0, params: "{}"}; x is dropped, and a missing path or params is stored as null.
         */
        public static Map<String, Object> singParams(Map<String, String> map) {
            String path = map.get(PUBKEY_PATH);
            String params = map.get(KEY_JSON_PARAMS);

            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put(PUBKEY_PATH, path);

            //设备唯一ID
            String requestId = DeviceUuidFactory.getDeviceUuid(WriteApp.getApplication());
            // A null or empty device id is stored as "", so mCode always holds a string.
            requestId = TextUtils.isEmpty(requestId) ? "" : requestId;

            requestMap.put(PUBKEY_MCODE, requestId);
            requestMap.put(PUBKEY_SOURCE, SOURCE);
            requestMap.put(KEY_JSON_PARAMS, params);
            return requestMap;
        }
    }
}
