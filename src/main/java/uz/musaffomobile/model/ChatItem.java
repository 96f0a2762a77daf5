/*
 * Chat message as Gson reads it from the chat reply. With no SerializedName, the JSON keys must
 * match the field names exactly, such as fromUserId.
 */
package uz.musaffomobile.model;

public class ChatItem {

    private long id;
    private long fromUserId;
    private String message;
    private String imgUrl;
    private String createAt;

    public long getId() {
        return id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateAt() {
        return createAt;
    }
}
