package com.zenbevio.secure.widget;

import java.util.List;

public interface ResultListener {
    /**
     * Called by LockPatternView when the finger is lifted, with the cells drawn in order.
     */
    public void onResult(List<PatternCell> result);    
}
