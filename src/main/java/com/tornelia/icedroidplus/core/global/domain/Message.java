package com.tornelia.icedroidplus.core.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One guest message from the message bank (getUserMessageBank) or the guest's own messages
 * (getUserMessages). The id keys the read cache; date ("M/d/yyyy") and time ("h:mm a") are shown
 * as sent and joined without a separator for sorting; content is HTML.
 */
public class Message implements Parcelable {
    public String id;
    public String title;
    public String content;
    public String date;
    public String time;
    public String status;

    public Message() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Message(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        content = parcel.readString();
        date = parcel.readString();
        time = parcel.readString();
        status = parcel.readString();
    }

    /**
     * Always returns a list. A malformed entry stops the loop, so the list holds the messages
     * parsed before it.
     */
    public static List<Message> parseList(String jsonString) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Message message = new Message();
                message.id = object.getString("MessageId");
                message.title = object.getString("Title");
                message.content = object.getString("Content");
                message.date = object.getString("Date");
                message.time = object.getString("Time");
                message.status = object.optString("Status");
                list.add(message);
            }
        }
        catch (JSONException e) {
            Logger.error("Message", e.getMessage());
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(date);
        parcel.writeString(time);
        parcel.writeString(status);
    }

    public static final Parcelable.Creator CREATOR = new MessageCreator();
}
