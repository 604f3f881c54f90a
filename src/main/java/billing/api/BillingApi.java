package billing.api;

import http.DeleteRequest;
import http.FormEncoded;
import http.FormField;
import http.HeaderParam;
import http.PathParam;
import http.PostRequest;
import http.StaticHeaders;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface BillingApi {
    /**
     * Both calls are suspend-style through the Continuation and expect an empty response body.
     */
    @DeleteRequest("billing/api/v2/users/{logon_name}/accounts/{account_no}")
    Object deleteAccount(@HeaderParam("X-Session-Id") String sessionId, @PathParam("logon_name") String logonName, @PathParam("account_no") String accountNo, Continuation<? super Response<Void>> continuation);

    /**
     * Sent as a form-encoded POST. The X-Http-Method header carries the intended DELETE, because
     * the form fields travel in the body.
     */
    @FormEncoded
    @StaticHeaders({"X-Http-Method:DELETE"})
    @PostRequest("billing/api/v3/individual/users")
    Object deleteUser(@HeaderParam("X-Session-Id") String sessionId, @FormField("logon_name") String logonName, @FormField("delete_method") String deleteMethod, Continuation<? super Response<Void>> continuation);
}
