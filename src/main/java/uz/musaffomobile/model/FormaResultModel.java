/*
 * Holds one form result record and moves it between JSON, Gson and Android parcels. It can be
 * filled by Gson through the SerializedName keys, or by wrap, which reads the same keys by hand
 * except chatBCount. To pass the record between Android components, writeToParcel flattens it and
 * the Parcel constructor rebuilds it, so both must keep the same field order. Each nullable Long
 * travels as a presence byte followed by its value, so null survives the round trip.
 */
package uz.musaffomobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import uz.musaffomobile.constants.Constants;

public class FormaResultModel implements Constants, Parcelable, Serializable {
    /**
     * Android looks up a Parcelable's factory by the exact field name CREATOR, so it must stay
     * public, static and named this way; newArray returns an array of nulls for the framework to
     * fill.
     */
    public static final Creator<FormaResultModel> CREATOR = new Creator<FormaResultModel>() {
        @Override
        public FormaResultModel createFromParcel(Parcel in) {
            return new FormaResultModel(in);
        }

        @Override
        public FormaResultModel[] newArray(int size) {
            return new FormaResultModel[size];
        }
    };
    @SerializedName("sd_id")
    private Long sd_id;
    @SerializedName("id")
    private Long id;
    @SerializedName("templateName")
    private String name;
    @SerializedName("timeAgo")
    private String timeAgo;
    @SerializedName("reporterName")
    private String creatorMember;
    @SerializedName("reporterId")
    private String creatorMemberId;
    @SerializedName("created_at")
    private String createdDate;
    /**
     * Counts are kept as strings exactly as received and are never parsed here.
     */
    @SerializedName("bcount")
    private String bcount;
    /**
     * wrap never sets chatBCount; only Gson, the parcel or the setter fill it.
     */
    @SerializedName("chatBCount")
    private String chatBCount;
    @SerializedName("manager_id")
    private Long managerId;
    @SerializedName("backup_manager_id")
    private Long backupManagerId;
    @SerializedName("schedule_date")
    private String scheduleDate;

    /**
     * Reads in exactly the order writeToParcel writes: four flagged Longs (sd_id, id, managerId,
     * backupManagerId), then eight strings. For example, sd_id null and id 5 arrive as byte 0,
     * then byte 1 and long 5. Reordering either side shifts every later value.
     */
    protected FormaResultModel(Parcel in) {
        // A flag of 0 means null and nothing follows; any other byte means a long follows.
        if (in.readByte() == 0) {
            sd_id = null;
        } else {
            sd_id = in.readLong();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            managerId = null;
        } else {
            managerId = in.readLong();
        }
        if (in.readByte() == 0) {
            backupManagerId = null;
        } else {
            backupManagerId = in.readLong();
        }
        name = in.readString();
        creatorMemberId = in.readString();
        creatorMember = in.readString();
        createdDate = in.readString();
        scheduleDate = in.readString();
        timeAgo = in.readString();
        bcount = in.readString();
        chatBCount = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSd_id() {
        return sd_id;
    }

    public void setSd_id(Long sd_id) {
        this.sd_id = sd_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public String getCreatorMember() {
        return creatorMember;
    }

    public void setCreatorMember(String creatorMember) {
        this.creatorMember = creatorMember;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatorMemberId() {
        return creatorMemberId;
    }

    public void setCreatorMemberId(String creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public Long getBackupManagerId() {
        return backupManagerId;
    }

    public void setBackupManagerId(Long backupManagerId) {
        this.backupManagerId = backupManagerId;
    }

    public String getBcount() {
        return bcount;
    }

    public void setBcount(String bcount) {
        this.bcount = bcount;
    }

    /**
     * wrap uses this empty constructor, which leaves every field null until set.
     */
    public FormaResultModel() {
    }

    /**
     * Keys checked with isNull are optional: isNull is true both for a missing key and for JSON
     * null, and the field then stays null. templateName, reporterName and timeAgo are read without
     * a check, so getString throws JSONException if they are missing. The exception skips every
     * later assignment, yet the partly filled model is still returned.
     */
    public static FormaResultModel wrap(JSONObject jsonObject) {
        final FormaResultModel model = new FormaResultModel();
        try {
            if (!jsonObject.isNull("sd_id"))
                model.setSd_id(jsonObject.getLong("sd_id"));

            if (!jsonObject.isNull("id"))
                model.setId(jsonObject.getLong("id"));

            if (!jsonObject.isNull("manager_id"))
                model.setManagerId(jsonObject.getLong("manager_id"));

            if (!jsonObject.isNull("backup_manager_id"))
                model.setBackupManagerId(jsonObject.getLong("backup_manager_id"));

            // Because of the step order, a missing templateName keeps the four Longs set above but
            // leaves all the string fields null.
            model.setName(jsonObject.getString("templateName"));

            if (!jsonObject.isNull("schedule_date"))
                model.setScheduleDate(jsonObject.getString("schedule_date"));

            if (!jsonObject.isNull("created_at"))
                model.setCreatedDate(jsonObject.getString("created_at"));

            if (!jsonObject.isNull("reporterId"))
                model.setCreatorMemberId(jsonObject.getString("reporterId"));

            if (!jsonObject.isNull("bcount"))
                model.setBcount(jsonObject.getString("bcount"));

            // If reporterName is missing, timeAgo is never read and stays null.
            model.setCreatorMember(jsonObject.getString("reporterName"));
            model.setTimeAgo(jsonObject.getString("timeAgo"));
        } catch (JSONException e) {
            // Errors are only printed; callers get no signal and must check for null fields
            // themselves.
            e.printStackTrace();
        }
        return model;
    }

    public String getChatBCount() {
        return chatBCount;
    }

    public void setChatBCount(String chatBCount) {
        this.chatBCount = chatBCount;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write a 0 byte for null, or a 1 byte followed by the long, matching the constructor's
        // readByte checks.
        if (sd_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(sd_id);
        }
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        if (managerId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(managerId);
        }
        if (backupManagerId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(backupManagerId);
        }
        parcel.writeString(name);
        parcel.writeString(creatorMemberId);
        parcel.writeString(creatorMember);
        parcel.writeString(createdDate);
        parcel.writeString(scheduleDate);
        parcel.writeString(timeAgo);
        parcel.writeString(bcount);
        parcel.writeString(chatBCount);
    }
}
