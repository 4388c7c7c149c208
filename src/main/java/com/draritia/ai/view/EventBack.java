/*
 * Single-method callback that hands a MotionEvent and a Boolean flag onward.
 */
package com.draritia.ai.view;

import android.view.MotionEvent;

public interface EventBack {
    void setEv(MotionEvent ev, Boolean isWhole);
}
