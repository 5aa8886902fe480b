/*
 * Callbacks for a request's response, a failure of that request, or an error tied to no request.
 */
package app.annotation.actions;

import java.io.InputStream;
import java.util.Map;

public interface ResponseHandler
{
    void onResponse(PendingRequest request, Map<String, String> headers, InputStream stream);

    void onFailure(PendingRequest request, Exception e);

    void onError(Exception e);
}
