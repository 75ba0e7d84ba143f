package com.zenbevio.secure.widget;

import java.util.List;

public interface ResultListener {
    /**
     * Called with the list of BankCardItem results.
     */
    public void onResult(List<BankCardItem> result);    
}
