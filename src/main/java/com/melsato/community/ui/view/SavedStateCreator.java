/*
 * Parcelable creator that rebuilds BottomBar.SavedState through its Parcel constructor and creates
 * typed arrays of it on request.
 */
package com.melsato.community.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<BottomBar.SavedState> {

    @Override
    public BottomBar.SavedState createFromParcel(Parcel in) {
        return new BottomBar.SavedState(in);
    }

    @Override
    public BottomBar.SavedState[] newArray(int size) {
        return new BottomBar.SavedState[size];
    }
}
