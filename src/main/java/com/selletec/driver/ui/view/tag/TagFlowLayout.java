/*
 * Views are added in list order and keep any layout params the adapter gave them; views without
 * params get FlowLayout's wrap_content defaults. The adapter is read only inside setAdapter, so
 * later list changes show only when it is called again.
 */
package com.selletec.driver.ui.view.tag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout filled from a TagAdapter: setAdapter replaces the children with one view per tag.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            addView(tagAdapter.getView(this, i, tagAdapter.getItem(i)));
        }
    }
}
