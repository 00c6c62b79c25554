// Stand-in for the BetterSpinner library (not served by any registry): a drop-down that is not
// typed into and opens its whole list on a tap.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {
    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setOnClickListener(v -> showDropDown());
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
