// Stand-in for Android-PickerView 4.1's wheelview (com.contrarywind), which no registry serves: only the members this app calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
