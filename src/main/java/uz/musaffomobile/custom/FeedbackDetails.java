/*
 * Gson fills this from a JSON object: its feedback field becomes a FeedbackModel and its history
 * array becomes FeedBackStatus entries, both exposed through getters.
 */
package uz.musaffomobile.custom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uz.musaffomobile.model.FeedBackStatus;

public class FeedbackDetails {

    @SerializedName("feedback")
    private FeedbackModel feedbackModel;
    @SerializedName("history")
    private List<FeedBackStatus> feedbackHistory;

    public FeedbackModel getFeedbackModel() {
        return feedbackModel;
    }

    public List<FeedBackStatus> getFeedbackHistory() {
        return feedbackHistory;
    }
}
