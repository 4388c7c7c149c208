/*
 * Form and query field names; KEY_NEED_CACHE equals ApiConstants.KEY_NEED_CACHE.
 */
package com.draritia.ai.api;

public interface ApiService {
    String KEY_NEED_CACHE = "need_cache";
    String KEY_PATH = "path";
    String KEY_PARAMS = "params";
}
