/*
 * Volley POST request that sends a prepared string body labelled as a form-urlencoded type and
 * parses the reply as a JSONObject.
 */
package com.belredor.wisdom.util;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonRequest<JSONObject> {
	
	String stringRequest;

	public MyJsonObjectRequest(String url, String stringRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// The string is handed to JsonRequest as the raw body, so it must already be encoded in
		// the form the server expects.
		super(Method.POST, url, stringRequest, listener, errorListener);
		this.stringRequest = stringRequest;
	}
	
	@Override
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		// Ignores the policy passed in and always sets a 50000 ms timeout with zero retries, so a
		// slow request fails once instead of being resent.
		return super.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}
	
	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();

	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> volleyResponse;
        try {
            // Uses the charset named in the response headers, falling back to utf-8 when none is
            // given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            // Cache headers from the response are kept so Volley can cache the parsed object; an
            // unreadable charset or invalid JSON becomes a ParseError.
            volleyResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            volleyResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            volleyResponse = Response.error(new ParseError(je));
        }

        return volleyResponse;
	}

}
