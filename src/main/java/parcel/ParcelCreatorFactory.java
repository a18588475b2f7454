/*
 * Recreates objects from a Parcel and makes typed arrays for them; both are chosen by the kind
 * given at construction. createFromParcel fills the two preference types field by field and builds
 * Edge and Node through their constructors. Any other kind gets a new SettingData without reading
 * anything from the parcel. newArray picks the element type by the same kind.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_lang.LangPrefData;
import com.norritec.act_preference.PreferenceData;
import com.norritec.act_shortest_path_main.Edge;
import com.norritec.act_shortest_path_main.Node;
import com.norritec.data.SettingData;

/**
 * One Parcelable.Creator for several classes, chosen by kind: 14 LangPrefData, 18 PreferenceData,
 * 24 Edge, 25 Node, 27 SettingData. Each reads back in the order writeToParcel wrote.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Fixed per instance, so each class needs its own factory object.
     */
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 14: {
                LangPrefData data = new LangPrefData();
                data.langIdx = in.readInt();
                return data;
            }
            case 18: {
                PreferenceData data = new PreferenceData();
                data.localeIdx = in.readInt();
                // The nested LangPrefData is read with its own class's loader, between localeIdx
                // and darkThemeIdx.
                data.langPref = in.readParcelable(LangPrefData.class.getClassLoader());
                data.darkThemeIdx = in.readInt();
                data.autoSaveInSec = in.readInt();
                return data;
            }
            case 24:
                // Java evaluates arguments left to right, so the two strings and the double are
                // read in parcel order; a parcel of "a", "b", 2.5 gives Edge("a", "b", 2.5).
                return new Edge(in.readString(), in.readString(), in.readDouble());
            case 25:
                return new Node(in.readString(), in.readString());
            // Kind 27, and any kind not listed above, lands here.
            default:
                return new SettingData();
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 14:
                return new LangPrefData[size];
            case 18:
                return new PreferenceData[size];
            case 24:
                return new Edge[size];
            case 25:
                return new Node[size];
            default:
                return new SettingData[size];
        }
    }
}
