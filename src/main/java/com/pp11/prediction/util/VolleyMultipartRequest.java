/*
 * Encodes form fields as a multipart/form-data body and hands the server's raw answer through
 * unparsed. Each request object fixes one boundary, which both the content type and the body use,
 * so the two always agree. Volley reads getBodyContentType and getBody when it sends, then calls
 * parseNetworkResponse and deliverResponse.
 */
package com.pp11.prediction.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Posts the fields that getParams returns as multipart/form-data, one text part a field, and hands
 * the raw answer to the listener, which reads its bytes itself.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    /**
     * The boundary is unique only to the millisecond. The same text opens every part, and with two
     * trailing hyphens it closes the body.
     */
    private final String boundary = "pp11-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For params {a=1} and boundary B the body is --B, then Content-Disposition:
                // form-data; name="a", then a blank line, then 1, then --B--, with each line
                // ending in CRLF.
                body.append(TWO_HYPHENS).append(boundary).append(LINE_END)
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END)
                        .append(LINE_END)
                        .append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
            }
        }
        body.append(TWO_HYPHENS).append(boundary).append(TWO_HYPHENS).append(LINE_END);
        try {
            return body.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            // getBody may only throw AuthFailureError, so an unsupported params encoding is
            // rethrown as one.
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
