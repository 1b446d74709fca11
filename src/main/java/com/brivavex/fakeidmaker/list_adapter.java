package com.brivavex.fakeidmaker;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Lists the menu's ID kinds, one row each.
 */
public class list_adapter extends ArrayAdapter<String> {

    public list_adapter(Context context, String[] values) {
        super(context, android.R.layout.simple_list_item_1, values);
    }
}
