/*
 * Creator callbacks for VerticalViewPager.SavedState: they rebuild one from a Parcel with the
 * supplied class loader and allocate typed arrays of the requested size.
 */
package com.melsato.community.widget;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {

    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        // Passing the loader through lets classes held inside the saved state resolve through that
        // class loader.
        return new VerticalViewPager.SavedState(source, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }

}
