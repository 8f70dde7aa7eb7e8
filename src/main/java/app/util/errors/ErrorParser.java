package app.util.errors;

import app.response.ErrorResponseObj;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

public final class ErrorParser {
    private ErrorParser() {
    }

    /**
     * Reads the JSON error of a failed call. A body that is empty or not such JSON gives an error
     * with no code and no description.
     */
    public static ErrorResponseObj parse(ResponseBody body) {
        ErrorResponseObj error = null;
        try {
            error = new Gson().fromJson(body.charStream(), ErrorResponseObj.class);
        } catch (JsonParseException e) {
            // not a JSON error body
        } finally {
            body.close();
        }
        return error != null ? error : new ErrorResponseObj();
    }
}
