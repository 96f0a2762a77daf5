/*
 * Declares the server's endpoints and their reply envelope, and hands out a single Retrofit
 * service for them. getClient builds the service on its first call, with a Gson converter, and
 * returns that same instance afterwards, so App must already exist by then. Each ApiInterface
 * method returns a Call that a caller runs with execute or enqueue. Most replies are wrapped in
 * MyResponse, whose api_status and api_message describe the outcome and whose payload sits in
 * result or data.
 */
package uz.musaffomobile.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import uz.musaffomobile.R;
import uz.musaffomobile.app.App;
import uz.musaffomobile.custom.FeedbackDetails;
import uz.musaffomobile.model.AssignFormDetailsModel;
import uz.musaffomobile.model.AssignFormListModel;
import uz.musaffomobile.model.ChatItem;
import uz.musaffomobile.model.FormaModel;
import uz.musaffomobile.model.FormaResultModel;
import uz.musaffomobile.model.Hours;
import uz.musaffomobile.model.LoginModel;
import uz.musaffomobile.model.SelectModel;
import uz.musaffomobile.model.TaskModel;

/**
 * The REST server's calls. Its address is the base_url string resource.
 */
public class ApiClient {

    /**
     * Cached after the first getClient call. base_url is therefore read once, and a later change
     * to the resource has no effect on this instance.
     */
    private static ApiInterface service;

    public static ApiInterface getClient() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return service;
    }

    public interface ApiInterface {
        /**
         * FormUrlEncoded sends the Field values as an application/x-www-form-urlencoded body;
         * Retrofit requires it on any method that has Field parameters.
         */
        @FormUrlEncoded
        @POST("login")
        Call<LoginModel> loginUser(@Field("username") String username, @Field("password") String password);

        /**
         * Query values are appended to the URL, e.g. userId 7 gives assigned_forms?user_id=7.
         */
        @GET("assigned_forms")
        Call<MyResponse<List<FormaModel>>> getAssignedForms(@Query("user_id") long userId);

        @GET("tasks")
        Call<MyResponse<List<TaskModel>>> getTasks(@Query("assign_id") String assignId);

        @FormUrlEncoded
        @POST("send_result")
        Call<MyResponse<Long>> sendResult(@Field("assign_id") String assignId, @Field("values") String values);

        @GET("result")
        Call<MyResponse<List<TaskModel>>> getResult(@Query("id") long id);

        @GET("form_results")
        Call<MyResponse<List<FormaResultModel>>> getFormaResults(@Query("user_id") long userId);

        @GET("assign_form_list")
        Call<MyResponse<List<AssignFormListModel>>> getAssignFormList(@Query("user_id") long userId);

        /**
         * Retrofit skips a Query whose value is null, so a null userAssignId sends the request
         * with no user_assign_id parameter at all.
         */
        @GET("assign_form_details")
        Call<MyResponse<AssignFormDetailsModel>> getAssignFormDetails(@Query("user_assign_id") Long userAssignId);

        /**
         * Typed as Object, so Gson turns the body into plain maps, lists, strings, numbers and
         * booleans rather than a model class.
         */
        @FormUrlEncoded
        @POST("change_status")
        Call<Object> changeStatusAssignedForm(@Field("user_assign_id") Long userAssignId, @Field("status") int status);

        @GET("feedbacks")
        Call<MyResponse<List<SelectModel>>> getFeedbacks(@Query("user_id") long userId);

        @GET("feedback")
        Call<MyResponse<FeedbackDetails>> getFeedBackDetail(@Query("id") String id);

        @FormUrlEncoded
        @POST("badge_delete")
        Call<MyResponse<String>> badgeDelete(@Field("id") long id, @Field("type") String type, @Field("user_id") long userId);

        @GET("workers")
        Call<MyResponse<List<SelectModel>>> getWorkers();

        @GET("hours")
        Call<MyResponse<List<Hours>>> getHours();

        /**
         * userAssignId, hoursId and stars are boxed and may be null. Retrofit omits a Field whose
         * value is null, so the server then receives no such key.
         */
        @FormUrlEncoded
        @POST("feedback_action")
        Call<MyResponse<String>> feedbackAction(@Field("fedback_id") String fedbackId, @Field("type") int type,
                                                @Field("user_id") long userId, @Field("user_assign_id") Long userAssignId,
                                                @Field("hours_id") Integer hoursId, @Field("desc") String desc,
                                                @Field("stars") Integer stars);

        @GET("chat")
        Call<MyResponse<List<ChatItem>>> getChat(@Query("user_id") long userId);
    }

    /**
     * Generic envelope in which result and data share the type T. Whichever key the server fills
     * carries the payload, and the other stays null.
     */
    public static class MyResponse<T> {
        /**
         * A primitive boolean, so a reply without api_status reads as false.
         */
        @SerializedName("api_status")
        private boolean api_status;
        @SerializedName("api_message")
        private String api_message;
        @SerializedName("result")
        private T result;
        @SerializedName("data")
        private T data;

        public boolean getApi_status() {
            return api_status;
        }

        public String getApi_message() {
            return api_message;
        }

        public T getResult() {
            return result;
        }

        public T getData() {
            return data;
        }
    }
}
