/*
 * Retrofit interface with two suspend-style calls, each taking a Continuation, that delete billing
 * data. Both send the session id in the X-Session-Id header and return a Response with no body.
 * One removes a single account of a user by path.
 */
package billing.api;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface BillingApi {
    @DELETE("billing/api/v2/users/{logon_name}/accounts/{account_no}")
    Object deleteAccount(@Header("X-Session-Id") String sessionId, @Path("logon_name") String logonName, @Path("account_no") String accountNo, Continuation<? super Response<Void>> continuation);

    /**
     * Removing a user uses a form-encoded POST that carries an X-Http-Method: DELETE header, with
     * logon name and delete method sent as form fields.
     */
    @FormUrlEncoded
    @Headers({"X-Http-Method:DELETE"})
    @POST("billing/api/v3/individual/users")
    Object deleteUser(@Header("X-Session-Id") String sessionId, @Field("logon_name") String logonName, @Field("delete_method") String deleteMethod, Continuation<? super Response<Void>> continuation);
}
