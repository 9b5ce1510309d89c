/*
 * Carries GridViewPager's selected item position through a Parcel on top of the base view state;
 * writeToParcel and the Parcel constructor must write and read the int in the same order.
 */
package tv.galsania.enjoyart.widget.pagegridview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {
    int selection;
    
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selection);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    private SavedState(Parcel in) {
        super(in);
        selection = in.readInt();
    }

    /**
     * Constructor called from {@link GridViewPager#onSaveInstanceState()}
     */
    SavedState(Parcelable superState) {
        super(superState);
    }
}
