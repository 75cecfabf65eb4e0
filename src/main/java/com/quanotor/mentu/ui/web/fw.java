/*
 * Web view subclass that passes each scroll change to one optional listener after the parent has
 * handled it. Setting a new listener replaces the old one, and null turns forwarding off.
 */
package com.quanotor.mentu.ui.web;

import android.content.Context;
import android.util.AttributeSet;

public class fw extends wb {

    com.quanotor.mentu.ui.web.OnScrollChangeListener scrollListener;

    public fw(Context context) {
        super(context);
    }

    public fw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public fw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls the superclass first, then passes the listener the same current and previous
        // scroll offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if(this.scrollListener != null) {
            this.scrollListener.onScrolled(l, t, oldl, oldt);
        }

    }

    public void setOnCustomScroolChangeListener(com.quanotor.mentu.ui.web.OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }
}
