/*
 * Parses a status reply that, on success, also carries a content type, a message and a byte
 * payload sent as a JSON array of integers.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.model.ResultCode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinaryServiceResponse extends ServiceResponse{
    public String contentType;
    public byte[] data;

    public static BinaryServiceResponse parseBinary(String jsonString){
        BinaryServiceResponse response = new BinaryServiceResponse();
        try {
            JSONObject json = new JSONObject(jsonString);
            response.status = ResultCode.fromCode(json.getInt("Status"));
            // On any status other than success, contentType, message and data stay null.
            if(response.isSuccess()){
                response.contentType = json.getString("type");
                response.message = json.getString("Message");
                JSONArray dataArray = json.getJSONArray("data");
                response.data = new byte[dataArray.length()];
                for(int i = 0; i < dataArray.length(); i++){
                    // Each integer is narrowed to a byte, keeping its low eight bits: 255 becomes
                    // -1 and 256 becomes 0.
                    response.data[i] = (byte)dataArray.getInt(i);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and the response is returned with fields after the
            // failing key unset.
            e.printStackTrace();
        }

        return response;
    }
}
