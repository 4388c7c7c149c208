package com.draritia.ai.mode;

import java.io.Serializable;

/**
 * Base of the beans that the API returns.
 */
public class BaseBean implements Serializable {
}
