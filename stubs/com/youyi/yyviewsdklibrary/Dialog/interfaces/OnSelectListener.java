// Stand-in for the maker's view library: the callback of a popup list.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int postion, String item);
}
