// Stand-in for the maker's view library: its styled text field, here a plain EditText.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MyEditView extends AppCompatEditText {

    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
