/*
 * An assigned form as Gson reads it from the assigned_forms reply, made Parcelable so it can
 * travel in an Intent or Bundle between screens. For the Parcel round trip, writeToParcel writes
 * the six strings, then enable as one byte, then status as an int. The Parcel constructor reads
 * them back in that same order, and CREATOR is the factory Android uses to rebuild it.
 */
package uz.musaffomobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FormaModel implements Parcelable {
    /**
     * Android looks this factory up by the exact name CREATOR. Without it, a FormaModel cannot be
     * read back out of a Parcel.
     */
    public static final Creator<FormaModel> CREATOR = new Creator<FormaModel>() {
        @Override
        public FormaModel createFromParcel(Parcel in) {
            return new FormaModel(in);
        }

        @Override
        public FormaModel[] newArray(int size) {
            return new FormaModel[size];
        }
    };
    @SerializedName("name")
    private String name;
    @SerializedName("assign_id")
    private String assignId;
    @SerializedName("rec_type")
    private String rec_type;
    @SerializedName("every_day")
    private String every_day;
    @SerializedName("time_interval")
    private String time_interval;
    @SerializedName("time_ago")
    private String timeAgo;
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("status")
    private int status;

    /**
     * Reads in exactly the order writeToParcel wrote. Adding a field means adding it at the same
     * place in both methods, or every later field is read from the wrong bytes.
     */
    protected FormaModel(Parcel in) {
        name = in.readString();
        assignId = in.readString();
        rec_type = in.readString();
        every_day = in.readString();
        time_interval = in.readString();
        timeAgo = in.readString();
        // A boolean travels as one byte: true is written as 1 and false as 0, and any nonzero byte
        // reads back as true.
        enable = in.readByte() != 0;
        status = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getAssignId() {
        return assignId;
    }

    public String getRec_type() {
        return rec_type;
    }

    public String getEvery_day() {
        return every_day;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public boolean getEnable() {
        return enable;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(assignId);
        parcel.writeString(rec_type);
        parcel.writeString(every_day);
        parcel.writeString(time_interval);
        parcel.writeString(timeAgo);
        parcel.writeByte((byte) (enable ? 1 : 0));
        parcel.writeInt(status);
    }
}
